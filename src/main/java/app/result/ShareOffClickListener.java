/*
 * Save-only handler that clears pendingShare, then saves the QR bitmap with the result text and
 * the share flag false.
 */
package app.result;

import android.view.View;

import com.smart.scanner.ui.result.ResultActivity;

public class ShareOffClickListener implements View.OnClickListener{

    public final ResultActivity activity;

    public ShareOffClickListener(ResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pendingShare = false;
        activity.saveQrImage(false, activity.resultText, activity.qrBitmap);
    }
}
