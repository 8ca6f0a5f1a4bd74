/*
 * Receives the finished bitmap from the QR generator and shows it in the URL screen's qrImage view
 * through the fragment's binding.
 */
package app.create.url;

import android.graphics.Bitmap;

import app.util.QrCodeGenerator;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class UrlImageCallback implements QrCodeGenerator.ResultCallback {

    public final CreateUrlFragment fragment;

    @Override
    public void onBitmapReady(Bitmap bitmap) {
        fragment.binding.qrImage.setImageBitmap(bitmap);
    }
}
