/*
 * Covers the text-recognition flow end to end under Robolectric, against a local OCR server
 * started for each test. A generated JPEG is fed to the camera and travels through the language
 * screen and an optional crop to recognition. The result screen then saves the text as txt or pdf
 * through the document picker and shares it. Helpers poll the main looper while work on other
 * threads finishes, each with a deadline that fails the test instead of hanging. The server
 * records the last form it received, so tests check what the app sent as well as what it shows.
 */
package com.smart.scanner.ocr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.config.ConfigPrefs;

import com.qr.scan.lens.R;
import com.qr.scan.lens.server.OcrServer;
import com.smart.scanner.StartTest;
import com.smart.scanner.ui.main.MainActivity;
import com.smart.scanner.ui.ocr.ScanTextActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/** Text recognition: photo, language, crop, recognition through the local tesseract server, save and share. */
@RunWith(RobolectricTestRunner.class)
public class OcrTest {
    private OcrServer server;

    @Before
    public void startServer() throws Exception {
        ConfigPrefs.instance = null; // the app's singleton would keep an earlier test's preferences
        server = OcrServer.start(new InetSocketAddress("127.0.0.1", 0));
        // The app reads the OCR address and key from these properties, so they are set before any
        // screen is launched.
        System.setProperty("qrscanner.ocr.url", server.url());
        System.setProperty("qrscanner.ocr.key", OcrServer.DEFAULT_KEY);
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("qrscanner.ocr.url");
        System.clearProperty("qrscanner.ocr.key");
    }

    /** A white JPEG with the given lines in a large black font (none: blank). */
    private static byte[] picture(String... lines) {
        // A 1000 × 500 px canvas. Each line's baseline sits 250 px below the previous one (150,
        // then 400), so with two lines the first is in the top half and the second in the bottom
        // half; the crop test relies on this.
        Bitmap bitmap = Bitmap.createBitmap(1000, 500, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(90);
        for (int i = 0; i < lines.length; i++) {
            new Canvas(bitmap).drawText(lines[i], 40, 150 + 250 * i, paint);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Compressed as JPEG because the app saves each capture as a .jpg file; quality 95 keeps
        // the letters sharp.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        return out.toByteArray();
    }

    /** Runs the main looper until the activity starts another one (work runs on other threads). */
    private static Intent awaitStarted(Activity activity) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            // Drains the main looper before each check so work posted back from background threads
            // can run and start the next activity; the sleep gives those threads time between
            // rounds.
            ShadowLooper.idleMainLooper();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("nothing started by " + activity);
    }

    /** The activity started for a result (also taken off the list of started activities). */
    private static Intent startedForResult(Activity activity) {
        // A start-for-result is recorded in both lists, so the plain list is emptied too;
        // otherwise a later getNextStartedActivity would return this same start.
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // the same start
        }
        return intent;
    }

    /** Runs the main looper until the progress dialog is gone. */
    private static void awaitDialogGone(AICloudActivity activity) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        // Polls for up to 30 seconds, then asserts, so a timeout fails with a clear message rather
        // than hanging.
        while (activity.progressDialog.isShowing() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertFalse("the progress dialog goes away", activity.progressDialog.isShowing());
    }

