/*
 * Every focus change on the subject field, whether gained or lost, calls
 * AppUtils.sendShowSoftKeyboard with 3; hasFocus goes unused.
 */
package app.create.email;

import android.view.View;

import app.util.qr.AppUtils;

public class EmailSubjectFocusListener implements View.OnFocusChangeListener {
    public final EmailFragment fragment;

    public EmailSubjectFocusListener(EmailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        AppUtils.sendShowSoftKeyboard(fragment.getContext(), 3);
    }
}
