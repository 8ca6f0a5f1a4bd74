/*
 * Shows or hides the generate button when the keyboard's Done action is pressed, based on whether
 * the field holds any non-whitespace text.
 */
package app.ui.barcode;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public class EditorActionListener implements android.widget.TextView.OnEditorActionListener {

	public final CreateBarcodeFragment fragment;

	public EditorActionListener(CreateBarcodeFragment fragment) {
		this.fragment = fragment;
	}

	@Override public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Other editor actions leave the button as it is.
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			// A field containing only spaces counts as empty after trim, so the button is hidden.
			if (!v.getText().toString().trim().isEmpty()) {
				fragment.binding3.btnCreateQr.setVisibility(View.VISIBLE);
			} else {
				fragment.binding3.btnCreateQr.setVisibility(View.GONE);
			}
		}
		// Returning false marks the action as not consumed, so the default Done handling still
		// runs.
		return false;
	}
}
