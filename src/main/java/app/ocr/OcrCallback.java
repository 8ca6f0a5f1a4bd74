/*
 * Camera listener for the scan-text screen that hands each captured picture's bytes to a new
 * background thread, which saves them through the activity.
 */
package app.ocr;

import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.PictureResult;

import com.smart.scanner.ui.ocr.ScanTextActivity;

public class OcrCallback extends CameraListener {

    public final ScanTextActivity activity;

    public OcrCallback(ScanTextActivity activity) {
        super();
        this.activity = activity;
    }

    /** The taken picture's bytes are saved off the UI thread. */
    @Override
    public void onPictureTaken(PictureResult result) {
        // Each picture starts its own thread, so several captures can be saving at once.
        new Thread(new OcrImageRunnable(this, result.getData())).start();
    }
}
