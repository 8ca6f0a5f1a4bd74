/*
 * Receives the finished bitmap from QrCodeGenerator and puts it into the email form's QR image
 * view; the create-button listener controls visibility.
 */
package app.create.email;

import android.graphics.Bitmap;

import app.util.QrCodeGenerator;

public class EmailQrCallback implements QrCodeGenerator.ResultCallback {
    public final EmailFragment fragment;

    public EmailQrCallback(EmailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBitmapReady(Bitmap bitmap) {
        fragment.emailBinding.imageQr.setImageBitmap(bitmap);
    }
}
