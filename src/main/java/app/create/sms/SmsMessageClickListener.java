package app.create.sms;

import android.view.View;

import app.util.qr.u;

/**
 * Click handler attached to messageInput; the clicked view is unused.
 */
public class SmsMessageClickListener implements View.OnClickListener {
    public final SmsFragment fragment;

    public SmsMessageClickListener(SmsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        u.U(fragment.getContext(), 6);
    }
}
