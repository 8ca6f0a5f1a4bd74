/*
 * Keeps the create button and QR image in step with recipient edits: every change re-tests the
 * three email fields and hides or shows those controls.
 */
package app.create.email;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import app.util.qr.AppUtils;

/**
 * Attached to the recipient field; the check covers the edited text, subject and body.
 */
public class EmailToTextWatcher implements TextWatcher {
    public final EmailFragment fragment;

    public EmailToTextWatcher(EmailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Trim makes whitespace count as empty; e.g. recipient " " with subject and body filled
        // takes the hide branch and also hides the image.
        if (s.toString().trim().length() == 0
                || fragment.emailBinding.emailSubject.getText().toString().trim().length() == 0
                || fragment.emailBinding.emailContent.getText().toString().trim().length() == 0) {
            AppUtils.sendHideGenerateButton(fragment.getContext(), 3);
            fragment.emailBinding.btnCreateQr.setVisibility(View.GONE);
            fragment.emailBinding.imageQr.setVisibility(View.GONE);
        } else {
            // Only the button returns; the QR image remains hidden until EmailSendClickListener
            // shows it on the next create click.
            fragment.emailBinding.btnCreateQr.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {}
}
