/*
 * Handles the Done key on the recipient field. If recipient, body and subject are all non-empty,
 * it shows the create button, hides the keyboard and consumes the action. If any is empty, it
 * hides the button.
 */
package app.create.email;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public class EmailToEditorActionListener implements TextView.OnEditorActionListener {
    public final EmailFragment fragment;

    public EmailToEditorActionListener(EmailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // Untrimmed isEmpty checks mean a space-only field counts as filled here, whereas the
            // text watchers trim first.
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
        // Not consuming the event leaves non-Done actions, and Done with an empty field, to
        // default handling.
        return false;
    }
}
