/*
 * Focus listener for the SSID input that calls AppUtils.sendShowSoftKeyboard on every focus
 * change, whatever the new focus state.
 */
package app.wifi.create;

import android.view.View;

import app.util.qr.AppUtils;

public class SsidFocusListener implements View.OnFocusChangeListener {
    public final WifiFragment fragment;

    public SsidFocusListener(WifiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        AppUtils.sendShowSoftKeyboard(fragment.getContext(), 4);
    }
}
