/*
 * QR generation callback that stores the generated bitmap on the result activity and always shows
 * it in the left icon, whatever the mode.
 */
package app.result;

import android.graphics.Bitmap;

import app.util.QrCodeGenerator;

import com.smart.scanner.ui.result.ResultActivity;

public class BitmapToPreviewCallback implements QrCodeGenerator.ResultCallback {

    public BitmapToPreviewCallback(ResultActivity activity) {
        this.activity = activity;
    }

    public final ResultActivity activity;

    @Override
    public void onBitmapReady(Bitmap bitmap) {
        activity.qrBitmap = bitmap;
        activity.resultBinding.leftIcon.setImageBitmap(bitmap);
    }
}
