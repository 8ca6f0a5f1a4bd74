/*
 * Handles the Done key on the subject field. With recipient, body and subject all non-empty, it
 * shows the create button, hides the keyboard and returns true. Otherwise it hides the button and
 * leaves the action unconsumed.
 */
package app.create.email;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public class EmailSubjectEditorActionListener implements TextView.OnEditorActionListener {
    public final EmailFragment fragment;

    public EmailSubjectEditorActionListener(EmailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // The test is plain isEmpty without trimming, so a field of spaces passes here even
            // though the text watchers treat it as blank.
            if (fragment.emailBinding.emailTo.getText().toString().isEmpty()
                    || fragment.emailBinding.emailContent.getText().toString().isEmpty()
                    || fragment.emailBinding.emailSubject.getText().toString().isEmpty()) {
                fragment.emailBinding.btnCreateQr.setVisibility(View.GONE);
            } else {
                fragment.emailBinding.btnCreateQr.setVisibility(View.VISIBLE);
                EmailFragment.hideKeyboard(fragment.getContext(), v);
                return true;
            }
        }
        // False lets default handling run for non-Done actions and for Done with any field empty.
        return false;
    }
}
