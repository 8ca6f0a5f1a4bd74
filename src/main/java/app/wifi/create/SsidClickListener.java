/*
 * Click handler for the SSID input that calls AppUtils.sendShowSoftKeyboard with 4 on every click.
 */
package app.wifi.create;

import android.view.View;

import app.util.qr.AppUtils;

public class SsidClickListener implements View.OnClickListener {
    public final WifiFragment fragment;

    public SsidClickListener(WifiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AppUtils.sendShowSoftKeyboard(fragment.getContext(), 4);
    }
}
