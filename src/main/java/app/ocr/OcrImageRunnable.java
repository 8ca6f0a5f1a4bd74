/*
 * Background task that passes the captured bytes and the owning callback's activity to
 * ScanTextActivity.saveCapturedImage.
 */
package app.ocr;

import com.smart.scanner.ui.ocr.ScanTextActivity;

public class OcrImageRunnable implements Runnable {

    public final OcrCallback owner;
    public final byte[] data;

    public OcrImageRunnable(OcrCallback owner, byte[] data) {
        this.owner = owner;
        this.data = data;
    }

    @Override
    public void run() {
        // Runs on the worker thread started by OcrCallback, not on the UI thread.
        ScanTextActivity.saveCapturedImage(owner.activity, data);
    }
}
