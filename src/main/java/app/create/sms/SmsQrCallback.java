/*
 * Receives the finished bitmap from QrCodeGenerator and sets it on the SMS form's QR image view;
 * visibility is handled elsewhere.
 */
package app.create.sms;

import android.graphics.Bitmap;

import app.util.QrCodeGenerator;

public class SmsQrCallback implements QrCodeGenerator.ResultCallback {
    public final SmsFragment fragment;

    public SmsQrCallback(SmsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBitmapReady(Bitmap bitmap) {
        fragment.smsBinding.qrImage.setImageBitmap(bitmap);
    }
}
