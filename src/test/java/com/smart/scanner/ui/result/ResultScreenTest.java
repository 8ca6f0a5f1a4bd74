/*
 * Drives ResultActivity under Robolectric the way the scan and history screens open it. History
 * entries are written through SharedPrefsSettingsStore, an intent carrying the "key" mode and a
 * list position starts the activity, and each test then clicks rows of its ContentBindingBase and
 * checks the intents, toasts, clipboard, files and dialogs that follow. The helpers work in one
 * flow: store fills the lists, start opens the screen and waits for its code picture, and click
 * presses a row and polls the looper until an activity starts or a final toast appears. Stored
 * lists, granted permissions and settings persist within one test, so later steps of a test see
 * what earlier steps set.
 */
package com.smart.scanner.ui.result;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import app.settings.store.SharedPrefsSettingsStore;
import app.ui.binding.ContentBindingBase;
import app.ui.browser.BrowserFragment;

import com.qr.scan.lens.R;
import com.smart.scanner.App;
import com.smart.scanner.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** The result screen, opened the ways the scan and history screens open it, and its action rows. */
@RunWith(RobolectricTestRunner.class)
public class ResultScreenTest {

    /**
     * Sample payloads reused across tests. The WIFI string escapes a semicolon in the SSID and a
     * colon in the password, and the tests expect both shown and used unescaped, as "Home;Net" and
     * "secret:1".
     */
    static final String VCARD = "BEGIN:VCARD\nVERSION:3.0\nN:Doe;John\nFN:John Doe\nTEL:+1555\nEMAIL:j@d.org\nEND:VCARD";
    static final String WIFI = "WIFI:S:Home\\;Net;T:WPA;P:secret\\:1;;";
    static final String MATMSG = "MATMSG:TO:a@b.org;SUB:Hi;BODY:Body text;;";

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Appends the texts (oldest first) to the history through the app's store, as the scan / generate screens do. */
    static void store(boolean created, String color, String... texts) {
        SharedPrefsSettingsStore s = new SharedPrefsSettingsStore(app(), "qr_bar");
        ArrayList<String> dates = new ArrayList<>();
        ArrayList<String> colors = new ArrayList<>();
        for (int i = 0; i < texts.length; i++) {
            // Gives text i the day i+1, so the first text stored is dated 01.02.2024 10:00 and the
            // second 02.02.2024 10:00; tests check the date to confirm which entry is shown.
            dates.add("0" + (i + 1) + ".02.2024 10:00");
            colors.add(color);
        }
        // Created and scanned entries have separate lists of results, dates and colours; all three
        // are set with equal lengths so that index i of each belongs to the same entry.
        if (created) {
            s.setCreatedResults(new ArrayList<>(Arrays.asList(texts)));
            s.setCreatedDates(dates);
            s.setCreatedColors(colors);
        } else {
            s.setScannedResults(new ArrayList<>(Arrays.asList(texts)));
            s.setScannedDates(dates);
            s.setScannedColors(colors);
        }
    }

    /** Starts the screen with the extras ScanFragment (key 1) or HistoryFragment (keys 2, 3) give it. */
    static ResultActivity start(int key, int position, String capturedPath) {
        Intent intent = new Intent(app(), ResultActivity.class);
        intent.putExtra("key", key);
        intent.putExtra("position", position);
        // Only mode 1 carries a captured picture path; the history modes 2 and 3 leave the extra
        // out.
        if (key == 1) {
            intent.putExtra("path_captured_qr", capturedPath);
        }
        // setup runs create, start and resume, but the code bitmap may not be ready when it
        // returns, so the method polls until qrBitmap is set before handing the activity back.
        final ResultActivity ra = Robolectric.buildActivity(ResultActivity.class, intent).setup().get();
        await(() -> ra.qrBitmap != null);
        return ra;
    }

