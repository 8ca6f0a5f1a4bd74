/*
 * Exercises the scan tab of MainActivity under Robolectric: camera permission answers, camera
 * scans fed through BarcodeView.setFrame, gallery picks returned as activity results, and the
 * torch, camera-switch, zoom and tab-change controls. Each test launches the main screen with
 * StartTest.launch, finds ScanFragment as the nav host's primary fragment and feeds it a picture
 * drawn with ZXing writers. It then reads the "qr_bar" preferences, the vibrator, the toasts and
 * the next started activity. assertResultScreenShows opens ResultActivity with the produced intent
 * to confirm the scanned text reaches that screen.
 */
package com.smart.scanner.ui.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.oned.Code128Writer;
import com.google.zxing.qrcode.QRCodeWriter;
import com.journeyapps.barcodescanner.BarcodeView;
import com.qr.scan.lens.R;
import com.smart.scanner.StartTest;
import com.smart.scanner.ui.main.MainActivity;
import com.smart.scanner.ui.result.ResultActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/** The scan tab: camera permission, camera and gallery scans, and the camera controls. */
@RunWith(RobolectricTestRunner.class)
public class ScanTest {

    @After
    public void takeAwayFrame() {
        // The camera's frame is device state that outlives one test.
        BarcodeView.setFrame(null);
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static SharedPreferences prefs() {
        return app().getSharedPreferences("qr_bar", Context.MODE_PRIVATE);
    }

    private static void grantCamera() {
        // Granted before launch in most tests, so the tab can start the camera without a
        // permission dialog.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static Bitmap picture(BitMatrix m) {
        Bitmap b = Bitmap.createBitmap(m.getWidth(), m.getHeight(), Bitmap.Config.ARGB_8888);
        for (int y = 0; y < m.getHeight(); y++) {
            for (int x = 0; x < m.getWidth(); x++) {
                // Dark modules become opaque black and light ones opaque white, giving a picture
                // ZXing can read back.
                b.setPixel(x, y, m.get(x, y) ? 0xff000000 : 0xffffffff);
            }
        }
        return b;
    }

    private static Bitmap qr(String text) throws Exception {
        // Makes a 300 by 300 QR picture; code128 below makes a 400 by 150 one.
        return picture(new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300));
    }

    private static Bitmap code128(String text) throws Exception {
        return picture(new Code128Writer().encode(text, BarcodeFormat.CODE_128, 400, 150));
    }

