// Stand-in for zxing-android-embedded DecoratedBarcodeView: a frame holding one BarcodeView, passing calls on to it.
package com.journeyapps.barcodescanner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.journeyapps.barcodescanner.camera.CameraSettings;

public class DecoratedBarcodeView extends FrameLayout {
    private final BarcodeView barcodeView;
    private float zoom;

    public DecoratedBarcodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The library inflates a layout that adds a viewfinder overlay and status text; here the
        // frame holds only the bare BarcodeView.
        barcodeView = new BarcodeView(context);
        addView(barcodeView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public BarcodeView getBarcodeView() {
        return barcodeView;
    }

    public void setCameraSettings(CameraSettings cameraSettings) {
        barcodeView.setCameraSettings(cameraSettings);
    }

    public void decodeSingle(BarcodeCallback callback) {
        barcodeView.decodeSingle(callback);
    }

    public void pause() {
        barcodeView.pause();
    }

    public void resume() {
        barcodeView.resume();
    }

    public void setTorchOn() {
        barcodeView.setTorch(true);
    }

    public void setTorchOff() {
        barcodeView.setTorch(false);
    }

    /** Not in journeyapps: the app's own addition (0 = no zoom, 1 = full); only recorded. */
    public void setZoom(float zoom) {
        this.zoom = zoom;
    }

    public float getZoom() {
        return zoom;
    }
}
