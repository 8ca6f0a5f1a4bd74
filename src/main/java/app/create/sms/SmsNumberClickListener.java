/*
 * Taps on the recipient field call AppUtils.sendShowSoftKeyboard with the fragment's context and
 * 6, like the other SMS-form listeners.
 */
package app.create.sms;

import android.view.View;

import app.util.qr.AppUtils;

public class SmsNumberClickListener implements View.OnClickListener {
    public final SmsFragment fragment;

    public SmsNumberClickListener(SmsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AppUtils.sendShowSoftKeyboard(fragment.getContext(), 6);
    }
}
