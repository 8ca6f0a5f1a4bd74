/*
 * Starts an OCR run: replaces any showing progress dialog with a new non-cancelable one, runs
 * OcrTask on a new thread, then shows an interstitial ad.
 */
package app.ui.ocr;

import android.app.ProgressDialog;
import android.view.View;

import app.ads.InterstitialAdManager;

import com.qr.scan.lens.R;
import com.smart.scanner.ocr.AICloudActivity;

public class OcrClickListener implements View.OnClickListener {
    public final AICloudActivity activity;

    public OcrClickListener(AICloudActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AICloudActivity aICloudActivity = this.activity;
        ProgressDialog progressDialog = aICloudActivity.progressDialog;
        // An old dialog is dismissed before the field is replaced, so a repeated click leaves no
        // stray dialog on screen.
        if (progressDialog != null && progressDialog.isShowing()) {
            this.activity.progressDialog.dismiss();
        }
        this.activity.progressDialog = null;
        this.activity.progressDialog = new ProgressDialog(this.activity);
        this.activity.progressDialog.setMessage(this.activity.getString(R.string.hint_ocr_processing));
        // It stays up until OcrTask dismisses it on the UI thread.
        this.activity.progressDialog.setCancelable(false);
        this.activity.progressDialog.show();
        new Thread(new OcrTask(this.activity)).start();
        InterstitialAdManager.INSTANCE.showAd();
    }
}
