/*
 * Click handler for the WEP option that sets the fragment's security to "WEP". It highlights this
 * option, clears the other two and shows the password field.
 */
package app.wifi.create;

import android.os.Build;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.qr.scan.lens.R;

public class WepClickListener implements View.OnClickListener {
    public final WifiFragment fragment;

    public WepClickListener(WifiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // buildWifiString writes this value after "T:", and the text watchers treat any non-empty
        // value as needing a password.
        fragment.security = "WEP";
        // Same version split as the other option listeners: the View tint method from Lollipop on,
        // ViewCompat below it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            fragment.binding9.wpaOption.setBackgroundTintList(ContextCompat.getColorStateList(fragment.getContext(), android.R.color.transparent));
            fragment.binding9.noneOption.setBackgroundTintList(ContextCompat.getColorStateList(fragment.getContext(), android.R.color.transparent));
            fragment.binding9.wepOption.setBackgroundTintList(ContextCompat.getColorStateList(fragment.getContext(), R.color.colorPrimary));
        } else {
            ViewCompat.setBackgroundTintList(fragment.binding9.wpaOption, ContextCompat.getColorStateList(fragment.getContext(), android.R.color.transparent));
            ViewCompat.setBackgroundTintList(fragment.binding9.noneOption, ContextCompat.getColorStateList(fragment.getContext(), android.R.color.transparent));
            ViewCompat.setBackgroundTintList(fragment.binding9.wepOption, ContextCompat.getColorStateList(fragment.getContext(), R.color.colorPrimary));
        }
        // Only shows the password field; unlike the WPA handler, it does not check the password or
        // change the generate-button state.
        fragment.binding9.passwordHolder.setVisibility(View.VISIBLE);
    }
}
