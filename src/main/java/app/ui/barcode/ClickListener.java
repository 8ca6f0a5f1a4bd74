package app.ui.barcode;

import android.view.View;

import app.util.qr.u;

public class ClickListener implements android.view.View.OnClickListener {

	public final CreateBarcodeFragment fragment;

	public ClickListener(CreateBarcodeFragment fragment) {
		this.fragment = fragment;
	}

	@Override public void onClick(View v) {
		// Runs on every tap on the text field.
		u.U(fragment.getContext(), 5);
	}
}
