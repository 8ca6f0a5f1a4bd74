/*
 * Taps on the email body field call AppUtils.sendShowSoftKeyboard with the fragment's context and
 * 3, the argument every email-form listener passes.
 */
package app.create.email;

import android.view.View;

import app.util.qr.AppUtils;

public class EmailBodyClickListener implements View.OnClickListener {
    public final EmailFragment fragment;

    public EmailBodyClickListener(EmailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AppUtils.sendShowSoftKeyboard(fragment.getContext(), 3);
    }
}
