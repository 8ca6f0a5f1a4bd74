/*
 * Robolectric tests that drive the main activity through its bottom navigation and check what the
 * settings tab's switches and rows do. The helpers click a tab by its content description, find
 * the one visible view with a label, and flip a switch, then reread the switch after the settings
 * tab is reselected. scan() draws a QR code into a bitmap, gives it to BarcodeView as the frame
 * and returns the intent the main activity started. openedBy() runs that intent as ResultActivity
 * to see which link it opens.
 */
package com.smart.scanner.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Vibrator;
import android.view.View;
import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.camera.CameraSettings;
import com.qr.scan.lens.R;
import com.smart.scanner.StartTest;
import com.smart.scanner.ui.main.MainActivity;
import com.smart.scanner.ui.result.ResultActivity;
import com.smart.scanner.ui.scan.ScanFragment;

import app.ui.browser.BrowserFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/** The settings tab: its three switches change what scanning and the result screen do; share and rate rows. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private MainActivity main;

    @Before
    public void start() {
        // Granted before launch, so the app already holds both permissions when it first checks.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main = StartTest.launch();
    }

    /** Clicks the bottom-navigation item with this title. */
    private void tab(int title) {
        ArrayList<View> found = new ArrayList<>();
        BottomNavigationView nav = main.findViewById(R.id.bottom_navigation);
        // Items are matched by content description, which holds the menu title; get(0) throws when
        // nothing matches.
        nav.findViewsWithText(found, main.getString(title), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        found.get(0).performClick();
        // Runs queued main-thread work so the tab change is done before any views are looked up.
        ShadowLooper.idleMainLooper();
    }

    /** The visible view showing this label. */
    private View labelled(int label) {
        ArrayList<View> found = new ArrayList<>();
        // Only visible views are searched, and a TextView matches when its text contains the
        // label, ignoring case.
        main.getWindow().getDecorView().findViewsWithText(found, main.getString(label), View.FIND_VIEWS_WITH_TEXT);
        // Exactly one match is required, so a label that also appears inside another visible text
        // fails here instead of picking the wrong view.
        assertEquals(1, found.size());
        return found.get(0);
    }

    private CompoundButton settingsSwitch(int label) {
        tab(R.string.menu_setting);
        return (CompoundButton) labelled(label);
    }

    /** Flips the switch with this label on a freshly opened settings tab; returns its new state seen after reopening the tab. */
    private boolean flip(int label) {
        CompoundButton sw = settingsSwitch(label);
        boolean before = sw.isChecked();
        sw.performClick();
        // Reselecting settings after the scan tab means the value is read from the tab shown anew,
        // not from the clicked widget.
        tab(R.string.menu_scan);
        boolean after = settingsSwitch(label).isChecked();
        assertEquals("the new value survives reopening the tab", !before, after);
        return after;
    }

    /** Shows a QR code of this text to the camera on the scan tab; returns the screen the scan opens. */
    private Intent scan(String text) throws Exception {
        tab(R.string.menu_scan);
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 200; y++) {
            for (int x = 0; x < 200; x++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
            }
        }
        BarcodeView.setFrame(bitmap);
        // Lets 300 ms of main-looper time pass while the frame is set; the frame is then cleared
        // so a later scan sees only its own code.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        BarcodeView.setFrame(null);
        // Removes and returns the next started intent, or null if there is none.
        return shadowOf(main).getNextStartedActivity();
    }

    private long vibrated() {
        // Duration of the last vibration Robolectric recorded, or 0 if there was none.
        return shadowOf((Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds();
    }

    @Test
    public void vibrateSwitchDecidesWhetherAScanVibrates() throws Exception {
        // Vibration starts on, so this flip turns it off and the scan vibrates 0 ms; the second
        // flip turns it on and the next scan records 100 ms.
        assertFalse(flip(R.string.label_vibrate));
        assertEquals(ResultActivity.class.getName(), scan("hello").getComponent().getClassName());
        assertEquals(0, vibrated());
        assertTrue(flip(R.string.label_vibrate));
        scan("hello again");
        assertEquals(100, vibrated());
    }

    /** Scans this text, opens the result screen the scan asks for and returns the link that screen opened by itself
     *  (in a browser app or in its in-app browser), or null. */
    private String openedBy(String text) throws Exception {
        ResultActivity screen = Robolectric.buildActivity(ResultActivity.class, scan(text)).setup().get();
        ShadowLooper.idleMainLooper();
        Intent started = shadowOf(screen).getNextStartedActivity();
        // A started activity must be a VIEW intent carrying the link; otherwise the link can only
        // be in the in-app browser.
        if (started != null) {
            assertEquals(Intent.ACTION_VIEW, started.getAction());
            return started.getDataString();
        }
        Fragment browser = screen.getSupportFragmentManager().findFragmentById(R.id.frame_content);
        // No fragment in frame_content means nothing was opened; any other fragment there fails
        // the BrowserFragment cast.
        return browser == null ? null : shadowOf(((BrowserFragment) browser).binding2.webView).getLastLoadedUrl();
    }

    @Test
    public void openUrlSwitchDecidesWhetherTheResultOpensTheLink() throws Exception {
        assertNull("off by default: the link is only shown", openedBy("https://example.com/a"));
        assertTrue(flip(R.string.label_open_url));
        assertEquals("https://example.com/a", openedBy("https://example.com/a"));
    }

    @Test
    public void autofocusSwitchDecidesTheCameraFocus() throws Exception {
        // Relies on the scan tab being shown at launch, since camera() casts the primary fragment
        // to ScanFragment.
        assertTrue("on by default", camera().isAutoFocusEnabled());
        assertFalse(flip(R.string.label_autofocus));
        // Reopened so camera() reads the settings of the scan tab shown after the switch changed.
        tab(R.string.menu_scan);
        assertFalse(camera().isAutoFocusEnabled());
        assertNull(camera().getFocusMode());
    }

    /** The settings the camera of the shown scan tab was started with. */
    private CameraSettings camera() {
        Fragment shown = main.navHostFragment.getChildFragmentManager().getPrimaryNavigationFragment();
        return ((ScanFragment) shown).binding.barcodeView.getBarcodeView().getCameraSettings();
    }

    @Test
    public void shareAndRateRowsStartTheirIntents() {
        tab(R.string.menu_setting);
        ((View) labelled(R.string.label_share_app).getParent()).performClick();
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals(main.getString(R.string.share) + " https://play.google.com/store/apps/details?id=" + main.getPackageName(),
                share.getStringExtra(Intent.EXTRA_TEXT));
        ((View) labelled(R.string.label_rate_app).getParent()).performClick();
        Intent rate = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=" + main.getPackageName(), rate.getDataString());
        ((View) labelled(R.string.label_language).getParent()).performClick();
        // The two earlier intents were already removed, so null means the language row started
        // nothing.
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
