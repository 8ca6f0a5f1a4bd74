/*
 * Robolectric tests that use the generate tab of MainActivity as a user would. openGenerateTab
 * launches the app, selects the tab and keeps main and screen, which every test uses, so it must
 * be called first. tab taps a tab of screen's TabLayout and returns the form fragment it shows. A
 * form's own button draws a preview into that form, and screen's shareButton draws the result card
 * into qrCodeImage. Images are drawn off the main thread and posted back, so await polls with
 * sleeps and looper idles, and decode reads payloads back through ZXing.
 */
package com.smart.scanner.ui.generate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.Result;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.qr.scan.lens.R;
import com.smart.scanner.StartTest;
import com.smart.scanner.ui.main.MainActivity;

import app.contact.create.ContactFragment;
import app.create.email.EmailFragment;
import app.create.sms.SmsFragment;
import app.create.text.CreateTextFragment;
import app.create.url.CreateUrlFragment;
import app.settings.store.SharedPrefsSettingsStore;
import app.ui.barcode.CreateBarcodeFragment;
import app.wifi.create.WifiFragment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The generate tab, used as a user would: fill a form, press its button, generate, then act on the result card. */
@RunWith(RobolectricTestRunner.class)
public class GenerateTest {

    private MainActivity main;
    private GenerateFragment screen;

    private void openGenerateTab() {
        main = StartTest.launch();
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.generateFragment);
        idle();
        // The primary navigation fragment of the nav host's child manager is the destination just
        // selected, that is, the generate screen.
        screen = (GenerateFragment) main.navHostFragment.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Taps tab {@code index} and returns the form it shows. */
    private <T extends Fragment> T tab(int index, Class<T> form) {
        // The tab is clicked through its view so that the same listener runs as on a real tap. The
        // idle lets the pager and its fragments settle before the lookup.
        screen.binding11.tabLayout.getTabAt(index).view.performClick();
        idle();
        for (Fragment f : screen.getChildFragmentManager().getFragments()) {
            if (form.isInstance(f)) return form.cast(f);
        }
        // A form that the pager has not created yet is reported by class name rather than as a
        // null.
        throw new AssertionError("no " + form.getSimpleName());
    }

    private static void idle() {
        // Three passes, so that tasks posted by tasks from the previous pass also run.
        for (int i = 0; i < 3; i++) ShadowLooper.idleMainLooper();
    }

