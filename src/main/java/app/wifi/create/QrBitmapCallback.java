/*
 * Receives the finished QR bitmap from QrCodeGenerator and shows it in the fragment's qrImage
 * view.
 */
package app.wifi.create;

import android.graphics.Bitmap;

import app.util.QrCodeGenerator;

public class QrBitmapCallback implements QrCodeGenerator.ResultCallback {
    public final WifiFragment fragment;

    public QrBitmapCallback(WifiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBitmapReady(Bitmap bitmap) {
        fragment.binding9.qrImage.setImageBitmap(bitmap);
    }
}
