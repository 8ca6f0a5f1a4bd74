/*
 * Generates the QR image when the button is tapped: it stores the built text on the fragment,
 * configures a new QrCodeGenerator and starts it. It then shows the image view and hides the
 * keyboard.
 */
package app.ui.barcode;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.util.qr.AppUtils;

import app.util.QrCodeGenerator;

public class GenerateClickListener implements android.view.View.OnClickListener {

	public final CreateBarcodeFragment fragment;

	public GenerateClickListener(CreateBarcodeFragment fragment) {
		this.fragment = fragment;
	}

	@Override public void onClick(View v) {
		AppUtils.sendShowGenerateButton(fragment.getContext(), 5);
		fragment.barcodeText = fragment.buildBarcodeText();
		// foregroundColor and barcodeMode are static, so they affect every QrCodeGenerator, not
		// only this instance.
		QrCodeGenerator.foregroundColor = Color.BLACK;
		String barcodeText = fragment.barcodeText;
		QrCodeGenerator qrGenerator = new QrCodeGenerator();
		// Removes the prefix that buildBarcodeText added, so "barcode:abc" is passed as "abc".
		qrGenerator.content = barcodeText.replace("barcode:", "");
		QrCodeGenerator.barcodeMode = 1;
		// The listener is set before execute so that BitmapCallback receives the resulting bitmap.
		qrGenerator.listener = new BitmapCallback(fragment);
		qrGenerator.execute();
		fragment.binding3.imageQr.setVisibility(View.VISIBLE);
		InputMethodManager inputManager = ((InputMethodManager) fragment.getContext().getSystemService(Context.INPUT_METHOD_SERVICE));
		// Uses the tapped button's window token to close the keyboard.
		inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
	}
}
