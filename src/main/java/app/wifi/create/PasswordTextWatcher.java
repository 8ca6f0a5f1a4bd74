/*
 * Watches the password input and shows or hides the create button whenever the password text
 * changes. When the create button is hidden, it also hides any QR image already generated. The
 * rule depends on the fragment's security field.
 */
package app.wifi.create;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import app.util.qr.AppUtils;

public class PasswordTextWatcher implements TextWatcher {
    public final WifiFragment fragment;

    public PasswordTextWatcher(WifiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // With security set, both the trimmed SSID and the trimmed password must be non-empty. For
        // example, with "WPA", SSID "home" and password "  ", the password trims to empty and the
        // button is hidden. Without security, only the SSID counts.
        if (fragment.security.length() != 0) {
            //security on
            if (fragment.binding9.nameInput.getText().toString().trim().length() != 0 && charSequence.toString().trim().length()!=0) {
                fragment.binding9.createButton.setVisibility(View.VISIBLE);
                return;
            } else {
                AppUtils.sendHideGenerateButton(fragment.getContext(), 4);
                fragment.binding9.createButton.setVisibility(View.GONE);
            }
        } else {
            //no security
            if (fragment.binding9.nameInput.getText().toString().trim().length() != 0) {
                fragment.binding9.createButton.setVisibility(View.VISIBLE);
                return;
            } else {
                AppUtils.sendHideGenerateButton(fragment.getContext(), 4);
                fragment.binding9.createButton.setVisibility(View.GONE);
            }
        }
        // Reached only on the hide paths, because the show paths return early; a visible QR image
        // is therefore kept while the inputs stay valid.
        fragment.binding9.qrImage.setVisibility(View.GONE);
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
