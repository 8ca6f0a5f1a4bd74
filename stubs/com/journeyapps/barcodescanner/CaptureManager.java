// Stand-in for zxing-android-embedded CaptureManager: opens the view's camera once CAMERA is granted (asking with code 250), pauses and ends it.
package com.journeyapps.barcodescanner;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;

public class CaptureManager {
    private static final int cameraPermissionReqCode = 250;

    private final Activity activity;
    private final DecoratedBarcodeView barcodeView;
    private final Handler handler = new Handler();
    private boolean destroyed = false;
    private boolean askedPermission = false;

    public CaptureManager(Activity activity, DecoratedBarcodeView barcodeView) {
        this.activity = activity;
        this.barcodeView = barcodeView;
    }

    public void onResume() {
        if (Build.VERSION.SDK_INT < 23
                || activity.checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            barcodeView.resume();
        } else if (!askedPermission) {
            activity.requestPermissions(new String[]{Manifest.permission.CAMERA}, cameraPermissionReqCode);
            askedPermission = true;
        }
    }

    /** Grant: the camera opens. Denial: the library closes the activity (its error dialog is left out). */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == cameraPermissionReqCode) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                barcodeView.resume();
            } else if (!destroyed && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    public void onPause() {
        // The library also cancels its inactivity timer and pauses with pauseAndWait, waiting for
        // the camera to close; this stub only pauses the view.
        barcodeView.pause();
    }

    public void onDestroy() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
    }
}
