package com.smart.scanner.ui.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Vibrator;

import org.robolectric.RuntimeEnvironment;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.journeyapps.barcodescanner.BarcodeView;
import com.smart.scanner.StartTest;
import com.smart.scanner.ui.main.MainActivity;
import com.smart.scanner.ui.result.ResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ScanTest {

    private static Bitmap picture(BitMatrix m) {
        Bitmap b = Bitmap.createBitmap(m.getWidth(), m.getHeight(), Bitmap.Config.ARGB_8888);
        for (int y = 0; y < m.getHeight(); y++) {
            for (int x = 0; x < m.getWidth(); x++) {
                b.setPixel(x, y, m.get(x, y) ? 0xff000000 : 0xffffffff);
            }
        }
        return b;
    }

    static Bitmap qr(String text) throws Exception {
        return picture(new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300));
    }

    @Test
    public void cameraScanOfQrOpensResult() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = StartTest.launch();
        ShadowLooper.idleMainLooper();
        BarcodeView.setFrame(qr("scan test 42"));
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(main).getNextStartedActivity();
        System.out.println("NEXT " + next + " " + (next == null ? null : next.getExtras()));
        System.out.println("TOAST " + ShadowToast.getTextOfLatestToast());
        System.out.println("PREFS " + app.getSharedPreferences("qr_bar", 0).getAll());
        Vibrator v = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
        System.out.println("VIB " + shadowOf(v).getMilliseconds());
        Thread.sleep(500);
        System.out.println("FILE " + new File(app.getExternalFilesDir(null), "capture.png").exists());
    }
}
