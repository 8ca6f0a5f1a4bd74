/*
 * Shows the image at the static imagePath next to a list of languages parsed from the bundled
 * languages.json asset. The back, go and crop buttons get listener objects that receive this
 * activity. imagePath must hold a file path before the activity starts, and CropActivity reads the
 * same field. When a result with request code 2022 comes back OK, the bitmap is decoded again from
 * that path. An interstitial ad is requested once creation finishes.
 */
package com.smart.scanner.ocr;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.InterstitialAdManager;
import app.ui.ocr.BackClickListener;
import app.ui.ocr.CropClickListener;
import app.ui.ocr.LangAdapter;
import app.ui.ocr.LangListType;
import app.ui.ocr.OcrClickListener;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.qr.scan.lens.R;
import com.smart.scanner.ocr.bean.LangBean;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class AICloudActivity extends AppCompatActivity {
    /**
     * Read in onCreate and again after an OK result for request code 2022.
     */
    public static String imagePath;
    /**
     * Filled once in onCreate from the asset and handed to the adapter, which is given this same
     * list.
     */
    public List<LangBean> languages = new ArrayList<>();
    public LangAdapter adapter;
    public ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ai_cloud);

        findViewById(R.id.back).setOnClickListener(new BackClickListener(this));

        RecyclerView recyclerView = findViewById(R.id.rv);
        LinearLayoutManager lm = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(lm);

        // Stays empty if the asset cannot be opened or read.
        String json = "";
        try {
            InputStream is = getResources().getAssets().open("languages.json");
            InputStreamReader isr = new InputStreamReader(is, "UTF-8");
            BufferedReader reader = new BufferedReader(isr);
            StringBuilder builder = new StringBuilder();
            String line;
            // Each line is appended with a newline, so the asset text is rebuilt line by line; the
            // extra trailing newline does not change the parsed JSON.
            while ((line = reader.readLine()) != null) {
                builder.append(line + "\n");
            }
            reader.close();
            isr.close();
            is.close();
            json = builder.toString();

        } catch (IOException e) {
            e.printStackTrace();
        }

        // Gson parses the text into the type returned by LangListType, which is assigned here to a
        // List of LangBean.
        List<LangBean> langBeans = new Gson().fromJson(json, new LangListType(this).getType());
        languages.addAll(langBeans);

        adapter = new LangAdapter(this, languages);
        recyclerView.setAdapter(adapter);

        ImageView iv = findViewById(R.id.img);
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
        iv.setImageBitmap(bitmap);
        // Both listeners receive this activity, so they can reach its fields such as languages and
        // adapter.
        findViewById(R.id.btn_go).setOnClickListener(new OcrClickListener(this));
        findViewById(R.id.btn_crop).setOnClickListener(new CropClickListener(this));
    }


    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        InterstitialAdManager.INSTANCE.showAd();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The bitmap is decoded from imagePath rather than from the returned Intent, so whatever
        // file is at that path when the result arrives is shown.
        if (requestCode == 2022 && resultCode == RESULT_OK) {
            ImageView iv = findViewById(R.id.img);
            Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
            iv.setImageBitmap(bitmap);
        }
    }

    /**
     * The static path is cleared here, so a new instance needs it set again; an instance recreated
     * for a configuration change still reads it. CropActivity reads the same field.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (!isChangingConfigurations()) {
            imagePath = null;
        }
    }
}
