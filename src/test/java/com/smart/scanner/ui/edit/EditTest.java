/*
 * Robolectric tests for the edit screen reached from the "Created" list of the history tab,
 * covering saving, validation and the back-button dialog. seed stores created items before
 * StartTest.launch, so the history list already holds them when it first loads. edit opens an
 * EditActivity from a row's edit button, shows checks which form it picked, and saveAndCheck
 * presses save and then compares the stored results, dates and the PNG written to Documents. Each
 * test seeds, launches and opens the history tab in that order, and every later edit call reloads
 * the list first.
 */
package com.smart.scanner.ui.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.qr.scan.lens.R;
import com.smart.scanner.StartTest;
import com.smart.scanner.ui.history.HistoryFragment;
import com.smart.scanner.ui.history.HistoryTest;
import com.smart.scanner.ui.main.MainActivity;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The edit screen opened from a created row of the history: save and back. */
@RunWith(RobolectricTestRunner.class)
public class EditTest {

    /**
     * Each constant is one kind of payload. In WIFI the Java text "\\," is the two characters
     * backslash and comma, so the form is expected to show the name unescaped ("Ho,me"). OPEN_WIFI
     * has no T: or P: part, which should select the none option. PHONE is plain digits and is
     * edited in the text form.
     */
    static final String TEXT = "hello text line one\nline two is here", URL = "https://example.org/some/long/path/that/is/long",
            BARCODE = "barcode:123456789012", SMS = "SMSTO:+123456:hi:there", WIFI = "WIFI:S:Ho\\,me;T:WEP;P:pw1;H:true;;",
            OPEN_WIFI = "WIFI:S:Cafe;H:false;;", PHONE = "5550100", EMAIL = "MATMSG:TO:a@b.com;SUB:Subj;BODY:Body text;;",
            VCARD = "BEGIN:VCARD\nVERSION:3.0\nN:John Doe\nORG:Acme\nTITLE:Boss\nTEL:123\nEMAIL:j@d.com\nADR:Main St\nNOTE:Hi\nEND:VCARD";

    /**
     * Items are stored in argument order with increasing dates; for example the third item gets
     * "01.03.2024 10:00". saveAndCheck later requires the edited item's date to differ from this
     * seeded value.
     */
    static void seed(String... items) {
        for (int i = 0; i < items.length; i++) {
            HistoryTest.add(false, items[i], "01.0" + (i + 1) + ".2024 10:00");
        }
    }

    /** History tab, "Created" (which also reloads the list), edit button of the row holding content. */
    static EditActivity edit(MainActivity main, HistoryFragment f, String content) {
        f.binding.appNameText.performClick();
        // The row index is the position of the content in the fragment's titles. Content that is
        // not listed gives index -1, and no row can be found for it.
        HistoryTest.row(f, f.titles.indexOf(content)).findViewById(R.id.layoutEdit).performClick();
        // getNextStartedActivity removes the intent from the shadow's queue, so each call picks up
        // the intent for the click just made.
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(EditActivity.class, intent).setup().get();
    }

    /** The selected tab is the kind's, and its form is the only one shown. */
    static void shows(EditActivity a, int tab) {
        assertEquals(tab, a.binding.tabLayout.getSelectedTabPosition());
        // The array is in tab order, so index i is the form expected for tab i: 0 text, 1 contact,
        // 2 url, 3 email, 4 wifi, 5 barcode and 6 message.
        View[] forms = {a.binding.fragmentText.getRoot(), a.binding.fragmentContact.getRoot(), a.binding.fragmentUrl.getRoot(),
            a.binding.fragmentEmail.getRoot(), a.binding.fragmentWifi.getRoot(), a.binding.fragmentBarcode.getRoot(),
            a.binding.fragmentmsg.getRoot()};
        for (int i = 0; i < forms.length; i++) {
            assertEquals("form " + i, i == tab ? View.VISIBLE : View.GONE, forms[i].getVisibility());
        }
    }

    /**
     * An option counts as chosen only when its background tint's default colour is colorPrimary. A
     * view with no tint list counts as not chosen.
     */
    static boolean chosen(View option) {
        return option.getBackgroundTintList() != null
                && option.getBackgroundTintList().getDefaultColor() == option.getContext().getColor(R.color.colorPrimary);
    }

