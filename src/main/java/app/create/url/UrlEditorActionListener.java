/*
 * Handles the keyboard's Done action on the website field. It shows the create button and closes
 * the keyboard when there is text, and hides the button when the field is empty.
 */
package app.create.url;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class UrlEditorActionListener implements TextView.OnEditorActionListener {

    public final CreateUrlFragment fragment;

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Other actions, and Done on an empty field, return false so the default editor handling
        // still runs. The text is not trimmed, so a field holding only spaces counts as filled.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            if (!fragment.binding.websiteInput.getText().toString().isEmpty()) {
                fragment.binding.createButton.setVisibility(View.VISIBLE);
                InputMethodManager imm = (InputMethodManager) fragment.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                return true;
            } else {
                fragment.binding.createButton.setVisibility(View.GONE);
            }
        }
        return false;
    }
}
