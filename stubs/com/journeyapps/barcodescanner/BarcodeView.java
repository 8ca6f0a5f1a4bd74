// Stand-in for zxing-android-embedded BarcodeView: a camera device whose frame is a picture given through setFrame; decodes it with ZXing core on the main thread.
package com.journeyapps.barcodescanner;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.journeyapps.barcodescanner.camera.CameraSettings;

import java.lang.ref.WeakReference;

public class BarcodeView extends FrameLayout {
    private enum DecodeMode { NONE, SINGLE }

    /** What the device's one camera currently sees (null: nothing readable). */
    private static Bitmap frame;
    /** The view whose preview holds the camera; opening it elsewhere takes it away. */
    private static WeakReference<BarcodeView> camera = new WeakReference<>(null);

    private final Handler resultHandler = new Handler(Looper.getMainLooper());
    private CameraSettings cameraSettings = new CameraSettings();
    private DecodeMode decodeMode = DecodeMode.NONE;
    private BarcodeCallback callback;
    private boolean previewActive;
    private boolean torchOn;

    public BarcodeView(Context context) {
        super(context);
    }

    /** Device hook (tests): puts a picture in front of the camera; the previewing view decodes it if asked to. */
    public static void setFrame(Bitmap picture) {
        frame = picture;
        BarcodeView holder = camera.get();
        if (holder != null) {
            holder.decodeFrame();
        }
    }

    public void decodeSingle(BarcodeCallback callback) {
        this.decodeMode = DecodeMode.SINGLE;
        this.callback = callback;
        decodeFrame();
    }

    public void stopDecoding() {
        this.decodeMode = DecodeMode.NONE;
        this.callback = null;
    }

    /** Opens the camera: without the CAMERA permission it fails and no preview starts. */
    public void resume() {
        // The library checks no permission here: it tries to open the camera and reports the
        // failure as a camera error, whereas this stub just returns and leaves the preview off.
        if (getContext().checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        BarcodeView previous = camera.get();
        if (previous != null && previous != this) {
            previous.pause();
        }
        camera = new WeakReference<>(this);
        previewActive = true;
        decodeFrame();
    }

    public void pause() {
        previewActive = false;
        if (camera.get() == this) {
            camera.clear();
        }
        resultHandler.removeCallbacksAndMessages(null);
    }

    public boolean isPreviewActive() {
        return previewActive;
    }

    public CameraSettings getCameraSettings() {
        return cameraSettings;
    }

    public void setCameraSettings(CameraSettings cameraSettings) {
        this.cameraSettings = cameraSettings;
    }

    public void setTorch(boolean on) {
        // Only recorded; the library switches the camera's torch.
        this.torchOn = on;
    }

    /** Device state (tests): whether the torch was switched on. */
    public boolean isTorchOn() {
        return torchOn;
    }

    /** Decodes the current frame on the main looper and hands a found code to the callback. */
    private void decodeFrame() {
        final Bitmap picture = frame;
        if (!previewActive || decodeMode == DecodeMode.NONE || picture == null) {
            return;
        }
        // The library decodes preview frames on a background decoder thread, inside the framing
        // rectangle only; here the whole picture is decoded on the main looper.
        resultHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!previewActive || decodeMode == DecodeMode.NONE || callback == null) {
                    return;
                }
                int width = picture.getWidth();
                int height = picture.getHeight();
                int[] pixels = new int[width * height];
                picture.getPixels(pixels, 0, width, 0, 0, width, height);
                Result result;
                try {
                    result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))));
                } catch (NotFoundException e) {
                    return;
                }
                callback.barcodeResult(new BarcodeResult(result, SourceData.fromFrame(picture)));
                stopDecoding();
            }
        });
    }
}
