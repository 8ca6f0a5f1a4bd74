/*
 * Any focus change on the message field, gained or lost, calls AppUtils.sendShowSoftKeyboard with
 * 6; hasFocus is ignored.
 */
package app.create.sms;

import android.view.View;

import app.util.qr.AppUtils;

public class SmsMessageFocusListener implements View.OnFocusChangeListener {
    public final SmsFragment fragment;

    public SmsMessageFocusListener(SmsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        AppUtils.sendShowSoftKeyboard(fragment.getContext(), 6);
    }
}
