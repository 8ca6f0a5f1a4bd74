/*
 * Handles the Done key on the body field. When recipient, body and subject all hold text, it shows
 * the create button, hides the keyboard and consumes the action. Otherwise it hides the button.
 */
package app.create.email;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public class EmailBodyEditorActionListener implements TextView.OnEditorActionListener {
    public final EmailFragment fragment;

    public EmailBodyEditorActionListener(EmailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // isEmpty runs on untrimmed text, so a field holding only spaces counts as filled
            // here, unlike in the text watchers.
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
        // Returning false leaves the action to default handling; this covers every non-Done action
        // and Done with a field empty.
        return false;
    }
}
