/*
 * Click handler for the WPA option that sets the fragment's security to "WPA". It highlights this
 * option, clears the other two and shows the password field. If the password is still blank, it
 * also calls sendHideGenerateButton.
 */
package app.wifi.create;

import android.os.Build;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import app.util.qr.AppUtils;

import com.qr.scan.lens.R;

public class WpaClickListener implements View.OnClickListener {
    public final WifiFragment fragment;

    public WpaClickListener(WifiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Same value as the fragment's default, so buildWifiString writes "T:WPA" and the watchers
        // require a password.
        fragment.security = "WPA";
        // From Lollipop on, the tint is set on the View directly; older versions use ViewCompat
        // with the same colors.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            fragment.binding9.wepOption.setBackgroundTintList(ContextCompat.getColorStateList(fragment.getContext(), android.R.color.transparent));
            fragment.binding9.noneOption.setBackgroundTintList(ContextCompat.getColorStateList(fragment.getContext(), android.R.color.transparent));
            fragment.binding9.wpaOption.setBackgroundTintList(ContextCompat.getColorStateList(fragment.getContext(), R.color.colorPrimary));
        } else {
            ViewCompat.setBackgroundTintList(fragment.binding9.wepOption, ContextCompat.getColorStateList(fragment.getContext(), android.R.color.transparent));
            ViewCompat.setBackgroundTintList(fragment.binding9.noneOption, ContextCompat.getColorStateList(fragment.getContext(), android.R.color.transparent));
            ViewCompat.setBackgroundTintList(fragment.binding9.wpaOption, ContextCompat.getColorStateList(fragment.getContext(), R.color.colorPrimary));
        }
        fragment.binding9.passwordHolder.setVisibility(View.VISIBLE);
        // A password of only spaces counts as blank here, matching the trim used in
        // PasswordTextWatcher. The createButton visibility itself is not changed in this handler.
        if (fragment.binding9.passwordInput.getText().toString().trim().length() == 0) {
            AppUtils.sendHideGenerateButton(fragment.getContext(), 4);
        }
    }
}
