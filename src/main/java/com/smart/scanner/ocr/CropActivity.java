/*
 * Shows the image at AICloudActivity.imagePath in a crop view, and hands this activity to listener
 * classes for the back and crop buttons. The path is read only in onCreate, so it must still be
 * set then, which holds until AICloudActivity is destroyed for a reason other than a configuration
 * change. An interstitial ad is requested once creation finishes.
 */
package com.smart.scanner.ocr;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import app.ads.InterstitialAdManager;
import app.ui.ocr.CropBackListener;
import app.ui.ocr.CropSaveListener;

import androidx.appcompat.app.AppCompatActivity;

import com.qr.scan.lens.R;
import com.smart.scanner.view.CropImageView;

public class CropActivity extends AppCompatActivity {
    public CropImageView cropView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_crop);

        findViewById(R.id.back).setOnClickListener(new CropBackListener(this));

        cropView = findViewById(R.id.iv_crop);
        // Reads the field that AICloudActivity shows, so both screens decode the same file.
        Bitmap bitmap = BitmapFactory.decodeFile(AICloudActivity.imagePath);
        cropView.setImageBitmap(bitmap);

        findViewById(R.id.btn_crop).setOnClickListener(new CropSaveListener(this));
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        InterstitialAdManager.INSTANCE.showAd();
    }
}
