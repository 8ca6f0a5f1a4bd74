/*
 * Save-and-share handler that sets pendingShare to true, then saves the QR bitmap with the string
 * form of the result text and the share flag true.
 */
package app.result;

import android.view.View;

import com.smart.scanner.ui.result.ResultActivity;

public class ShareClickListener implements View.OnClickListener{

    public ShareClickListener(ResultActivity activity) {
        this.activity = activity;
    }

    public final ResultActivity activity;

    @Override
    public void onClick(View v) {
        activity.pendingShare = true;
        activity.saveQrImage(true, activity.resultText.toString(), activity.qrBitmap);
    }
}
