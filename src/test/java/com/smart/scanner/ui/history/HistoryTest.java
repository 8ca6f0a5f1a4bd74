/*
 * Drives the history tab under Robolectric as a user would. seed() writes scanned and created
 * items straight into the app's settings store through add(). open() then taps the history tab and
 * returns the shown HistoryFragment. rows(), row() and icon() read back what its RecyclerView
 * draws. Tests check both the drawn rows and the three parallel store lists (results, dates,
 * colours), which add() and the screen keep at equal length so one index names one item.
 */
package com.smart.scanner.ui.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.qr.scan.lens.R;
import com.smart.scanner.StartTest;
import com.smart.scanner.ui.edit.EditActivity;
import com.smart.scanner.ui.main.MainActivity;
import com.smart.scanner.ui.result.ResultActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.settings.store.SharedPrefsSettingsStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** The history tab: both lists, opening, swipe-delete with undo, clear all, edit. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    /**
     * WIFI is a payload the screen previews as "SSID: Home". LONG is longer than a preview, so its
     * row shows it cut off with "...", as the first test expects.
     */
    static final String URL = "https://example.org/a", TEXT = "hello text", WIFI = "WIFI:S:Home;T:WPA;P:pw1;H:false;;",
            BARCODE = "barcode:12345", LONG = "a long scanned text that goes on and on";

    /** The app's own store on prefs "qr_bar". */
    public static SharedPrefsSettingsStore store() {
        // A new store is built per call over the same prefs name, so each read sees whatever the
        // app has written there since.
        return new SharedPrefsSettingsStore(RuntimeEnvironment.getApplication(), "qr_bar");
    }

    /** Appends one item as the scan (scanned) or generate (created) screen does: result, date and colour. */
    public static void add(boolean scanned, String text, String date) {
        SharedPrefsSettingsStore s = store();
        // Results, dates and colours are parallel lists, so one item must be appended to all three
        // at the same index.
        List<String> r = scanned ? s.getScannedResults() : s.getCreatedResults();
        List<String> d = scanned ? s.getScannedDates() : s.getCreatedDates();
        List<String> c = scanned ? s.getScannedColors() : s.getCreatedColors();
        r.add(text);
        d.add(date);
        // Every seeded item gets the same fixed colour string; tests only count colours and never
        // read them.
        c.add("-16777216");
        // All three setters run, so the lists stay the same length; skipping one would leave dates
        // or colours a row short of the results.
        if (scanned) {
            s.setScannedResults(r); s.setScannedDates(d); s.setScannedColors(c);
        } else {
            s.setCreatedResults(r); s.setCreatedDates(d); s.setCreatedColors(c);
        }
    }

    public static HistoryFragment open(MainActivity main) {
        BottomNavigationView nav = main.findViewById(R.id.bottom_navigation);
        ArrayList<View> found = new ArrayList<>();
        // The navigation view exposes each tab's menu title as its content description, so
        // searching by description finds the tab; get(0) throws if none matches.
        nav.findViewsWithText(found, nav.getMenu().findItem(R.id.historyFragment).getTitle(), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        found.get(0).performClick();
        // Idling runs the pending navigation work, so the primary navigation fragment read next is
        // the history screen.
        ShadowLooper.idleMainLooper();
        return (HistoryFragment) main.navHostFragment.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    public static View row(HistoryFragment f, int i) {
        // Idling first lets the RecyclerView lay out its children; getChildAt only reaches rows
        // that are laid out.
        ShadowLooper.idleMainLooper();
        return f.binding.recyclerView.getChildAt(i);
    }

    /** The shown rows as "title|preview|date|edit-or-dash". */
    static List<String> rows(HistoryFragment f) {
        ShadowLooper.idleMainLooper();
        List<String> out = new ArrayList<>();
        // A hidden list (an empty tab) yields no rows rather than whatever children are still
        // attached.
        if (f.binding.recyclerView.getVisibility() != View.VISIBLE) {
            return out;
        }
        for (int i = 0; i < f.binding.recyclerView.getChildCount(); i++) {
            View v = row(f, i);
            out.add(text(v, R.id.title_scan) + "|" + text(v, R.id.content_scan) + "|" + text(v, R.id.date_scan) + "|"
                    + (v.findViewById(R.id.layoutEdit).getVisibility() == View.VISIBLE ? "edit" : "-"));
        }
        return out;
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static int icon(View row) {
        // Compares the resource id the icon drawable was created from, read through its
        // Robolectric shadow, not the pixels.
        return shadowOf(((ImageView) row.findViewById(R.id.icon_scan)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Scanned items are stored in rising date order, so the newest-first list shows LONG, TEXT,
     * URL. Created items are stored with the later date first.
     */
    static void seed() {
        add(true, URL, "01.02.2024 10:00");
        add(true, TEXT, "01.02.2024 11:00");
        add(true, LONG, "01.02.2024 12:00");
        add(false, BARCODE, "01.03.2024 09:00");
        add(false, WIFI, "01.02.2024 09:00");
    }

    @Test
    public void labelsSwitchBetweenScannedAndCreatedListsNewestFirst() {
        seed();
        HistoryFragment f = open(StartTest.launch());
        // Three scanned rows, newest first. LONG's preview is cut off with "...", and no scanned
        // row offers edit.
        assertEquals(Arrays.asList("Text|a long scanned text that ...|01.02.2024 12:00|-", "Text|hello text|01.02.2024 11:00|-",
                "URL|https://example.org/a|01.02.2024 10:00|-"), rows(f));
        // Row 2 is the URL item, which gets the language icon.
        assertEquals(R.drawable.ic_language, icon(row(f, 2)));
        // With items in the list, the back button is shown; clearAllAsks… uses it as the clear-all
        // control.
        assertEquals(View.VISIBLE, f.binding.backButton.getVisibility());
        assertEquals(View.GONE, f.binding.noResultView.getVisibility());

        // Tapping the app name text switches the list to created codes.
        f.binding.appNameText.performClick();
        // Created codes are ordered by their date text; the later one on top, with the edit button.
        List<String> created = rows(f);
        assertEquals(2, created.size());
        assertEquals("Barcode|12345|01.03.2024 09:00|edit", created.get(0));
        assertTrue(created.get(1), created.get(1).startsWith("Wi-Fi|SSID: Home") && created.get(1).endsWith("|01.02.2024 09:00|edit"));
        assertEquals(R.drawable.ic_barcode, icon(row(f, 0)));
        assertEquals(R.drawable.ic_wifi, icon(row(f, 1)));

        // Tapping the refresh text switches back to scanned. The store keeps its insertion order,
        // because sorting for display never rewrites it.
        f.binding.refreshText.performClick();
        assertEquals(3, rows(f).size());
        assertEquals(Arrays.asList(URL, TEXT, LONG), store().getScannedResults());
    }

    @Test
    public void tappingRowOpensResultScreenWithKeyAndPosition() {
        seed();
        MainActivity main = StartTest.launch();
        HistoryFragment f = open(main);
        // Shown row 1 is TEXT, which is also store index 1, so "position" is 1; key 2 marks the
        // scanned list.
        row(f, 1).findViewById(R.id.item_history_layout).performClick();
        Intent scanned = shadowOf(main).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), scanned.getComponent().getClassName());
        assertEquals(2, scanned.getIntExtra("key", 0));
        assertEquals(1, scanned.getIntExtra("position", -1));

        f.binding.appNameText.performClick();
        row(f, 1).findViewById(R.id.item_history_layout).performClick();
        Intent created = shadowOf(main).getNextStartedActivity();
        // Key 3 marks the created list; created row 1 is WIFI at store index 1.
        assertEquals(3, created.getIntExtra("key", 0));
        assertEquals(1, created.getIntExtra("position", -1));
        // ResultActivity built from that intent loads the item at key 3, position 1, which is the
        // Wi-Fi payload.
        ResultActivity result = Robolectric.buildActivity(ResultActivity.class, created).setup().get();
        assertEquals(WIFI, result.resultText);
    }

    @Test
    public void swipeDeleteRemovesFromAllListsAndUndoRestoresInSameTab() {
        seed();
        MainActivity main = StartTest.launch();
        HistoryFragment f = open(main);
        // Row 1 is TEXT; each row's root view is a SwipeRevealLayout.
        SwipeRevealLayout swipe = (SwipeRevealLayout) row(f, 1);
        swipe(swipe);
        assertTrue("the swipe reveals delete", swipe.isOpened());
        // Deleting TEXT removes index 1 from results, dates and colours together, leaving URL and
        // LONG.
        swipe.findViewById(R.id.layoutDelete).performClick();

        assertEquals(Arrays.asList(URL, LONG), store().getScannedResults());
        assertEquals(Arrays.asList("01.02.2024 10:00", "01.02.2024 12:00"), store().getScannedDates());
        assertEquals(2, store().getScannedColors().size());
        assertEquals(2, rows(f).size());
        // The snackbar is not looked up by id; it is found by walking the window's view tree for
        // its message text.
        assertTrue(find(main.getWindow().getDecorView(), main.getString(R.string.snack_bar_delete)) != null);
        View undo = find(main.getWindow().getDecorView(), main.getString(R.string.snack_bar_undo));

        // Undo after switching to the other tab still restores into the scanned list, in place.
        f.binding.appNameText.performClick();
        // The undo button was captured before the tab switch. Clicking it now puts TEXT back at
        // index 1 of all three scanned lists, while the created tab stays on screen.
        undo.performClick();
        assertEquals(Arrays.asList(URL, TEXT, LONG), store().getScannedResults());
        assertEquals(Arrays.asList("01.02.2024 10:00", "01.02.2024 11:00", "01.02.2024 12:00"), store().getScannedDates());
        assertEquals(3, store().getScannedColors().size());
        assertEquals(Arrays.asList(WIFI, BARCODE), store().getCreatedResults());
        // The screen still shows the created tab after undo: two rows, Barcode on top.
        assertEquals(2, rows(f).size());
        assertTrue(rows(f).get(0).startsWith("Barcode"));
    }

    @Test
    public void clearAllAsksAndYesEmptiesOnlyTheCurrentTab() {
        seed();
        HistoryFragment f = open(StartTest.launch());
        f.binding.appNameText.performClick();
        // On the created tab, the back button opens the clear-all confirmation dialog.
        f.binding.backButton.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.delete_message_all),
                shadowOf(dialog).getMessage().toString());
        // The negative button dismisses the dialog and leaves both created items in place.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(2, store().getCreatedResults().size());

        f.binding.backButton.performClick();
        // The positive button empties all three created lists but keeps the three scanned items.
        // It then swaps the list for the no-result view and hides the back button.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(store().getCreatedResults().isEmpty());
        assertTrue(store().getCreatedDates().isEmpty());
        assertTrue(store().getCreatedColors().isEmpty());
        assertEquals(3, store().getScannedResults().size());
        assertEquals(View.VISIBLE, f.binding.noResultView.getVisibility());
        assertEquals(View.GONE, f.binding.backButton.getVisibility());
        assertEquals(0, rows(f).size());

        // Returning to the non-empty scanned tab shows its rows and the back button again.
        f.binding.refreshText.performClick();
        assertEquals(3, rows(f).size());
        assertEquals(View.VISIBLE, f.binding.backButton.getVisibility());
    }

    @Test
    public void editButtonOfCreatedRowOpensEditScreen() {
        seed();
        MainActivity main = StartTest.launch();
        HistoryFragment f = open(main);
        f.binding.appNameText.performClick();
        // Created row 1 is WIFI. Its edit intent carries the item, its date, and the full created
        // result and date lists in store order.
        row(f, 1).findViewById(R.id.layoutEdit).performClick();
        Intent edit = shadowOf(main).getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(WIFI, edit.getStringExtra("DATA_EDIT"));
        assertEquals("01.02.2024 09:00", edit.getStringExtra("DATE_EDIT"));
        assertEquals(Arrays.asList(BARCODE, WIFI), edit.getStringArrayListExtra("LIST_DATA"));
        assertEquals(Arrays.asList("01.03.2024 09:00", "01.02.2024 09:00"), edit.getStringArrayListExtra("LIST_DATE"));
    }

    /**
     * A fast leftward drag: down 10 px inside the right edge, then ten moves of 40 px each 10 ms
     * apart, then up 400 px left at 120 ms. The final idle lets the reveal animation settle so
     * isOpened() is true.
     */
    static void swipe(View v) {
        long t = SystemClock.uptimeMillis();
        float y = v.getHeight() / 2f, x = v.getWidth() - 10;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x - 40 * i, y, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x - 400, y, 0));
        ShadowLooper.idleMainLooper();
    }

    /**
     * Depth-first search returning the first TextView whose text equals the given string, or null.
     * contentEquals compares any CharSequence, so styled text still matches.
     */
    static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View r = find(((ViewGroup) v).getChildAt(i), text);
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }
}
