/*
 * Focus listener for the password input that calls AppUtils.sendShowSoftKeyboard on every focus
 * change, whether focus is gained or lost.
 */
package app.wifi.create;

import android.view.View;

import app.util.qr.AppUtils;

public class PasswordFocusListener implements View.OnFocusChangeListener {
    public final WifiFragment fragment;

    public PasswordFocusListener(WifiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        AppUtils.sendShowSoftKeyboard(fragment.getContext(), 4);
    }
}
