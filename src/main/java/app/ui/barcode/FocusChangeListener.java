/*
 * Calls AppUtils.sendShowSoftKeyboard with the value 5 on every focus change of the barcode text
 * field, whether focus is gained or lost.
 */
package app.ui.barcode;

import android.view.View;

import app.util.qr.AppUtils;

public class FocusChangeListener implements android.view.View.OnFocusChangeListener {

	public final CreateBarcodeFragment fragment;

	public FocusChangeListener(CreateBarcodeFragment fragment) {
		this.fragment = fragment;
	}

	@Override public void onFocusChange(View v, boolean hasFocus) {
		AppUtils.sendShowSoftKeyboard(fragment.getContext(), 5);
	}
}
