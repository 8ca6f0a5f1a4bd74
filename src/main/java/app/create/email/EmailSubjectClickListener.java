package app.create.email;

import android.view.View;

import app.util.qr.u;

/**
 * Click handler for the subject field; the clicked view is unused.
 */
public class EmailSubjectClickListener implements View.OnClickListener {
    public final EmailFragment fragment;

    public EmailSubjectClickListener(EmailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        u.U(fragment.getContext(), 3);
    }
}
