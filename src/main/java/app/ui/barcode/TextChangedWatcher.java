/*
 * Keeps the generate button and QR image in step with the field's contents while the user types.
 */
package app.ui.barcode;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import app.util.qr.AppUtils;

public class TextChangedWatcher implements TextWatcher {

	public final CreateBarcodeFragment fragment;

	public TextChangedWatcher(CreateBarcodeFragment fragment) {
		this.fragment = fragment;
	}

	@Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Non-blank text only reveals the button; a QR image that is already shown stays visible.
		if (s.toString().trim().length() != 0) {
			fragment.binding3.btnCreateQr.setVisibility(View.VISIBLE);
		} else {
			// When the text becomes blank, both the button and any previous QR image are hidden,
			// so a stale image is not left on screen.
			AppUtils.sendHideGenerateButton(fragment.getContext(), 5);
			fragment.binding3.btnCreateQr.setVisibility(View.GONE);
			fragment.binding3.imageQr.setVisibility(View.GONE);
		}
	}

	@Override public void afterTextChanged(Editable editable) {

	}
}