    /**
     * Polls up to tries times, idling the main looper and sleeping 20 ms each round so that
     * background work can post back. It never fails on its own, and callers assert afterwards.
     * With 300 tries this is roughly six seconds or more.
     */
    static void idleUntil(java.util.concurrent.Callable<Boolean> done, int tries) throws Exception {
        for (int i = 0; i < tries && !done.call(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    static String decode(File f) throws Exception {
        java.awt.image.BufferedImage b = null;
        // The PNG may still be being written, so the read is retried up to 100 times at 50 ms
        // intervals. An IOException, or a null from ImageIO (which it returns when no reader
        // recognises the bytes), leads to another try. If every try fails, b is still null and
        // getRGB throws.
        for (int i = 0; i < 100 && b == null; i++) {
            Thread.sleep(50);
            try {
                b = javax.imageio.ImageIO.read(f);
            } catch (java.io.IOException stillWriting) {
            }
        }
        // Pixels are read row by row with the image width as stride, which is the layout
        // RGBLuminanceSource expects. MultiFormatReader tries every format, so QR codes and linear
        // barcodes both decode here.
        int[] px = b.getRGB(0, 0, b.getWidth(), b.getHeight(), null, 0, b.getWidth());
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(b.getWidth(), b.getHeight(), px)))).getText();
    }

    /** Saves and checks: same place in the created history, new date, PNG decoding to the new content. */
    static void saveAndCheck(final EditActivity a, String old, String expected) throws Exception {
        // These snapshots, taken before the click, are the baseline: index is where the old
        // content sits.
        List<String> before = HistoryTest.store().getCreatedResults();
        List<String> dates = HistoryTest.store().getCreatedDates();
        int index = before.indexOf(old);
        a.binding.txtSave.performClick();
        // Saving finishes the activity only once the background write is done, so the test polls
        // for up to 300 rounds before asserting.
        idleUntil(() -> a.isFinishing(), 300);
        assertTrue(old, a.isFinishing());
        assertEquals(a.getString(R.string.save_success), ShadowToast.getTextOfLatestToast());
        // The expected list is the old one with only that entry replaced, so the item keeps its
        // position instead of moving to either end.
        before.set(index, expected);
        assertEquals(before, HistoryTest.store().getCreatedResults());
        List<String> after = HistoryTest.store().getCreatedDates();
        // Only the edited entry's date must change. Putting the old date back must make the whole
        // date list equal to the snapshot again.
        assertFalse(dates.get(index).equals(after.get(index)));
        after.set(index, dates.get(index));
        assertEquals(dates, after);
        File png = new File(new File(Environment.getExternalStorageDirectory(), "Documents"), expected.replace("/", "\\") + ".png");
        // Barcode items are stored with a "barcode:" prefix, but the image holds only the code:
        // "barcode:9876543210" decodes to "9876543210".
        assertEquals(expected.replace("barcode:", ""), decode(png));
    }

    @Test
    public void savingEachKindReplacesTheItemInPlace() throws Exception {
        seed(TEXT, URL, BARCODE, SMS, WIFI, EMAIL, VCARD);
        MainActivity main = StartTest.launch();
        HistoryFragment f = HistoryTest.open(main);

        EditActivity a = edit(main, f, TEXT);
        shows(a, 0);
        assertEquals(TEXT, a.binding.fragmentText.createTextInput.getText().toString());
        a.binding.fragmentText.createTextInput.setText("new text\nsecond line");
        saveAndCheck(a, TEXT, "new text\nsecond line");

        a = edit(main, f, URL);
        shows(a, 2);
        assertEquals(URL, a.binding.fragmentUrl.websiteInput.getText().toString());
        a.binding.fragmentUrl.websiteInput.setText("");
        a.binding.fragmentUrl.httpsLink.performClick();
        a.binding.fragmentUrl.websiteInput.append("example");
        a.binding.fragmentUrl.comLink.performClick();
        assertEquals("https://example.com", a.binding.fragmentUrl.websiteInput.getText().toString());
        a.binding.fragmentUrl.websiteInput.setText("example.com/New");
        saveAndCheck(a, URL, "http://example.com/New");

        a = edit(main, f, BARCODE);
        shows(a, 5);
        assertEquals("123456789012", a.binding.fragmentBarcode.barcodeContent.getText().toString());
        a.binding.fragmentBarcode.barcodeContent.setText("9876543210");
        saveAndCheck(a, BARCODE, "barcode:9876543210");

        a = edit(main, f, SMS);
        shows(a, 6);
        assertEquals("+123456", a.binding.fragmentmsg.recipientInput.getText().toString());
        // Only the colon after the number separates the fields; later colons stay in the message,
        // as in "hi:there".
        assertEquals("hi:there", a.binding.fragmentmsg.messageInput.getText().toString());
        a.binding.fragmentmsg.messageInput.setText("see you");
        saveAndCheck(a, SMS, "SMSTO:+123456:see you");

        a = edit(main, f, WIFI);
        shows(a, 4);
        assertEquals("Ho,me", a.binding.fragmentWifi.nameInput.getText().toString());
        assertEquals("pw1", a.binding.fragmentWifi.passwordInput.getText().toString());
        assertTrue(a.binding.fragmentWifi.hiddenSwitch.isChecked());
        assertTrue(chosen(a.binding.fragmentWifi.wepOption) && !chosen(a.binding.fragmentWifi.wpaOption));
        a.binding.fragmentWifi.wpaOption.performClick();
        a.binding.fragmentWifi.passwordInput.setText("sec;ret");
        // Switching to WPA adds T:WPA. The ";" in the new password is escaped as "\;", and the
        // stored name keeps its escaped comma.
        saveAndCheck(a, WIFI, "WIFI:S:Ho\\,me;T:WPA;P:sec\\;ret;H:true;;");

        a = edit(main, f, EMAIL);
        shows(a, 3);
        assertEquals("a@b.com", a.binding.fragmentEmail.emailTo.getText().toString());
        assertEquals("Subj", a.binding.fragmentEmail.emailSubject.getText().toString());
        assertEquals("Body text", a.binding.fragmentEmail.emailContent.getText().toString());
        a.binding.fragmentEmail.emailSubject.setText("New");
        saveAndCheck(a, EMAIL, "MATMSG:TO:a@b.com;SUB:New;BODY:Body text;;");

        a = edit(main, f, VCARD);
        shows(a, 1);
        assertEquals("John Doe", a.binding.fragmentContact.nameInput.getText().toString());
        assertEquals("Hi", a.binding.fragmentContact.noteInput.getText().toString());
        a.binding.fragmentContact.nameInput.setText("Jane Roe");
        saveAndCheck(a, VCARD, VCARD.replace("John Doe", "Jane Roe"));
    }

