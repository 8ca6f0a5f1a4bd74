/*
 * Click handler that sends a tap to the scan-text activity's onBackPressed, so it acts like the
 * system back action.
 */
package app.ocr;

import android.view.View;

import com.smart.scanner.ui.ocr.ScanTextActivity;

public class OcrBackClickListener implements View.OnClickListener {

    public final ScanTextActivity activity;

    public OcrBackClickListener(ScanTextActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
