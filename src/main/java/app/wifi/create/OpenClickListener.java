/*
 * Click handler for the "none" security option that switches the form to an open network. It sets
 * the fragment's security to an empty string, which makes buildWifiString and both text watchers
 * ignore the password. It also highlights this option and hides the password field.
 */
package app.wifi.create;

import android.os.Build;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import app.util.qr.AppUtils;

import com.qr.scan.lens.R;

public class OpenClickListener implements View.OnClickListener {
    public final WifiFragment fragment;

    public OpenClickListener(WifiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.security = "";
        // From Lollipop on, the View method sets the tint directly; older versions go through
        // ViewCompat. Both branches tint the same three views the same way.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            fragment.binding9.wepOption.setBackgroundTintList(ContextCompat.getColorStateList(fragment.getContext(), android.R.color.transparent));
            fragment.binding9.wpaOption.setBackgroundTintList(ContextCompat.getColorStateList(fragment.getContext(), android.R.color.transparent));
            fragment.binding9.noneOption.setBackgroundTintList(ContextCompat.getColorStateList(fragment.getContext(), R.color.colorPrimary));
        } else {
            ViewCompat.setBackgroundTintList(fragment.binding9.wepOption, ContextCompat.getColorStateList(fragment.getContext(), android.R.color.transparent));
            ViewCompat.setBackgroundTintList(fragment.binding9.wpaOption, ContextCompat.getColorStateList(fragment.getContext(), android.R.color.transparent));
            ViewCompat.setBackgroundTintList(fragment.binding9.noneOption, ContextCompat.getColorStateList(fragment.getContext(), R.color.colorPrimary));
        }
        // Calls sendShowGenerateButton only when the trimmed SSID is not empty, because an open
        // network needs nothing more than a name.
        if (fragment.binding9.nameInput.getText().toString().trim().length() != 0) {
            AppUtils.sendShowGenerateButton(fragment.getContext(), 4);
        }
        // Hiding the password holder leaves any typed password in place, but buildWifiString
        // leaves it out while security is empty.
        fragment.binding9.passwordHolder.setVisibility(View.GONE);
    }
}
