/*
 * Any focus change on the body field, gained or lost, calls AppUtils.sendShowSoftKeyboard with 3;
 * hasFocus is never consulted.
 */
package app.create.email;

import android.view.View;

import app.util.qr.AppUtils;

public class EmailBodyFocusListener implements View.OnFocusChangeListener {
    public final EmailFragment fragment;

    public EmailBodyFocusListener(EmailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        AppUtils.sendShowSoftKeyboard(fragment.getContext(), 3);
    }
}
