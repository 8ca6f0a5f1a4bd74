package com.smart.scanner.ui.result;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import app.settings.store.SharedPrefsSettingsStore;
import app.ui.binding.ContentBindingBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ResultScreenTest {

    static ResultActivity open(int mode, String text, String color) throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        SharedPrefsSettingsStore store = new SharedPrefsSettingsStore(app, "qr_bar");
        if (mode == 3) {
            store.setCreatedResults(new ArrayList<>(Arrays.asList(text)));
            store.setCreatedDates(new ArrayList<>(Arrays.asList("01.02.2024 10:00")));
            store.setCreatedColors(new ArrayList<>(Arrays.asList(color)));
        } else {
            store.setScannedResults(new ArrayList<>(Arrays.asList(text)));
            store.setScannedDates(new ArrayList<>(Arrays.asList("01.02.2024 10:00")));
            store.setScannedColors(new ArrayList<>(Arrays.asList(color)));
        }
        Intent intent = new Intent(app, ResultActivity.class);
        intent.putExtra("key", mode);
        intent.putExtra("position", 0);
        if (mode == 1) intent.putExtra("path_captured_qr", "");
        ResultActivity ra = Robolectric.buildActivity(ResultActivity.class, intent).setup().get();
        for (int i = 0; i < 100 && ra.qrBitmap == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        return ra;
    }

    static String rows(ContentBindingBase b) {
        StringBuilder s = new StringBuilder();
        String[] names = {"headerLayout","contentLayout","itemLayoutA","itemLayoutB","itemLayoutC","itemLayoutD","itemLayoutE","sectionLayoutA","sectionLayoutB","sectionLayoutC","sectionLayoutD","sectionLayoutE","sectionLayoutF"};
        View[] v = {b.headerLayout,b.contentLayout,b.itemLayoutA,b.itemLayoutB,b.itemLayoutC,b.itemLayoutD,b.itemLayoutE,b.sectionLayoutA,b.sectionLayoutB,b.sectionLayoutC,b.sectionLayoutD,b.sectionLayoutE,b.sectionLayoutF};
        for (int i = 0; i < v.length; i++) if (v[i].getVisibility() == View.VISIBLE) s.append(names[i]).append(' ');
        return s.toString();
    }

    @Test
    public void explore() throws Exception {
        String[] texts = {"https://example.org/Path?q=A", "example.org", "tel:+123456789", "someone@example.org", "MATMSG:TO:a@b.org;SUB:Hi;BODY:Body text;;",
            "SMSTO:12345:hello there", "WIFI:S:Home;T:WPA;P:secret1;;", "BEGIN:VCARD\nVERSION:3.0\nN:Doe;John\nFN:John Doe\nTEL:+1555\nEMAIL:j@d.org\nEND:VCARD", "barcode:123456789012", "plain text here"};
        for (String t : texts) {
            for (int mode = 1; mode <= 3; mode++) {
                ResultActivity ra = open(mode, t, "-65536");
                ContentBindingBase b = ra.resultBinding;
                System.out.println("== mode " + mode + " [" + t.replace("\n","|") + "] code=" + ra.parsedResult.code + " subtitle=" + b.subtitleText.getText() + " caption=" + b.captionText.getText() + " date=" + b.bodyText.getText() + " title=" + b.titleText.getText().toString().replace("\n","|") + " bmp=" + (ra.qrBitmap == null ? null : ra.qrBitmap.getWidth() + "x" + ra.qrBitmap.getHeight()) + " rows=" + rows(b));
            }
        }
    }
}
