/*
 * Each focus change on the recipient field, in or out, calls AppUtils.sendShowSoftKeyboard with 6;
 * hasFocus plays no part.
 */
package app.create.sms;

import android.view.View;

import app.util.qr.AppUtils;

public class SmsNumberFocusListener implements View.OnFocusChangeListener {
    public final SmsFragment fragment;

    public SmsNumberFocusListener(SmsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        AppUtils.sendShowSoftKeyboard(fragment.getContext(), 6);
    }
}
