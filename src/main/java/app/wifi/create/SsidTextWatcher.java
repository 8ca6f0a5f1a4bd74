/*
 * Watches the SSID input and shows or hides the create button as the name changes. It uses the
 * same rules as PasswordTextWatcher, based on the fragment's security field.
 */
package app.wifi.create;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import app.util.qr.AppUtils;

public class SsidTextWatcher implements TextWatcher {
    public final WifiFragment fragment;

    public SsidTextWatcher(WifiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Tests the raw length without trimming, so with no security an SSID of a single space
        // counts as non-empty and shows the button.
        if (fragment.security.length() == 0 && s.length() != 0) {
            //no security
            fragment.binding9.createButton.setVisibility(View.VISIBLE);
        } else {
            // Also reached with no security when the SSID is empty. In the secured case the
            // trimmed password must be non-empty too; otherwise the button and any QR image are
            // hidden.
            if (s.length() == 0 || fragment.binding9.passwordInput.getText().toString().trim().length()==0) {
                AppUtils.sendHideGenerateButton(fragment.getContext(), 4);
                fragment.binding9.createButton.setVisibility(View.GONE);
                fragment.binding9.qrImage.setVisibility(View.GONE);
            } else {
                fragment.binding9.createButton.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