    /** A scanned result: stored as ScanFragment stores it (black), opened from the history. */
    static ResultActivity scanned(String text) {
        // With a single stored text, position 0 of the history in mode 2 is that text.
        store(false, "-16777216", text);
        return start(2, 0, null);
    }

    static void await(BooleanSupplier done) {
        // Runs up to 500 rounds of a 10 ms sleep plus a looper drain, about five seconds, so work
        // finished off the main thread can post its result before the check; the final assert
        // fails the test with "timed out" if the condition never holds.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            sleep();
            ShadowLooper.idleMainLooper();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    static void sleep() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            // An interrupt ends the test as an error instead of silently cutting the wait short.
            throw new AssertionError(e);
        }
    }

    /** Clicks a row; returns the next started activity (after an asynchronous save too). */
    static Intent click(Activity a, View row) {
        // performClick runs the listener even on a hidden view, so visibility is asserted first to
        // test only rows the user can reach.
        assertEquals("row shown", View.VISIBLE, row.getVisibility());
        // Clearing old toasts lets the loop below tell a toast raised by this click from an
        // earlier one.
        ShadowToast.reset();
        row.performClick();
        final Intent[] next = new Intent[1];
        // Polls for about three seconds (300 rounds of 10 ms). It stops on the first started
        // activity, or on a toast that does not begin with "Prep", which ends actions that only
        // report through a toast; a "Prep" toast keeps the wait going. Returns null when no
        // activity started, as for copy or the in-app browser.
        for (int i = 0; i < 300 && next[0] == null; i++) {
            ShadowLooper.idleMainLooper();
            next[0] = shadowOf(a).getNextStartedActivity();
            String toast = ShadowToast.getTextOfLatestToast();
            if (next[0] == null && toast != null && !toast.startsWith("Prep")) {
                break;
            }
            sleep();
        }
        return next[0];
    }

    static Bitmap decode(String path) throws Exception {
        try (FileInputStream in = new FileInputStream(path)) {
            return BitmapFactory.decodeStream(in);
        }
    }

    /**
     * Share and mail rows start a chooser. The intent being chosen for sits in EXTRA_INTENT, and
     * the action check fails early if a plain intent arrived instead.
     */
    static Intent inner(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    static String clip() {
        ClipboardManager cm = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        // Reads the first item of the primary clip, so it throws if nothing was copied.
        return cm.getPrimaryClip().getItemAt(0).getText().toString();
    }

    /**
     * Turns row visibilities into a string of 1 for VISIBLE and 0 for anything else, in argument
     * order. One expected string such as "11100000000" then checks every row at once.
     */
    static String shown(View... rows) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < rows.length; i++) {
            s.append(rows[i].getVisibility() == View.VISIBLE ? "1" : "0");
        }
        return s.toString();
    }

    @Test
    public void eachKindShowsItsTitleIconTextDateAndRows() {
        // rows: copy, share, open link, search, call, sms, send mail, mail contact, add contact, wifi, password
        Object[][] kinds = {
                {"https://example.org/A?q=B", R.string.result_url, R.drawable.ic_language, "https://example.org/A?q=B", "11100000000"},
                {"tel:+123456789", R.string.result_phone, R.drawable.ic_phone, "+123456789", "11001100100"},
                {"someone@example.org", R.string.result_email, R.drawable.ic_email, "someone@example.org", "11000010000"},
                {MATMSG, R.string.result_email, R.drawable.ic_email, "E-mail: a@b.org\n\nSubject: Hi\n\nContent: Body text", "11000011000"},
                {"SMSTO:12345:hello", R.string.result_sms, R.drawable.ic_sms, "Phone: 12345\n\nContent: hello", "11000100000"},
                {WIFI, R.string.result_wifi, R.drawable.ic_wifi, "SSID: Home;Net\n\nSercurity: WPA\n\nPassword: secret:1\n\nHidden: false", "11000000011"},
                {VCARD, R.string.result_vcard, R.drawable.ic_contact, "Name: John Doe\n\nPhone: +1555\n\nEmail: j@d.org", "11001110100"},
                {"MECARD:N:Doe;TEL:123", R.string.result_vcard, R.drawable.ic_contact, "Name: Doe\n\nPhone: 123", "11001100100"},
                {"barcode:123456789012", R.string.result_barcode, R.drawable.ic_barcode, "123456789012", "11010000000"},
                {"just some words", R.string.result_text, R.drawable.ic_text, "just some words", "11010000000"},
        };
        // Each kind opens a fresh screen on a history holding only that text. The table's last
        // column follows the row order named above: a URL shows copy, share and open link, giving
        // "11100000000".
        for (Object[] kind : kinds) {
            ResultActivity ra = scanned((String) kind[0]);
            ContentBindingBase b = ra.resultBinding;
            assertEquals(ra.getString((Integer) kind[1]), b.subtitleText.getText().toString());
            // getCreatedFromResId reports which drawable resource the badge was created from, so
            // the check compares resource ids rather than pixels.
            assertEquals((int) (Integer) kind[2], shadowOf(b.badgeIcon.getDrawable()).getCreatedFromResId());
            // MATMSG, SMS, Wi-Fi and contact texts are shown as labelled fields separated by blank
            // lines; trim ignores whitespace at either end of the shown text.
            assertEquals(kind[3], b.titleText.getText().toString().trim());
            assertEquals("01.02.2024 10:00", b.bodyText.getText().toString());
            // The stored text serves as the failure message, so a mismatch names the kind that
            // broke; the rows are passed in the same order as the list at the top of this test.
            assertEquals((String) kind[0], kind[4], shown(b.itemLayoutC, b.sectionLayoutE, b.itemLayoutE, b.sectionLayoutB, b.itemLayoutA,
                    b.sectionLayoutD, b.sectionLayoutC, b.contentLayout, b.headerLayout, b.itemLayoutB, b.itemLayoutD));
            // the code is drawn from the stored text: a barcode as CODE_128, everything else as QR
            assertEquals(((String) kind[0]).startsWith("barcode:") ? 640 : 1080, ra.qrBitmap.getHeight());
        }
    }

    @Test
    public void modesPickTheirItemColourAndPicture() throws Exception {
        // mode 2: the history list is shown newest first, so position 0 is the last stored scan
        store(false, "-16777216", "first", "second", "third");
        // Reversed, the stored list reads third, second, first, so position 2 lands on "first",
        // dated 01.02.2024 10:00 as the first text stored.
        ResultActivity ra = start(2, 2, null);
        assertEquals("first", ra.resultBinding.titleText.getText().toString());
        assertEquals("01.02.2024 10:00", ra.resultBinding.bodyText.getText().toString());
        // Row F stays hidden for scanned entries here and in mode 1; the created-code tests click
        // it in mode 3.
        assertEquals(View.GONE, ra.resultBinding.sectionLayoutF.getVisibility());
        // a position past the end shows the last item of the list, with its date
        ra = start(2, 5, null);
        assertEquals("first", ra.resultBinding.titleText.getText().toString());
        assertEquals("01.02.2024 10:00", ra.resultBinding.bodyText.getText().toString());
        // mode 1: the newest scan with the picture ScanFragment captured
        Bitmap picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        File file = new File(app().getExternalFilesDir(null), "captured.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Mode 1 at position 0 opens the newest scan, "third", captioned result_scan.
        ra = start(1, 0, file.getPath());
        assertEquals("third", ra.resultBinding.titleText.getText().toString());
        assertEquals(ra.getString(R.string.result_scan), ra.resultBinding.captionText.getText().toString());
        assertEquals(40, ((BitmapDrawable) ra.resultBinding.leftIcon.getDrawable()).getBitmap().getWidth());
        assertEquals(View.GONE, ra.resultBinding.sectionLayoutF.getVisibility());
        // mode 3: a created code, redrawn in its stored colour on the created-code view
        store(true, "-65536", "made by me", "made later");
        // Position 1 of the reversed list ("made later", "made by me") is the first created entry.
        ra = start(3, 1, null);
        assertEquals("made by me", ra.resultBinding.titleText.getText().toString());
        assertEquals(ra.getString(R.string.result_create), ra.resultBinding.captionText.getText().toString());
        assertEquals(View.GONE, ra.resultBinding.sectionLayoutA.getVisibility());
        Bitmap code = ((BitmapDrawable) ra.resultBinding.rightIcon.getDrawable()).getBitmap();
        int red = 0;
        // Samples every 7th pixel along the row 3 px below the middle; at least one red hit shows
        // the code was redrawn in the stored colour.
        for (int x = 0; x < code.getWidth(); x += 7) {
            red += code.getPixel(x, code.getHeight() / 2 + 3) == 0xFFFF0000 ? 1 : 0;
        }
        assertTrue(red > 0);
    }

    @Test
    public void shareSendsTheCodeAsPng() throws Exception {
        // Storage write permission is granted before the screen opens, so the share row writes its
        // PNG without asking.
        shadowOf(app()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        ResultActivity ra = scanned(WIFI);
        Intent send = inner(click(ra, ra.resultBinding.sectionLayoutE));
        assertEquals(Intent.ACTION_SEND, send.getAction());
        File png = new File(send.getParcelableExtra(Intent.EXTRA_STREAM).toString().replace("file://", ""));
        // The file name starts with the kind, here wifi, and the decoded width of 1080 matches the
        // QR size drawn on screen.
        assertTrue(png.getName(), png.getName().startsWith("wifi") && png.getName().endsWith(".png"));
        assertEquals(1080, decode(png.getPath()).getWidth());
    }

    @Test
    public void saveAsksForStorageThenWritesPng() throws Exception {
        // A created barcode, so the saved PNG should be 640 high like the CODE_128 picture on
        // screen.
        store(true, "-16777216", "barcode:123456789012");
        ResultActivity ra = start(3, 0, null);
        // Row F opens the footer panel that holds the save button.
        click(ra, ra.resultBinding.sectionLayoutF);
        assertEquals(View.VISIBLE, ra.resultBinding.footerContainer.getVisibility());
        click(ra, ra.resultBinding.secondaryButton);
        // Storage is not yet granted, so the save asks for it under request code 445; the test
        // then answers by calling onRequestPermissionsResult itself.
        assertEquals(445, shadowOf(ra).getLastRequestedPermission().requestCode);
        String[] write = {"android.permission.WRITE_EXTERNAL_STORAGE"};
        // A result of -1 (PERMISSION_DENIED) gives the permission_not_granted toast and writes no
        // file.
        ra.onRequestPermissionsResult(445, write, new int[]{-1});
        assertEquals(ra.getString(R.string.permission_not_granted), ShadowToast.getTextOfLatestToast());
        shadowOf(app()).grantPermissions(write);
        // a file where the Documents folder goes: the write fails, and the screen says so
        File documents = new File(android.os.Environment.getExternalStorageDirectory(), "Documents");
        // An ordinary file named Documents in external storage makes the folder unusable, so the
        // save fails and shows error_unexpected; the save finishes in the background, hence await.
        assertTrue(documents.createNewFile());
        ra.onRequestPermissionsResult(445, write, new int[]{0});
        await(() -> ra.getString(R.string.error_unexpected).equals(ShadowToast.getTextOfLatestToast()));
        // Deleting that file and answering granted again lets the save finish with a saved_to
        // toast and exactly one barcode PNG in Documents.
        assertTrue(documents.delete());
        ra.onRequestPermissionsResult(445, write, new int[]{0});
        await(() -> ShadowToast.getTextOfLatestToast().startsWith(ra.getString(R.string.saved_to)));
        File[] saved = documents.listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().startsWith("barcode"));
        assertEquals(640, decode(saved[0].getPath()).getHeight());
    }

    @Test
    public void copyPutsTextOrWifiPasswordOnClipboard() {
        // Copy starts no activity, so click returns null once the copied toast ends its wait.
        ResultActivity ra = scanned("copy me 1");
        assertNull(click(ra, ra.resultBinding.itemLayoutC));
        assertEquals("copy me 1", clip());
        assertEquals(ra.getString(R.string.copied), ShadowToast.getTextOfLatestToast());
        // For Wi-Fi, the password row D copies only the password, unescaped.
        ra = scanned(WIFI);
        click(ra, ra.resultBinding.itemLayoutD);
        assertEquals("secret:1", clip());
    }

    @Test
    public void openLinkShowsThePageInTheInAppBrowser() {
        ResultActivity ra = scanned("example.org/Some/Path?Q=1");
        assertNull(click(ra, ra.resultBinding.itemLayoutE));
        // No activity starts: BrowserFragment is placed in frame_content, its view hangs under
        // bannerContainer, and JavaScript is enabled.
        BrowserFragment browser = (BrowserFragment) ra.getSupportFragmentManager().findFragmentById(R.id.frame_content);
        WebView page = browser.binding2.webView;
        assertEquals(ra.resultBinding.bannerContainer, browser.getView().getParent());
        assertEquals("http://example.org/Some/Path?Q=1", shadowOf(page).getLastLoadedUrl());
        assertTrue(page.getSettings().getJavaScriptEnabled());
        // with "open_url" on, the link opens by itself
        new SharedPrefsSettingsStore(app(), "qr_bar").setOpenUrl(true);
        ra = scanned("https://example.com/x");
        browser = (BrowserFragment) ra.getSupportFragmentManager().findFragmentById(R.id.frame_content);
        assertEquals("https://example.com/x", shadowOf(browser.binding2.webView).getLastLoadedUrl());
        // only links open by themselves
        assertNull(scanned("no link").getSupportFragmentManager().findFragmentById(R.id.frame_content));
    }

    @Test
    public void searchLooksUpTextAndBarcodeDigits() {
        // Search starts ACTION_WEB_SEARCH with the text in the "query" extra; for barcodes the
        // "barcode:" prefix is dropped.
        ResultActivity ra = scanned("some words");
        Intent search = click(ra, ra.resultBinding.sectionLayoutB);
        assertEquals(Intent.ACTION_WEB_SEARCH, search.getAction());
        assertEquals("some words", search.getStringExtra("query"));
        ra = scanned("barcode:4006381333931");
        assertEquals("4006381333931", click(ra, ra.resultBinding.sectionLayoutB).getStringExtra("query"));
        // a created phone number is shown as text and searched
        store(true, "-16777216", "+4930123456");
        // A created phone number in mode 3 is treated as plain text and gets the search row, which
        // a scanned tel: link lacks.
        ra = start(3, 0, null);
        assertEquals("+4930123456", click(ra, ra.resultBinding.sectionLayoutB).getStringExtra("query"));
    }

    @Test
    public void callDialsOnceCallPermissionIsGranted() {
        // The call row first asks for CALL_PHONE with code 99; granting it and answering by hand
        // then starts ACTION_DIAL.
        ResultActivity ra = scanned("tel:+123456789");
        click(ra, ra.resultBinding.itemLayoutA);
        assertEquals(99, shadowOf(ra).getLastRequestedPermission().requestCode);
        String[] call = {"android.permission.CALL_PHONE"};
        shadowOf(app()).grantPermissions(call);
        ra.onRequestPermissionsResult(99, call, new int[]{0});
        Intent dial = shadowOf(ra).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The + may come back percent-encoded as %2B in the URI string, so it is turned back
        // before comparing.
        assertEquals("tel:+123456789", dial.getData().toString().replace("%2B", "+"));
        // a contact card dials its number
        ra = scanned(VCARD);
        // The permission granted above still holds in this test, so the vCard's call row dials at
        // once and click returns the intent.
        assertEquals("+1555", click(ra, ra.resultBinding.itemLayoutA).getData().getSchemeSpecificPart());
    }

    @Test
    public void addContactFromPhoneCardOrMessage() throws Exception {
        // A phone number inserts a contact for result with code 100 and the number in the "phone"
        // extra; performClick plus getNextStartedActivityForResult is used so that code can be
        // read.
        ResultActivity ra = scanned("tel:+123456789");
        ra.resultBinding.headerLayout.performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult insert = shadowOf(ra).getNextStartedActivityForResult();
        assertEquals(100, insert.requestCode);
        assertEquals(Intent.ACTION_INSERT, insert.intent.getAction());
        assertEquals("+123456789", insert.intent.getStringExtra("phone"));
        // a vCard is handed over as a file through the FileProvider
        ra = scanned(VCARD);
        // The vCard is written to qrcode/tmp.vcf in external storage and viewed through a content
        // URI whose first 35 characters are the provider authority; the read grant lets the
        // receiving app open it.
        Intent view = click(ra, ra.resultBinding.headerLayout);
        assertEquals("content://com.qr.scan.lens.provider", view.getData().toString().substring(0, 35));
        assertEquals("text/vcard", view.getType());
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        File vcf = new File(android.os.Environment.getExternalStorageDirectory(), "qrcode/tmp.vcf");
        assertEquals(VCARD, new String(Files.readAllBytes(vcf.toPath()), "UTF-8"));
        // an e-mail message adds its address
        ra = scanned(MATMSG);
        // A MATMSG adds a raw contact with only its address in the "email" extra.
        Intent raw = click(ra, ra.resultBinding.contentLayout);
        assertEquals("vnd.android.cursor.dir/raw_contact", raw.getType());
        assertEquals("a@b.org", raw.getStringExtra("email"));
    }

    @Test
    public void sendEmailToMessageAddressOrCard() {
        // MATMSG mail goes through a chooser as ACTION_SENDTO, with the address array, the subject
        // and the body split out of the fields.
        ResultActivity ra = scanned(MATMSG);
        Intent mail = inner(click(ra, ra.resultBinding.sectionLayoutC));
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertArrayEquals(new String[]{"a@b.org"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Hi", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Body text", mail.getStringExtra(Intent.EXTRA_TEXT));
        ra = scanned("someone@example.org");
        // A bare address is mailed through a chooser too, with just that address.
        mail = click(ra, ra.resultBinding.sectionLayoutC);
        assertNotNull("a bare address is mailed too", mail);
        assertArrayEquals(new String[]{"someone@example.org"}, inner(mail).getStringArrayExtra(Intent.EXTRA_EMAIL));
        ra = scanned(VCARD);
        // For a vCard the address is in the intent's data, read here as its scheme-specific part.
        assertEquals("j@d.org", inner(click(ra, ra.resultBinding.sectionLayoutC)).getData().getSchemeSpecificPart());
    }

    @Test
    public void sendSmsWithNumberAndBody() {
        // Only the colon after the number splits it; later colons stay in the body, giving
        // "hello:there".
        ResultActivity ra = scanned("SMSTO:12345:hello:there");
        Intent sms = click(ra, ra.resultBinding.sectionLayoutD);
        assertEquals("sms:12345", sms.getData().toString());
        assertEquals("hello:there", sms.getStringExtra("sms_body"));
        ra = scanned("tel:+123456789");
        // A tel: number also offers SMS, addressed to the same number.
        assertEquals("sms:+123456789", click(ra, ra.resultBinding.sectionLayoutD).getData().toString());
    }

    @Test
    public void connectWifi() {
        ResultActivity ra = scanned(WIFI);
        // At the test's default SDK level the Wi-Fi row opens the system Wi-Fi settings.
        assertEquals("android.settings.WIFI_SETTINGS", click(ra, ra.resultBinding.itemLayoutB).getAction());
        // before Android 10 the app adds the network itself and reports after 3 s
        int sdk = Build.VERSION.SDK_INT;
        // Lowering SDK_INT to 28 sends the click down the pre-Android 10 path; the finally block
        // restores it so later code and tests see the real level.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
        try {
            ra.resultBinding.itemLayoutB.performClick();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        WifiManager wifi = (WifiManager) app().getSystemService(Context.WIFI_SERVICE);
        WifiConfiguration added = wifi.getConfiguredNetworks().get(0);
        // WifiConfiguration takes SSID and key in double quotes; both hold the unescaped values.
        assertEquals("\"Home;Net\"", added.SSID);
        assertEquals("\"secret:1\"", added.preSharedKey);
        assertEquals("Connecting...", ShadowToast.getTextOfLatestToast());
        // The result dialog appears only after the 3 s delay, so the looper is run forward that
        // far.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Dialog note = ShadowDialog.getLatestDialog();
        assertTrue(note.isShowing());
        assertNotNull(((TextView) note.findViewById(R.id.textTitle)).getText());
    }

    @Test
    public void codePanelShowsHidesAndGoesFullScreen() {
        store(true, "-16777216", "panel text");
        ResultActivity ra = start(3, 0, null);
        ContentBindingBase b = ra.resultBinding;
        // A created entry starts with the footer panel hidden: F shows it, the right icon opens a
        // full-screen dialog with the same bitmap, img_back closes that dialog, and primaryButton
        // hides the panel again.
        assertEquals(View.GONE, b.footerContainer.getVisibility());
        click(ra, b.sectionLayoutF);
        assertEquals(View.VISIBLE, b.footerContainer.getVisibility());
        b.rightIcon.performClick();
        Dialog full = ShadowDialog.getLatestDialog();
        assertTrue(full.isShowing());
        assertEquals(ra.qrBitmap, ((BitmapDrawable) ((ImageView) full.findViewById(R.id.image_qr)).getDrawable()).getBitmap());
        full.findViewById(R.id.img_back).performClick();
        assertFalse(full.isShowing());
        b.primaryButton.performClick();
        assertEquals(View.GONE, b.footerContainer.getVisibility());
    }

    @Test
    public void scanAgainReturnsToMainAndBackCloses() throws Exception {
        store(false, "-16777216", "again");
        // Mode 1 with an empty captured path, as after a gallery scan.
        ResultActivity ra = start(1, 0, "");
        // Scan again from a fresh scan opens MainActivity, finishes this screen and turns
        // enableAds on.
        Intent main = click(ra, ra.resultBinding.sectionLayoutA);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(ra.isFinishing());
        assertTrue(App.instance.appComponent.enableAds);
        // From a history item, the existing main screen comes back (single task) and shows the scan tab.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        home.get().binding.bottomNavigation.setSelectedItemId(R.id.historyFragment);
        home.pause().stop();
        ra = start(2, 0, null);
        main = click(ra, ra.resultBinding.sectionLayoutA);
        assertFalse("no ads after a history item", App.instance.appComponent.enableAds);
        // MainActivity is declared singleTask, so the existing instance receives the intent
        // through newIntent instead of a new copy being made; after resume it shows the scan tab.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, app().getPackageManager().getActivityInfo(main.getComponent(), 0).launchMode);
        home.newIntent(main).restart().resume();
        assertEquals(R.id.scanFragment, home.get().binding.bottomNavigation.getSelectedItemId());
        store(true, "-16777216", "mine");
        ra = start(3, 0, null);
        // In mode 3 the icon image finishes the screen.
        ra.resultBinding.iconImage.performClick();
        assertTrue(ra.isFinishing());
    }
}
