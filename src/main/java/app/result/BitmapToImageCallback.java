/*
 * QR generation callback that stores the generated bitmap on the result activity. Only when the
 * activity's mode equals 3 does it also show the bitmap in the right icon.
 */
package app.result;

import android.graphics.Bitmap;

import app.util.QrCodeGenerator;

import com.smart.scanner.ui.result.ResultActivity;

public class BitmapToImageCallback implements QrCodeGenerator.ResultCallback {

    public BitmapToImageCallback(ResultActivity activity) {
        this.activity = activity;
    }

    public final ResultActivity activity;

    @Override
    public void onBitmapReady(Bitmap bitmap) {
        activity.qrBitmap = bitmap;
        if (activity.mode == 3) {
            activity.resultBinding.rightIcon.setImageBitmap(bitmap);
        }
    }
}
