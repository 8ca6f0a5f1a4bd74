/*
 * Receives the finished bitmap from a QrCodeGenerator and shows it in the fragment's imageQr view,
 * which completes the generation that GenerateClickListener starts.
 */
package app.ui.barcode;

import android.graphics.Bitmap;

import app.util.QrCodeGenerator;

public class BitmapCallback implements QrCodeGenerator.ResultCallback {

	public final CreateBarcodeFragment fragment;

	public BitmapCallback(CreateBarcodeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onBitmapReady(Bitmap bitmap) {
		fragment.binding3.imageQr.setImageBitmap(bitmap);
	}
}
