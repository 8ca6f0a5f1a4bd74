package app.ocr;

import c.h.a.r;

import com.smart.scanner.ui.ocr.ScanTextActivity;

/**
 * Holds the ScanTextActivity so OcrImageRunnable can reach it through owner.activity.
 */
public class OcrCallback extends r {

    public final ScanTextActivity activity;

    public OcrCallback(ScanTextActivity activity) {
        super();
        this.activity = activity;
    }
}
