/*
 * Drives the camera preview of the text scanner. The CameraView follows the activity lifecycle: it
 * opens on resume, closes on pause and is released on destroy. The capture button asks it for a
 * picture, which arrives through the OcrCallback registered in onCreate. saveCapturedImage then
 * writes the picture to one fixed cache file and starts the next screen through a static path.
 */
package com.smart.scanner.ui.ocr;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.ocr.OcrBackClickListener;
import app.ocr.OcrCallback;

import com.otaliastudios.cameraview.CameraView;
import com.qr.scan.lens.R;
import com.smart.scanner.ocr.AICloudActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Camera screen of the text scanner: the shutter takes a picture, OcrCallback hands its bytes to
 * OcrImageRunnable, which saves them here and opens AICloudActivity on the saved picture.
 */
public class ScanTextActivity extends AppCompatActivity {
    public CameraView cameraView;
    public OcrCallback callback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_text);

        cameraView = findViewById(R.id.camera_view);
        callback = new OcrCallback(this);
        cameraView.addCameraListener(callback);

        findViewById(R.id.back).setOnClickListener(new OcrBackClickListener(this));
        // takePicture returns at once; the picture is delivered later to the callback registered
        // above.
        findViewById(R.id.btn_capture).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cameraView.takePicture();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        cameraView.open();
    }

    @Override
    public void onPause() {
        super.onPause();
        cameraView.close();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cameraView.destroy();
    }

    /**
     * Writes the taken JPEG to the cache directory (runs off the UI thread), points
     * AICloudActivity.imagePath at it and opens AICloudActivity.
     */
    public static void saveCapturedImage(final ScanTextActivity activity, byte[] data) {
        // One fixed name is reused, so each capture overwrites the previous picture, and any
        // screen still holding the old path now reads the new one.
        File file = new File(activity.getCacheDir(), "ocr_capture.jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            out.write(data);
            out.close();
        } catch (IOException e) {
            Log.e("ScanTextActivity", "saveCapturedImage", e);
            // On a write failure nothing opens and the user stays on the camera screen; the error
            // is only logged.
            return;
        }
        // Set before the activity starts so AICloudActivity can read it when it opens; as a static
        // field it is shared across the process.
        AICloudActivity.imagePath = file.getAbsolutePath();
        // startActivity is posted to the UI thread because this method runs on the worker thread
        // that saved the file.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.startActivity(new Intent(activity, AICloudActivity.class));
            }
        });
    }
}
