/*
 * Taps on the subject field call AppUtils.sendShowSoftKeyboard with the fragment's context and 3,
 * matching the other email-form listeners.
 */
package app.create.email;

import android.view.View;

import app.util.qr.AppUtils;

public class EmailSubjectClickListener implements View.OnClickListener {
    public final EmailFragment fragment;

    public EmailSubjectClickListener(EmailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AppUtils.sendShowSoftKeyboard(fragment.getContext(), 3);
    }
}
