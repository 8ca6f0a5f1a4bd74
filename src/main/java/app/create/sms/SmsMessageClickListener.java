/*
 * Taps on the SMS message field call AppUtils.sendShowSoftKeyboard with the fragment's context and
 * 6, the argument all SMS-form listeners pass.
 */
package app.create.sms;

import android.view.View;

import app.util.qr.AppUtils;

public class SmsMessageClickListener implements View.OnClickListener {
    public final SmsFragment fragment;

    public SmsMessageClickListener(SmsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AppUtils.sendShowSoftKeyboard(fragment.getContext(), 6);
    }
}