    @Test
    public void emptiedRequiredFieldGivesToastAndSavesNothing() throws Exception {
        seed(TEXT, BARCODE);
        MainActivity main = StartTest.launch();
        HistoryFragment f = HistoryTest.open(main);
        List<String> before = HistoryTest.store().getCreatedResults();
        for (String item : new String[] {TEXT, BARCODE}) {
            final EditActivity a = edit(main, f, item);
            (item.equals(TEXT) ? a.binding.fragmentText.createTextInput : a.binding.fragmentBarcode.barcodeContent).setText("  ");
            // The toast record is reset so that the next assertion sees the toast from this click,
            // not one from an earlier item.
            ShadowToast.reset();
            a.binding.txtSave.performClick();
            // The condition never holds, so this simply idles 25 rounds (about half a second) to
            // give any background save time to run.
            idleUntil(() -> false, 25);
            assertEquals(a.getString(R.string.empty_content), ShadowToast.getTextOfLatestToast());
            assertFalse(a.isFinishing());
            assertEquals(before, HistoryTest.store().getCreatedResults());
        }
    }

    @Test
    public void backAsksInDialogOnlyAfterChanges() throws Exception {
        seed(TEXT, URL, BARCODE, SMS, WIFI, OPEN_WIFI, PHONE, EMAIL, VCARD);
        MainActivity main = StartTest.launch();
        HistoryFragment f = HistoryTest.open(main);
        List<String> before = HistoryTest.store().getCreatedResults();

        // Unchanged: back closes at once, for each kind.
        for (String item : before) {
            EditActivity a = edit(main, f, item);
            if (item.equals(OPEN_WIFI)) {
                assertTrue(chosen(a.binding.fragmentWifi.noneOption) && !chosen(a.binding.fragmentWifi.wpaOption));
                assertEquals(View.GONE, a.binding.fragmentWifi.passwordHolder.getVisibility());
            }
            a.binding.imageBack.performClick();
            assertTrue(item, a.isFinishing());
            assertNull(item, ShadowDialog.getLatestDialog());
        }

        EditActivity a = edit(main, f, PHONE);
        a.binding.fragmentText.createTextInput.setText("5550199");
        a.binding.imageBack.performClick();
        // The phone item opens in the text form, and editing it there counts as a change just as
        // it does for text.
        assertTrue("a changed phone number asks too", ShadowDialog.getLatestDialog().isShowing());

        a = edit(main, f, TEXT);
        a.binding.fragmentText.createTextInput.setText("changed");
        a.binding.imageBack.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btnCancel).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(a.isFinishing());

        // After the cancel, a second back press must show the dialog again.
        a.onBackPressed();
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btnDiscard).performClick();
        assertTrue(a.isFinishing());
        assertEquals(before, HistoryTest.store().getCreatedResults());

        a = edit(main, f, TEXT);
        a.binding.fragmentText.createTextInput.setText("changed");
        a.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSave).performClick();
        // The dialog's save closes the screen at once, while the store is updated later, so the
        // test polls for the new content before comparing the lists.
        assertTrue(a.isFinishing());
        idleUntil(() -> HistoryTest.store().getCreatedResults().contains("changed"), 300);
        before.set(before.indexOf(TEXT), "changed");
        assertEquals(before, HistoryTest.store().getCreatedResults());
    }
}