    private static String decode(Bitmap b) throws Exception {
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        // Decodes with ZXing directly and with TRY_HARDER, so the pictures are checked without
        // going through the app; it throws NotFoundException when no code is found.
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(b.getWidth(), b.getHeight(), px))),
                java.util.Collections.singletonMap(DecodeHintType.TRY_HARDER, Boolean.TRUE)).getText();
    }

    private static ScanFragment scanTab(MainActivity main) {
        // While the scan tab is selected, its fragment is the nav host's primary navigation
        // fragment.
        return (ScanFragment) main.navHostFragment.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static Vibrator vibrator() {
        return (Vibrator) app().getSystemService(Context.VIBRATOR_SERVICE);
    }

    /** Holds the picture up to the camera and lets the scan run its 200 ms delay. */
    private static void showCamera(Bitmap frame) {
        BarcodeView.setFrame(frame);
        // 300 ms of looper time covers the scan's 200 ms delay plus the work posted after it.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
    }

    /** Answers the system's permission dialog opened for the fragment's request (code 101). */
    private static void answerPermissionDialog(MainActivity main, int camera, int storage) {
        ShadowLooper.idleMainLooper();
        ShadowActivity.IntentForResult dialog;
        // Skips other for-result starts until one with code 101. Only the low 16 bits are
        // compared, because a request code started from a fragment can reach the activity with
        // extra bits above the fragment's own code.
        while ((dialog = shadowOf(main).getNextStartedActivityForResult()) != null && (dialog.requestCode & 0xffff) != 101) {
        }
        assertNotNull("the camera permission is asked for", dialog);
        String[] asked = dialog.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        assertTrue(java.util.Arrays.asList(asked).contains(Manifest.permission.CAMERA));
        // The camera gets the camera answer, and every other permission asked for gets the storage
        // answer, in the order asked.
        int[] results = new int[asked.length];
        for (int i = 0; i < asked.length; i++) {
            results[i] = asked[i].equals(Manifest.permission.CAMERA) ? camera : storage;
        }
        // The answer is delivered as the system's permission activity would deliver it, with the
        // names and results extras, so the fragment's permission callback runs.
        shadowOf(main).receiveResult(dialog.intent, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
        ShadowLooper.idleMainLooper();
    }

    /** The next screen the app opened, skipping the system's dialogs and pickers. */
    private static Intent nextScreen(MainActivity main) {
        Intent started;
        // Intents without a component, such as choosers or system dialogs, are skipped; null means
        // the app opened no screen.
        while ((started = shadowOf(main).getNextStartedActivity()) != null && started.getComponent() == null) {
        }
        return started;
    }

    /** Picks a file in the gallery opened by the gallery button. */
    private static void pickInGallery(MainActivity main, ScanFragment tab, File file) {
        tab.binding.galleryButton.performClick();
        // The gallery button starts a chooser for result that wraps GET_CONTENT for images; the
        // file URI is returned as the picked content.
        ShadowActivity.IntentForResult chooser = shadowOf(main).getNextStartedActivityForResult();
        Intent pick = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        shadowOf(main).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // Gives the gallery decode the same 300 ms the camera path gets.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
    }

    private static File save(Bitmap b, String name) throws Exception {
        File file = new File(app().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Walks the whole view tree depth first, adding one line for each TextView's text.
     */
    private static void collectTexts(View view, StringBuilder out) {
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static void assertResultScreenShows(Intent intent, String text) {
        // setup runs the result screen up to resumed, so its bound texts are in place before they
        // are collected.
        ResultActivity result = Robolectric.buildActivity(ResultActivity.class, intent).setup().get();
        StringBuilder shown = new StringBuilder();
        collectTexts(result.getWindow().getDecorView(), shown);
        assertTrue(shown.toString(), shown.toString().contains(text));
    }

    @Test
    public void cameraPermissionRefusedShowsButtonThatAsksAgain() throws Exception {
        // The launch leaves a camera permission request pending, which is answered below with the
        // camera denied.
        MainActivity main = StartTest.launch();
        ScanFragment tab = scanTab(main);
        // camera refused, storage allowed: the camera stays off
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        answerPermissionDialog(main, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED);
        assertEquals(main.getString(R.string.permission_not_granted), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, tab.binding.actionButton.getVisibility());
        assertFalse(tab.binding.barcodeView.getBarcodeView().isPreviewActive());

        // The action button asks again; granting now hides the button and lets the camera scan.
        tab.binding.actionButton.performClick();
        grantCamera();
        answerPermissionDialog(main, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED);
        assertEquals(View.GONE, tab.binding.actionButton.getVisibility());
        showCamera(qr("allowed at last"));
        Intent next = nextScreen(main);
        assertEquals(ResultActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void cameraScanOfQrCodeOpensResultWithCapture() throws Exception {
        grantCamera();
        MainActivity main = StartTest.launch();
        ScanFragment tab = scanTab(main);
        String text = "T4 camera scan " + System.nanoTime();
        // the code sits in the lower right corner of the camera's frame
        Bitmap frame = Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888);
        frame.eraseColor(0xffffffff);
        new Canvas(frame).drawBitmap(qr(text), 300, 300, null);
        showCamera(frame);

        assertFalse("the preview pauses", tab.binding.barcodeView.getBarcodeView().isPreviewActive());
        // With default settings a scan vibrates for 100 ms, stores the text with colour -16777216,
        // and dates it in dd.MM.yyyy HH:mm form.
        assertEquals(100L, shadowOf(vibrator()).getMilliseconds());
        assertEquals(text, prefs().getString("result_list_of_scanned", null));
        assertEquals("-16777216", prefs().getString("color_list_of_scanned", null));
        assertTrue(prefs().getString("date_list_of_scanned", "").matches("\\d\\d\\.\\d\\d\\.\\d{4} \\d\\d:\\d\\d"));
        Intent next = nextScreen(main);
        assertEquals(ResultActivity.class.getName(), next.getComponent().getClassName());
        // Key 1 with position 0 tells the result screen to show the newest scan along with the
        // capture.
        assertEquals(1, next.getIntExtra("key", -1));
        assertEquals(0, next.getIntExtra("position", -1));
        File capture = new File(next.getStringExtra("path_captured_qr"));
        assertEquals("capture.png", capture.getName());
        // The capture file appears asynchronously: wait up to 5 s (50 rounds of 100 ms) for it,
        // then 200 ms more for the write to finish.
        for (int i = 0; i < 50 && !capture.exists(); i++) {
            Thread.sleep(100);
        }
        Thread.sleep(200);
        Bitmap cropped;
        try (FileInputStream in = new FileInputStream(capture)) {
            cropped = BitmapFactory.decodeStream(in);
        }
        assertEquals("the saved crop holds the code", text, decode(cropped));
        // Both sides under 400 px show the picture was cut down from the 600 px frame to about the
        // 300 px code.
        assertTrue("the crop is about the code alone", cropped.getWidth() < 400 && cropped.getHeight() < 400);
        assertResultScreenShows(next, text);
    }

    @Test
    public void cameraScanOfBarcodeAppendsPrefixedText() throws Exception {
        grantCamera();
        // Seeding one earlier entry shows that a new scan is appended rather than replacing the
        // list.
        prefs().edit().putString("result_list_of_scanned", "earlier scan").commit();
        MainActivity main = StartTest.launch();
        showCamera(code128("T4-128"));
        assertEquals("earlier scan\u203cbarcode:T4-128", prefs().getString("result_list_of_scanned", null));
        assertEquals(ResultActivity.class.getName(), nextScreen(main).getComponent().getClassName());
    }

    @Test
    public void galleryScanOpensResultWithoutCapture() throws Exception {
        grantCamera();
        // With vibrate set to false, the vibrator must stay untouched (0 ms).
        prefs().edit().putBoolean("vibrate", false).commit();
        MainActivity main = StartTest.launch();
        String text = "T4 gallery scan " + System.nanoTime();
        pickInGallery(main, scanTab(main), save(qr(text), "picked.png"));

        Intent next = nextScreen(main);
        assertEquals(ResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("key", -1));
        // Gallery scans pass an empty capture path, so the result screen gets no camera picture.
        assertEquals("", next.getStringExtra("path_captured_qr"));
        assertEquals(text, prefs().getString("result_list_of_scanned", null));
        assertEquals("vibrate is off", 0L, shadowOf(vibrator()).getMilliseconds());
        assertResultScreenShows(next, text);
    }

    @Test
    public void galleryTurnsPictureAndReportsMissingCodeOrFile() throws Exception {
        grantCamera();
        MainActivity main = StartTest.launch();
        ScanFragment tab = scanTab(main);

        // An empty 200 by 200 picture reads as nothing found and a missing file gives error_file;
        // neither stores a result nor opens a screen.
        pickInGallery(main, tab, save(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888), "blank.png"));
        assertEquals(main.getString(R.string.error_nothing_find), ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        pickInGallery(main, tab, new File(app().getCacheDir(), "gone.png"));
        assertEquals(main.getString(R.string.error_file), ShadowToast.getTextOfLatestToast());
        assertNull(prefs().getString("result_list_of_scanned", null));
        assertNull(nextScreen(main));

        // A barcode at 45 degrees is only read once the picture is turned back.
        Bitmap straight = code128("T4-TILT");
        Matrix turn = new Matrix();
        turn.postRotate(-45);
        // Rotating by -45 degrees with filtering enlarges the bitmap and leaves transparent
        // corners, so it is painted onto a white page of the same size.
        Bitmap tilted = Bitmap.createBitmap(straight, 0, 0, straight.getWidth(), straight.getHeight(), turn, true);
        Bitmap page = Bitmap.createBitmap(tilted.getWidth(), tilted.getHeight(), Bitmap.Config.ARGB_8888);
        page.eraseColor(0xffffffff);
        new Canvas(page).drawBitmap(tilted, 0, 0, null);
        // Proves plain ZXing cannot read the tilted page: fail throws an AssertionError, not a
        // NotFoundException, so a successful read fails the test.
        try {
            fail("read unturned: " + decode(page));
        } catch (NotFoundException expected) {
        }
        // The app still reads the page, storing "barcode:T4-TILT" as the only entry, since the
        // earlier picks stored nothing.
        pickInGallery(main, tab, save(page, "tilted.png"));
        assertEquals("barcode:T4-TILT", prefs().getString("result_list_of_scanned", null));
        assertNotNull(nextScreen(main));
    }

    @Test
    public void torchCameraSwitchZoomAndLeavingTab() throws Exception {
        // Registers a back camera as id 0 and a front one as id 1, so switching has two cameras to
        // move between.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, back);
        ShadowCamera.addCameraInfo(1, front);
        grantCamera();
        MainActivity main = StartTest.launch();
        ScanFragment tab = scanTab(main);
        BarcodeView camera = tab.binding.barcodeView.getBarcodeView();

        // Turning the torch on sets the "flash" preference and swaps the icon to ic_flash_off; a
        // second press turns the torch and the preference back off.
        tab.binding.torchButton.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(camera.isTorchOn());
        assertTrue(prefs().getBoolean("flash", false));
        assertEquals(R.drawable.ic_flash_off, shadowOf(tab.binding.torchButton.getDrawable()).getCreatedFromResId());
        tab.binding.torchButton.performClick();
        assertFalse(camera.isTorchOn());
        assertFalse(prefs().getBoolean("flash", true));

        // flashButton switches the requested camera id between 0 and 1, saves it as "cam_id", and
        // keeps the preview running.
        tab.binding.flashButton.performClick();
        assertEquals(1, camera.getCameraSettings().getRequestedCameraId());
        assertEquals(1, prefs().getInt("cam_id", -1));
        assertTrue(camera.isPreviewActive());
        tab.binding.flashButton.performClick();
        assertEquals(0, camera.getCameraSettings().getRequestedCameraId());
        assertEquals(0, prefs().getInt("cam_id", -1));

        // Seek bar progress maps to zoom as progress / 100, so 40 gives 0.40; each zoom button
        // step is 0.01, so one press in gives 0.41 and two presses out give 0.39.
        tab.binding.zoomSeekBar.setProgress(40);
        assertEquals(0.40f, tab.binding.barcodeView.getZoom(), 1e-6);
        tab.binding.zoomInButton.performClick();
        assertEquals(0.41f, tab.binding.barcodeView.getZoom(), 1e-6);
        tab.binding.zoomOutButton.performClick();
        tab.binding.zoomOutButton.performClick();
        assertEquals(0.39f, tab.binding.barcodeView.getZoom(), 1e-6);

        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.historyFragment);
        // Leaving for the history tab stops the preview and resets zoom to 0, and a frame shown
        // afterwards opens no screen.
        ShadowLooper.idleMainLooper();
        assertFalse(camera.isPreviewActive());
        assertEquals(0f, tab.binding.barcodeView.getZoom(), 0f);
        showCamera(qr("not while away"));
        assertNull(nextScreen(main));
    }
}