    /** From the drawer's "scan text" row: the camera takes the picture and the language screen opens on it. */
    private static ActivityController<AICloudActivity> photograph(byte[] jpeg) throws InterruptedException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = StartTest.launch();
        ListView drawer = main.binding.drawerList;
        String label = main.getString(R.string.menu_ocr);
        // The row is found by its title rather than a fixed index, so reordering the drawer does
        // not break the test.
        int row = 0;
        while (!label.equals(main.drawerAdapter.items.get(row).title)) {
            row++;
        }
        // performItemClick needs the row's view, so the adapter builds one; the position is also
        // passed as the id.
        drawer.performItemClick(drawer.getAdapter().getView(row, null, drawer), row, row);
        Intent scanIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(ScanTextActivity.class.getName(), scanIntent.getComponent().getClassName());
        ScanTextActivity scan = Robolectric.buildActivity(ScanTextActivity.class, scanIntent).setup().get();
        // The JPEG is handed to the camera view before the shutter is pressed.
        scan.cameraView.setPicture(jpeg);
        scan.findViewById(R.id.btn_capture).performClick();
        // The picture is saved on another thread, so the test waits for the language screen to
        // start instead of reading it at once.
        Intent next = awaitStarted(scan);
        assertEquals(AICloudActivity.class.getName(), next.getComponent().getClassName());
        // Returned as a controller so a test can recreate the screen.
        return Robolectric.buildActivity(AICloudActivity.class, next).setup();
    }

    private static Bitmap shown(Activity activity) {
        return ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.img)).getDrawable()).getBitmap();
    }

    private static void drag(View view, float fromX, float fromY, float toX, float toY) {
        long t = SystemClock.uptimeMillis();
        // One down, one move and one up, so the whole drag arrives as a single delta from start to
        // end.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, toX, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    /** Saves through the options dialog and the document picker; returns what was written. */
    private static byte[] save(AICloudResultActivity result, boolean pdf, String mime) throws InterruptedException {
        result.findViewById(R.id.save).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Idling lays out the dialog so the visible-rect and line-count checks below see measured
        // views.
        ShadowLooper.idleMainLooper();
        // Each choice and button shows whole, on one line, inside the window.
        for (int id : new int[]{R.id.radioButtonTxt, R.id.radioButtonPdf, R.id.btn_cancel, R.id.btn_save}) {
            TextView choice = dialog.findViewById(id);
            Rect shown = new Rect();
            // The visible rect equals the full view size only if no part of the view is cut off by
            // the window.
            assertTrue(choice.getGlobalVisibleRect(shown) && shown.width() == choice.getWidth() && shown.height() == choice.getHeight());
            assertEquals(1, choice.getLineCount());
        }
        if (pdf) {
            ((RadioButton) dialog.findViewById(R.id.radioButtonPdf)).performClick();
        }
        dialog.findViewById(R.id.btn_save).performClick();
        assertFalse(dialog.isShowing());
        Intent picker = startedForResult(result);
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, picker.getAction());
        assertEquals(mime, picker.getType());
        Uri uri = Uri.parse("content://com.example.documents/document/" + (pdf ? "words.pdf" : "words.txt"));
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        // Writes to this uri land in the buffer, so the bytes the app saves can be read back and
        // returned.
        shadowOf(result.getContentResolver()).registerOutputStream(uri, written);
        // Cleared so the caller's toast check sees the toast from this save, not from an earlier
        // one.
        ShadowToast.reset();
        // Delivers the picker's answer as if the user had chosen the file, with the uri in the
        // data.
        shadowOf(result).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(uri));
        View progress = result.findViewById(R.id.progress_save);
        long end = System.currentTimeMillis() + 10000;
        // Saving runs off the UI thread and the progress view stays visible until it finishes; the
        // loop waits at most 10 seconds.
        while (progress.getVisibility() == View.VISIBLE && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertFalse(progress.getVisibility() == View.VISIBLE);
        return written.toByteArray();
    }

    @Test
    public void photoCroppedAndRecognizedShowsTheWordsSavesAndSharesThem() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AICloudActivity cloud = photograph(picture("PRINTED WORDS", "CROPPED AWAY")).get();
        // The language screen shows the captured picture at its full 1000 px width, and the saved
        // file keeps the 500 px height.
        assertEquals(1000, shown(cloud).getWidth());
        assertEquals(500, BitmapFactory.decodeFile(AICloudActivity.imagePath).getHeight());

        // Crop: the bottom edge of the frame is dragged up to the middle of the picture.
        cloud.findViewById(R.id.btn_crop).performClick();
        Intent cropIntent = startedForResult(cloud);
        CropActivity crop = Robolectric.buildActivity(CropActivity.class, cropIntent).setup().get();
        ShadowLooper.idleMainLooper();
        // The bottom-right corner and the middle of the right edge, in picture pixels, mapped to
        // screen points through the crop view's image matrix.
        float[] corner = {1000, 500};
        float[] middle = {1000, 250};
        crop.cropView.getImageMatrix().mapPoints(corner);
        crop.cropView.getImageMatrix().mapPoints(middle);
        // Starting 2 px inside the corner falls within the corner's touch square, so the
        // bottom-right corner is dragged. Both ends share the same x, so only the bottom edge
        // moves, up by about 250 picture pixels, which leaves the second text line outside the
        // frame.
        drag(crop.cropView, corner[0] - 2, corner[1] - 2, middle[0] - 2, middle[1]);
        crop.findViewById(R.id.btn_crop).performClick();
        assertTrue(crop.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        // Activities built separately do not pass results to each other here, so the crop result
        // is handed to the language screen by hand.
        shadowOf(cloud).receiveResult(cropIntent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        int height = BitmapFactory.decodeFile(AICloudActivity.imagePath).getHeight();
        // About half of 500 pixels, with slack for the 2 px offset of the drag and for rounding at
        // the current scale.
        assertTrue("cropped to about half: " + height, height > 230 && height < 270);
        assertEquals("the preview reloads", height, shown(cloud).getHeight());

        // Recognize
        cloud.findViewById(R.id.btn_go).performClick();
        // The dialog appears right on the click, while recognition runs elsewhere.
        assertTrue(cloud.progressDialog.isShowing());
        Intent resultIntent = awaitStarted(cloud);
        assertFalse(cloud.progressDialog.isShowing());
        // No language was picked, so the default code is sent.
        assertEquals("eng", server.lastForm.get("language"));
        AICloudResultActivity result = Robolectric.buildActivity(AICloudResultActivity.class, resultIntent).setup().get();
        String text = ((TextView) result.findViewById(R.id.text)).getText().toString();
        // Only the first line remains after the crop, so the second must not appear in the text.
        assertEquals("PRINTED WORDS", text.trim());
        assertEquals(height, shown(result).getHeight());

        // Save as txt, then as pdf (the choice is kept in prefs "scanner_config"; PdfDocument's natives: ShadowPdfDocument).
        assertEquals(text, new String(save(result, false, "text/plain"), StandardCharsets.UTF_8));
        assertEquals(result.getString(R.string.save), ShadowToast.getTextOfLatestToast());
        byte[] bytes = save(result, true, "application/pdf");
        String pdf = new String(bytes, StandardCharsets.ISO_8859_1);
        // The file must have a PDF header, a 210 by 297 page and a JPEG-encoded image (DCTDecode),
        // so the page is stored as a picture.
        assertTrue(pdf.startsWith("%PDF-") && pdf.contains("/MediaBox [0 0 210 297]") && pdf.contains("/DCTDecode"));
        assertEquals(result.getString(R.string.save), ShadowToast.getTextOfLatestToast());
        // The JPEG bytes run from just after the "stream" line that follows the DCTDecode entry up
        // to the next "endstream"; the +7 skips "stream\n" itself.
        int jpeg = pdf.indexOf("stream\n", pdf.indexOf("/DCTDecode")) + 7;
        Bitmap page = BitmapFactory.decodeByteArray(bytes, jpeg, pdf.indexOf("\nendstream", jpeg) - jpeg);
        int[] pixels = new int[210 * 297];
        // The page image is read as 210 × 297 pixels, one pixel per page unit.
        page.getPixels(pixels, 0, 210, 0, 0, 210, 297);
        assertTrue("the 4-unit text is drawn (grey at one pixel a unit)", Arrays.stream(pixels).anyMatch(p -> Color.red(p) < 200));
        // The pdf choice is remembered under textSaveFormat in the scanner_config preferences.
        assertEquals("pdf", app.getSharedPreferences("scanner_config", 0).getString("textSaveFormat", null));

        // Share
        result.findViewById(R.id.share).performClick();
        Intent share = shadowOf(result).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // The share intent carries the recognised text itself, not a file.
        assertEquals(text, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void recreatedScreensKeepPictureAndTextAndLongTextRunsOverPdfPages() throws Exception {
        ActivityController<AICloudActivity> cloud = photograph(picture("WORDS"));
        // After recreate, the picture must still be shown at its full width.
        cloud.recreate();
        assertEquals(1000, shown(cloud.get()).getWidth());

        // The result screen gets its text as OcrTask hands it over; 100 lines are more than one page holds.
        StringBuilder lines = new StringBuilder();
        for (int i = 1; i <= 100; i++) {
            lines.append("line ").append(i).append('\n');
        }
        // The result screen takes its picture path and text from static fields, so they are set
        // here directly instead of running recognition.
        AICloudResultActivity.imagePath = AICloudActivity.imagePath;
        AICloudResultActivity.resultText = lines.toString();
        // Built without an intent, since everything the screen needs is in the static fields.
        ActivityController<AICloudResultActivity> result = Robolectric.buildActivity(AICloudResultActivity.class).setup();
        result.recreate();
        assertEquals(lines.toString(), ((TextView) result.get().findViewById(R.id.text)).getText().toString());
        assertEquals(1000, shown(result.get()).getWidth());
        String pdf = new String(save(result.get(), true, "application/pdf"), StandardCharsets.ISO_8859_1);
        // /Count 2 in the page tree means the 100 lines were laid out over two pages.
        assertTrue(pdf.contains("/Count 2"));
    }

    @Test
    public void pickedLanguageIsStoredCheckedAndSent() throws Exception {
        AICloudActivity cloud = photograph(picture("LANGUAGE")).get();
        RecyclerView list = cloud.findViewById(R.id.rv);
        ShadowLooper.idleMainLooper();
        // More than 20 rows means the full language list loaded, with English expected first and
        // checked.
        assertTrue(list.getChildCount() > 20);
        assertEquals("English", ((TextView) list.getChildAt(0).findViewById(R.id.text1)).getText().toString());
        assertTrue("eng is checked by default", ((RadioButton) list.getChildAt(0).findViewById(R.id.checkBox)).isChecked());
        int japanese = -1;
        for (int i = 0; i < list.getChildCount(); i++) {
            // Japanese is found by its native name, shown in brackets in the second text view.
            if ("(日本語)".contentEquals(((TextView) list.getChildAt(i).findViewById(R.id.text2)).getText())) {
                japanese = i;
            }
        }
        list.getChildAt(japanese).performClick();
        ShadowLooper.idleMainLooper();
        // The pick is stored under ocr_language_code in default_config, a different preferences
        // file from the scanner_config that holds the save format.
        assertEquals("jpn", cloud.getSharedPreferences("default_config", 0).getString("ocr_language_code", null));
        assertTrue(((RadioButton) list.getChildAt(japanese).findViewById(R.id.checkBox)).isChecked());
        // Only one row is checked at a time.
        assertFalse(((RadioButton) list.getChildAt(0).findViewById(R.id.checkBox)).isChecked());

        cloud.findViewById(R.id.btn_go).performClick();
        awaitDialogGone(cloud);
        assertEquals("jpn", server.lastForm.get("language"));
        assertEquals("engine 1 outside the engine-2 languages", "1", server.lastForm.get("OCREngine"));
        assertEquals("JPG", server.lastForm.get("filetype"));
        assertEquals(OcrServer.DEFAULT_KEY, server.lastForm.get("apikey"));
    }

    @Test
    public void blankPictureOrStoppedServerGivesNoResultAndNoDialog() throws Exception {
        AICloudActivity cloud = photograph(picture()).get();
        cloud.findViewById(R.id.btn_go).performClick();
        awaitDialogGone(cloud);
        // A blank picture gives no text: the app shows a toast and stays on this screen.
        assertEquals("No Result.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(cloud).getNextStartedActivity());

        // Stopping the server then checks the network-failure path, which must end the same way.
        server.stop();
        ShadowToast.reset();
        cloud.findViewById(R.id.btn_go).performClick();
        // The dialog still appears on the click even though the request will fail.
        assertTrue(cloud.progressDialog.isShowing());
        awaitDialogGone(cloud);
        assertEquals("No Result.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(cloud).getNextStartedActivity());
    }
}
