/*
 * Receives the generated QR bitmap and sets it on the fragment's qrImage view, replacing whatever
 * image that view held before.
 */
package app.contact.create;

import android.graphics.Bitmap;

import app.util.QrCodeGenerator;

public class VCardImageCallback implements QrCodeGenerator.ResultCallback
{
    public final ContactFragment fragment;

    @Override
    public void onBitmapReady(Bitmap bitmap)
    {
        fragment.binding4.qrImage.setImageBitmap(bitmap);
    }

    public VCardImageCallback(ContactFragment fragment)
    {
        this.fragment = fragment;
    }

}
