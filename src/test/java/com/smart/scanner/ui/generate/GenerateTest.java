package com.smart.scanner.ui.generate;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.qr.scan.lens.R;
import com.smart.scanner.StartTest;
import com.smart.scanner.ui.main.MainActivity;

import app.create.text.CreateTextFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class GenerateTest {

    static String decode(Bitmap b) throws Exception {
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(b.getWidth(), b.getHeight(), px)))).getText();
    }

    static void idle() throws Exception {
        for (int i = 0; i < 5; i++) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void explore() throws Exception {
        MainActivity main = StartTest.launch();
        BottomNavigationView nav = main.findViewById(R.id.bottom_navigation);
        nav.setSelectedItemId(R.id.generateFragment);
        idle();
        GenerateFragment gf = (GenerateFragment) main.navHostFragment.getChildFragmentManager().getPrimaryNavigationFragment();
        System.out.println("GF " + gf);
        CreateTextFragment tf = (CreateTextFragment) gf.pagerAdapter.instantiateItem(gf.binding11.viewPager, 0);
        System.out.println("TF " + tf + " btn " + tf.binding.createButton.getVisibility());
        tf.binding.createTextInput.setText("  hello world  ");
        System.out.println("btn " + tf.binding.createButton.getVisibility());
        tf.binding.createButton.performClick();
        idle();
        Bitmap bm = ((BitmapDrawable) tf.binding.qrImage.getDrawable()).getBitmap();
        System.out.println("decoded " + decode(bm));
        System.out.println("share " + gf.binding11.shareButton.getVisibility());
        gf.binding11.shareButton.performClick();
        idle();
        System.out.println("gen " + gf.binding11.generatedLayout.getVisibility());
        System.out.println("card decoded " + decode(((BitmapDrawable) gf.binding11.qrCodeImage.getDrawable()).getBitmap()));
    }
}