    /** Runs the main looper until the condition holds (background tasks post their results there). */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // The condition is checked once before the first sleep. The loop then allows up to 3000
        // rounds of 10 ms, about 30 seconds, and fails with "timed out".
        boolean ok = done.getAsBoolean();
        for (int i = 0; i < 3000 && !ok; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
            ok = done.getAsBoolean();
        }
        assertTrue("timed out", ok);
    }

    private static Bitmap bitmapOf(ImageView view) {
        // Returns null when the view has no drawable or one that is not a bitmap. await treats
        // that as "not drawn yet".
        return view.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) view.getDrawable()).getBitmap() : null;
    }

    /** Waits for the image to show a new bitmap and decodes it. */
    private static Result decodeNew(ImageView view, Bitmap old) throws Exception {
        // The comparison is by reference: it waits for a different Bitmap object, not for
        // different pixels. An old of null accepts the first bitmap that appears.
        await(() -> bitmapOf(view) != null && bitmapOf(view) != old);
        return decode(bitmapOf(view));
    }

    private static Result decode(Bitmap b) throws Exception {
        // Copies the ARGB pixels row by row, with the bitmap width as stride, for
        // RGBLuminanceSource.
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(b.getWidth(), b.getHeight(), px))));
    }

    /** Presses the main generate button and returns the decoded result card. */
    private Result generate() throws Exception {
        // Idling first applies any pending visibility change from the form before the button is
        // checked.
        idle();
        assertEquals("generate button shown", View.VISIBLE, screen.binding11.shareButton.getVisibility());
        // The current card bitmap is remembered so that a second generate waits for a fresh image
        // instead of decoding the old one.
        Bitmap old = bitmapOf(screen.binding11.qrCodeImage);
        screen.binding11.shareButton.performClick();
        Result card = decodeNew(screen.binding11.qrCodeImage, old);
        assertEquals(View.VISIBLE, screen.binding11.generatedLayout.getVisibility());
        return card;
    }

    /**
     * Checks that the form's preview and the card drawn from it carry exactly the same payload.
     */
    private void formAndCard(View button, ImageView preview, String expected) throws Exception {
        button.performClick();
        assertEquals(expected, decodeNew(preview, null).getText());
        assertEquals(expected, generate().getText());
    }

    @Test
    public void eachFormPreviewsItsCodeAndGenerateDrawsIt() throws Exception {
        openGenerateTab();

        CreateTextFragment text = tab(0, CreateTextFragment.class);
        text.binding.createTextInput.setText("  Meet at 7, room 4b  ");
        // The surrounding spaces are trimmed from the encoded text.
        formAndCard(text.binding.createButton, text.binding.qrImage, "Meet at 7, room 4b");

        ContactFragment contact = tab(1, ContactFragment.class);
        contact.binding4.nameInput.setText("Ann Lee");
        contact.binding4.phoneInput.setText("+1 555 0100");
        contact.binding4.orgInput.setText("Acme");
        contact.binding4.emailInput.setText("ann@example.org");
        // Fields left empty still appear in the vCard as empty lines (TITLE, ADR, NOTE).
        formAndCard(contact.binding4.generateButton, contact.binding4.qrImage, "BEGIN:VCARD\nVERSION:3.0\nN:Ann Lee\nORG:Acme\n"
                + "TITLE:\nTEL:+1 555 0100\nEMAIL:ann@example.org\nADR:\nNOTE:\nEND:VCARD");

        CreateUrlFragment url = tab(2, CreateUrlFragment.class);
        url.binding.websiteInput.setText("example");
        url.binding.comLink.performClick();
        formAndCard(url.binding.createButton, url.binding.qrImage, "http://example.com");

        EmailFragment email = tab(3, EmailFragment.class);
        email.emailBinding.emailTo.setText("bob@example.org");
        email.emailBinding.emailSubject.setText("Lunch");
        email.emailBinding.emailContent.setText("See you at noon");
        formAndCard(email.emailBinding.btnCreateQr, email.emailBinding.imageQr, "MATMSG:TO:bob@example.org;SUB:Lunch;BODY:See you at noon;;");

        WifiFragment wifi = tab(4, WifiFragment.class);
        wifi.binding9.nameInput.setText("Home;Net");
        wifi.binding9.passwordInput.setText("s3:cret");
        // The ";" in the name and the ":" in the password are escaped with backslashes. With no
        // option clicked, the type is WPA and H is false.
        formAndCard(wifi.binding9.createButton, wifi.binding9.qrImage, "WIFI:S:Home\\;Net;T:WPA;P:s3\\:cret;H:false;;");

        CreateBarcodeFragment barcode = tab(5, CreateBarcodeFragment.class);
        barcode.binding3.barcodeContent.setText(" ABC 12/3 ");
        barcode.binding3.btnCreateQr.performClick();
        Result preview = decodeNew(barcode.binding3.imageQr, null);
        // The barcode form produces CODE_128, and its input is trimmed the same way as text.
        assertEquals(BarcodeFormat.CODE_128, preview.getBarcodeFormat());
        assertEquals("ABC 12/3", preview.getText());
        Result card = generate();
        assertEquals(BarcodeFormat.CODE_128, card.getBarcodeFormat());
        assertEquals("ABC 12/3", card.getText());
        // lastContent keeps the "barcode:" prefix even though the image holds only the code.
        assertEquals("barcode:ABC 12/3", screen.lastContent);

        SmsFragment sms = tab(6, SmsFragment.class);
        sms.smsBinding.recipientInput.setText("5550100");
        sms.smsBinding.messageInput.setText("On my way");
        formAndCard(sms.smsBinding.createButton, sms.smsBinding.qrImage, "SMSTO:5550100:On my way");
    }

    @Test
    public void requiredFieldsShowAndHideTheButtons() throws Exception {
        openGenerateTab();
        CreateTextFragment text = tab(0, CreateTextFragment.class);
        text.binding.createTextInput.setText("   ");
        assertEquals(View.GONE, text.binding.createButton.getVisibility());
        text.binding.createTextInput.setText("x");
        assertEquals(View.VISIBLE, text.binding.createButton.getVisibility());
        text.binding.createButton.performClick();
        idle();
        // A generated preview makes the main generate button appear.
        assertEquals(View.VISIBLE, screen.binding11.shareButton.getVisibility());
        text.binding.createTextInput.setText("");
        idle();
        assertEquals(View.GONE, text.binding.createButton.getVisibility());
        assertEquals(View.GONE, text.binding.qrImage.getVisibility());
        // Emptying the input afterwards hides the form's button, its preview and the main button.
        assertEquals("generate button hidden", View.GONE, screen.binding11.shareButton.getVisibility());

        ContactFragment contact = tab(1, ContactFragment.class);
        contact.binding4.nameInput.setText("Ann");
        // The contact form needs a phone as well as a name before its button shows.
        assertEquals(View.GONE, contact.binding4.generateButton.getVisibility());
        contact.binding4.phoneInput.setText("123");
        assertEquals(View.VISIBLE, contact.binding4.generateButton.getVisibility());
        contact.binding4.generateButton.performClick();
        idle();
        contact.binding4.nameInput.setText(" ");
        idle();
        assertEquals(View.GONE, contact.binding4.generateButton.getVisibility());
        assertEquals(View.GONE, screen.binding11.shareButton.getVisibility());

        EmailFragment email = tab(3, EmailFragment.class);
        email.emailBinding.emailTo.setText("a@b.c");
        email.emailBinding.emailContent.setText("body");
        assertEquals("subject still empty", View.GONE, email.emailBinding.btnCreateQr.getVisibility());
        email.emailBinding.emailSubject.setText("s");
        assertEquals(View.VISIBLE, email.emailBinding.btnCreateQr.getVisibility());
        email.emailBinding.emailTo.setText("");
        assertEquals(View.GONE, email.emailBinding.btnCreateQr.getVisibility());

        WifiFragment wifi = tab(4, WifiFragment.class);
        wifi.binding9.nameInput.setText("Net");
        // WPA is selected by default and requires a password. After noneOption is clicked, a name
        // alone is enough.
        assertEquals("WPA needs a password", View.GONE, wifi.binding9.createButton.getVisibility());
        wifi.binding9.noneOption.performClick();
        wifi.binding9.nameInput.setText("Net2");
        assertEquals(View.VISIBLE, wifi.binding9.createButton.getVisibility());
        wifi.binding9.nameInput.setText("");
        assertEquals(View.GONE, wifi.binding9.createButton.getVisibility());

        CreateBarcodeFragment barcode = tab(5, CreateBarcodeFragment.class);
        barcode.binding3.barcodeContent.setText("42");
        assertEquals(View.VISIBLE, barcode.binding3.btnCreateQr.getVisibility());
        barcode.binding3.barcodeContent.setText(" ");
        assertEquals(View.GONE, barcode.binding3.btnCreateQr.getVisibility());

        SmsFragment sms = tab(6, SmsFragment.class);
        sms.smsBinding.messageInput.setText("hi");
        // The message form needs both a recipient and a message.
        assertEquals(View.GONE, sms.smsBinding.createButton.getVisibility());
        sms.smsBinding.recipientInput.setText("5550100");
        assertEquals(View.VISIBLE, sms.smsBinding.createButton.getVisibility());
        sms.smsBinding.messageInput.setText("");
        assertEquals(View.GONE, sms.smsBinding.createButton.getVisibility());
    }

    @Test
    public void urlFormAddsSchemeAndAppendsPieces() throws Exception {
        openGenerateTab();
        CreateUrlFragment url = tab(2, CreateUrlFragment.class);
        url.binding.httpsLink.performClick();
        url.binding.wwwLink.performClick();
        url.binding.websiteInput.append("shop");
        url.binding.comLink.performClick();
        assertEquals("https://www.shop.com", url.binding.websiteInput.getText().toString());
        // After each inserted piece the cursor stays at the end of the text.
        assertEquals(url.binding.websiteInput.length(), url.binding.websiteInput.getSelectionStart());
        formAndCard(url.binding.createButton, url.binding.qrImage, "https://www.shop.com");
        url.binding.websiteInput.setText(" go.example.org/a b ");
        url.binding.createButton.performClick();
        assertEquals("http://go.example.org/a b", decodeNew(url.binding.qrImage, bitmapOf(url.binding.qrImage)).getText());
        url.binding.websiteInput.setText("");
        url.binding.httpLink.performClick();
        // On an empty input, httpLink yields just the scheme.
        assertEquals("http://", url.binding.websiteInput.getText().toString());
    }

    @Test
    public void wifiSecurityChoiceShapesThePayload() throws Exception {
        openGenerateTab();
        WifiFragment wifi = tab(4, WifiFragment.class);
        wifi.binding9.nameInput.setText("  Cafe\n\nGuest ");
        wifi.binding9.passwordInput.setText(" p w ");
        wifi.binding9.wepOption.performClick();
        // The name is trimmed and its blank lines collapse to one space ("  Cafe\n\nGuest "
        // becomes "Cafe Guest"), while the password is encoded verbatim, spaces included.
        formAndCard(wifi.binding9.createButton, wifi.binding9.qrImage, "WIFI:S:Cafe Guest;T:WEP;P: p w ;H:false;;");

        wifi.binding9.noneOption.performClick();
        assertEquals(View.GONE, wifi.binding9.passwordHolder.getVisibility());
        wifi.binding9.hiddenSwitch.setChecked(true);
        // The card is drawn from the form's current settings without pressing createButton again.
        // With none selected, the T and P parts are left out, and the hidden switch gives H:true.
        assertEquals("WIFI:S:Cafe Guest;H:true;;", generate().getText());

        wifi.binding9.wpaOption.performClick();
        assertEquals(View.VISIBLE, wifi.binding9.passwordHolder.getVisibility());
        // Going back to WPA shows the password field again, and its earlier value is reused.
        wifi.binding9.createButton.performClick();
        assertEquals("WIFI:S:Cafe Guest;T:WPA;P: p w ;H:true;;",
                decodeNew(wifi.binding9.qrImage, bitmapOf(wifi.binding9.qrImage)).getText());
    }

    /**
     * Depth-first, pre-order walk that appends every view of the given type to out, so the results
     * are in layout order.
     */
    private static <T extends View> List<T> find(View v, Class<T> type, List<T> out) {
        if (type.isInstance(v)) out.add(type.cast(v));
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) find(((ViewGroup) v).getChildAt(i), type, out);
        }
        return out;
    }

    private int pickColour(View colourButton) {
        colourButton.performClick();
        idle();
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        View root = picker.getWindow().getDecorView();
        List<SeekBar> rgb = find(root, SeekBar.class, new ArrayList<>());
        // The three seek bars are taken in layout order as red, green and blue. Green is left
        // untouched, so the expected colour is rgb(200, 0, 50), which is 0xFFC80032 or -3669966 as
        // an int.
        rgb.get(0).setProgress(200);
        rgb.get(2).setProgress(50);
        // The first button in the picker confirms the choice and closes it.
        find(root, Button.class, new ArrayList<>()).get(0).performClick();
        assertFalse(picker.isShowing());
        return Color.rgb(200, 0, 50);
    }

    private File awaitSavedFile() throws Exception {
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        // The toast must name the Documents folder, and the file is looked for there under the
        // name the screen last used.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Saved to") && ShadowToast.getTextOfLatestToast().contains("'Documents'"));
        File file = new File(new File(android.os.Environment.getExternalStorageDirectory(), "Documents"), screen.fileName + ".png");
        assertTrue(file.exists());
        return file;
    }

    private Intent awaitShared() throws Exception {
        // A one-element array lets the lambda keep the intent it pulled. getNextStartedActivity
        // removes intents, so ones that are not choosers are dropped while waiting.
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(main).getNextStartedActivity()) != null
                && Intent.ACTION_CHOOSER.equals(started[0].getAction()));
        // The chooser wraps the real send intent. That intent must be ACTION_SEND with an image
        // type.
        Intent send = started[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        return send;
    }

    @Test
    public void resultCardRecoloursSavesSharesAndKeepsHistory() throws Exception {
        openGenerateTab();
        SmsFragment sms = tab(6, SmsFragment.class);
        sms.smsBinding.recipientInput.setText("5550100");
        sms.smsBinding.messageInput.setText("Hi");
        sms.smsBinding.createButton.performClick();
        generate();

        Bitmap black = bitmapOf(screen.binding11.qrCodeImage);
        int colour = pickColour(screen.binding11.iconImage);
        // Recolouring redraws the card with the same payload, and darkest confirms that its
        // modules now use the picked colour.
        assertEquals("SMSTO:5550100:Hi", decodeNew(screen.binding11.qrCodeImage, black).getText());
        assertEquals(colour, darkest(bitmapOf(screen.binding11.qrCodeImage)));

        // The scan tab's prompt from the start is answered first; then save asks for storage and
        // writes nothing, and the answer to that prompt reaches the tab.
        answerPrompt(PackageManager.PERMISSION_DENIED);
        // Clearing the toasts lets the null check below prove that the denied save wrote nothing
        // and showed no message.
        ShadowToast.reset();
        screen.binding11.copyImage.performClick();
        idle();
        // The save button must ask for write access before writing anything.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        assertNull(ShadowToast.getTextOfLatestToast());
        answerPrompt(PackageManager.PERMISSION_DENIED);
        assertEquals(main.getString(R.string.permission_not_granted), ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        screen.binding11.copyImage.performClick();
        // The permission is granted in the shadow as well as in the prompt's answer, so that the
        // save's own check passes.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        answerPrompt(PackageManager.PERMISSION_GRANTED);
        File saved = awaitSavedFile();
        // The saved file name starts with the kind of the content, here "sms".
        assertTrue(saved.getName().startsWith("sms"));
        byte[] png = Files.readAllBytes(saved.toPath());
        Bitmap fromFile = BitmapFactory.decodeByteArray(png, 0, png.length);
        assertEquals("SMSTO:5550100:Hi", decode(fromFile).getText());
        // The written PNG keeps the picked colour, not the original black.
        assertEquals(colour, darkest(fromFile));

        ShadowToast.reset();
        screen.binding11.printImage.performClick();
        Intent send = awaitShared();
        assertEquals("Preparing\u2026", ShadowToast.getTextOfLatestToast());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared stream is a file URI whose path must exist on disk.
        assertTrue(new File(stream.getPath()).exists());

        screen.binding11.saveButton.performClick();
        idle();
        SharedPrefsSettingsStore created = new SharedPrefsSettingsStore(main, "qr_bar");
        assertEquals(List.of("SMSTO:5550100:Hi"), created.getCreatedResults());
        // Colours are stored as decimal strings of the colour int; the picked colour is stored as
        // "-3669966".
        assertEquals(List.of(Integer.toString(colour)), created.getCreatedColors());
        // The date is stored as two-digit day and month, four-digit year and 24-hour time, for
        // example "05.03.2024 14:07".
        assertTrue(created.getCreatedDates().get(0).matches("\\d\\d\\.\\d\\d\\.\\d{4} \\d\\d:\\d\\d"));
        assertEquals(View.GONE, screen.binding11.generatedLayout.getVisibility());
        assertEquals(View.VISIBLE, screen.binding11.shareButton.getVisibility());

        // A new generation starts black again and is stored with its own colour.
        generate();
        screen.binding11.saveButton.performClick();
        // Generating again resets the colour to black, so the second entry is
        // Integer.toString(Color.BLACK), which is "-16777216".
        assertEquals(List.of(Integer.toString(colour), Integer.toString(Color.BLACK)), created.getCreatedColors());
    }

    /** Answers the pending permission prompt as the system's dialog does. */
    private void answerPrompt(int result) {
        // getNextStartedActivityForResult removes the oldest pending request. That is why the
        // prompt left over from start-up has to be answered before the save's own prompt.
        ShadowActivity.IntentForResult prompt = shadowOf(main).getNextStartedActivityForResult();
        String[] names = prompt.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        int[] results = new int[names.length];
        // Every requested permission gets the same answer, and the result is sent back as
        // RESULT_OK with the names and results that the platform's request contract reads.
        Arrays.fill(results, result);
        shadowOf(main).receiveResult(prompt.intent, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
        idle();
    }

    /**
     * Scans the middle row from left to right and returns the first pixel that is not white, which
     * is the module colour of a code drawn on white. It returns white if the row is blank.
     */
    private static int darkest(Bitmap b) {
        for (int x = 0; x < b.getWidth(); x++) {
            int c = b.getPixel(x, b.getHeight() / 2);
            if (c != Color.WHITE) return c;
        }
        return Color.WHITE;
    }

    @Test
    public void fullScreenViewHasItsOwnColourSaveAndShare() throws Exception {
        openGenerateTab();
        // Granting up front lets the dialog's save write at once, without a prompt.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CreateBarcodeFragment barcode = tab(5, CreateBarcodeFragment.class);
        barcode.binding3.barcodeContent.setText("XY-9");
        barcode.binding3.btnCreateQr.performClick();
        generate();

        screen.binding11.qrCodeImage.performClick();
        idle();
        Dialog full = ShadowDialog.getLatestDialog();
        assertTrue(full.isShowing());
        ImageView image = full.findViewById(R.id.image_qr);
        assertEquals("XY-9", decode(bitmapOf(image)).getText());

        Bitmap before = bitmapOf(image);
        int colour = pickColour(full.findViewById(R.id.action_color));
        // The picker from the dialog's colour action redraws the dialog's own image, and it still
        // decodes to the same content.
        assertEquals("the full-screen image follows", "XY-9", decodeNew(image, before).getText());
        assertEquals(colour, darkest(bitmapOf(image)));

        full.findViewById(R.id.action_save).performClick();
        awaitSavedFile();
        full.findViewById(R.id.action_share).performClick();
        assertNotNull(awaitShared().getParcelableExtra(Intent.EXTRA_STREAM));

        full.findViewById(R.id.img_back).performClick();
        assertFalse(full.isShowing());
    }

    @Test
    public void pageAndTabChangesSetTitleHideResultAndTintIcon() throws Exception {
        openGenerateTab();
        CreateTextFragment text = tab(0, CreateTextFragment.class);
        // Only the selected tab's icon carries a colour filter; the others have none.
        assertNotNull(screen.binding11.tabLayout.getTabAt(0).getIcon().getColorFilter());
        assertNull(screen.binding11.tabLayout.getTabAt(3).getIcon().getColorFilter());
        text.binding.createTextInput.setText("old");
        text.binding.createButton.performClick();
        generate();

        tab(3, EmailFragment.class);
        assertEquals("Email", screen.binding11.generateTitle.getText().toString());
        // Changing tabs hides the previous result card and the main generate button.
        assertEquals(View.GONE, screen.binding11.generatedLayout.getVisibility());
        assertEquals(View.GONE, screen.binding11.shareButton.getVisibility());
        assertEquals(3, screen.binding11.viewPager.getCurrentItem());
        Object white = screen.binding11.tabLayout.getTabAt(3).getIcon().getColorFilter();
        // The newly selected icon is tinted white with SRC_IN.
        assertEquals(new android.graphics.PorterDuffColorFilter(Color.WHITE, android.graphics.PorterDuff.Mode.SRC_IN), white);
        // The previously selected tab no longer has the white filter.
        assertFalse(white.equals(screen.binding11.tabLayout.getTabAt(0).getIcon().getColorFilter()));

        // Moving the pager directly also moves the tab selection and updates the title, just as
        // tapping a tab does.
        screen.binding11.viewPager.setCurrentItem(5);
        idle();
        assertEquals("Barcode", screen.binding11.generateTitle.getText().toString());
        assertEquals(5, screen.binding11.tabLayout.getSelectedTabPosition());
        tab(1, ContactFragment.class);
        assertEquals("Contact", screen.binding11.generateTitle.getText().toString());
    }
}
