/*
 * Keeps the create button and QR image in step with body edits: each change re-checks all three
 * email fields, then hides or shows those controls.
 */
package app.create.email;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import app.util.qr.AppUtils;

/**
 * Attached to the body field; the check covers the edited text, recipient and subject.
 */
public class EmailBodyTextWatcher implements TextWatcher {
    public final EmailFragment fragment;

    public EmailBodyTextWatcher(EmailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Trim makes whitespace-only text count as empty; e.g. body "  " with recipient and
        // subject filled still takes the hide branch and hides both button and image.
        if (s.toString().trim().length() == 0
                || fragment.emailBinding.emailTo.getText().toString().trim().length() == 0
                || fragment.emailBinding.emailSubject.getText().toString().trim().length() == 0) {
            AppUtils.sendHideGenerateButton(fragment.getContext(), 3);
            fragment.emailBinding.btnCreateQr.setVisibility(View.GONE);
            fragment.emailBinding.imageQr.setVisibility(View.GONE);
        } else {
            // Only the button comes back here; the QR image stays hidden until a create-button
            // click makes it visible again.
            fragment.emailBinding.btnCreateQr.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {}
}
