/*
 * Handles taps on the barcode text field by passing the fragment's context and the value 5 to
 * AppUtils.sendShowSoftKeyboard.
 */
package app.ui.barcode;

import android.view.View;

import app.util.qr.AppUtils;

public class ClickListener implements android.view.View.OnClickListener {

	public final CreateBarcodeFragment fragment;

	public ClickListener(CreateBarcodeFragment fragment) {
		this.fragment = fragment;
	}

	@Override public void onClick(View v) {
		AppUtils.sendShowSoftKeyboard(fragment.getContext(), 5);
	}
}
