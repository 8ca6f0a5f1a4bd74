/*
 * Drives MainActivity under Robolectric the way a user would. The screen paths covered are the
 * splash hand-over, bottom tabs, drawer rows, back and up, a scan reaching the result screen and
 * "scan again", and the rate link in settings. tab() finds bottom tabs by content description.
 * row() forces the drawer ListView to lay out so its rows exist. clickRow() opens the drawer from
 * the toolbar, then clicks a row. shown() idles the main looper before reading the primary
 * navigation fragment, so every check sees the screen after pending navigation has run.
 */
package com.smart.scanner.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.journeyapps.barcodescanner.BarcodeView;
import com.qr.scan.lens.R;
import com.smart.scanner.StartTest;
import com.smart.scanner.ui.generate.GenerateFragment;
import com.smart.scanner.ui.history.HistoryFragment;
import com.smart.scanner.ui.ocr.ScanTextActivity;
import com.smart.scanner.ui.result.ResultActivity;
import com.smart.scanner.ui.scan.ScanFragment;
import com.smart.scanner.ui.setting.SettingsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.TimeUnit;


/** The main screen as a user drives it: splash, bottom tabs, drawer rows, back, up, "scan again", ads, store link. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * Idling first lets pending navigation commit; otherwise the previous fragment could be
     * returned.
     */
    private static Fragment shown(MainActivity main) {
        ShadowLooper.idleMainLooper();
        return main.navHostFragment.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static View tab(MainActivity main, int titleRes) {
        ArrayList<View> found = new ArrayList<>();
        // The bottom navigation sets each tab's title as its content description; get(0) throws if
        // the title matches no tab.
        main.binding.bottomNavigation.findViewsWithText(found, main.getString(titleRes), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        return found.get(0);
    }

    /** The drawer's row at position, laid out as shown. */
    private static View row(MainActivity main, int position) {
        ListView list = main.binding.drawerList;
        // The drawer list is not laid out in the test window. Measuring and laying it out at a
        // fixed 600 by 2000 px makes it create row views, so getChildAt(position) returns a row.
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 600, 2000);
        return list.getChildAt(position);
    }

    private static void clickRow(MainActivity main, int position) {
        // The toolbar's first child opens the drawer; the next line checks that it did.
        main.binding.toolbar.getChildAt(0).performClick();
        assertTrue(main.binding.drawerLayout.isDrawerOpen(Gravity.START));
        // Clicks the laid-out row with the position also used as its id, as a real tap would
        // report it.
        main.binding.drawerList.performItemClick(row(main, position), position, position);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void splashAppliesLanguageAndHandsOverAfterItsDelay() {
        // The default locale is saved and restored in finally, so a language the splash applies
        // cannot leak into other tests.
        Locale before = Locale.getDefault();
        try {
            Context app = RuntimeEnvironment.getApplication();
            // commit() writes synchronously, so the splash reads "de" when it is created.
            app.getSharedPreferences("prefs", Context.MODE_PRIVATE).edit().putString("language", "de").commit();
            Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity splash = Robolectric.buildActivity(com.smart.scanner.ui.splash.SplashActivity.class, launcher).setup().get();
            assertEquals("de", splash.getResources().getConfiguration().locale.getLanguage());
            // Nothing is started at 1900 ms, but MainActivity is started and the splash finishes
            // by 2000 ms. The splash delay therefore ends after 1900 ms and no later than 2000 ms.
            ShadowLooper.idleMainLooper(1900, TimeUnit.MILLISECONDS);
            assertNull(shadowOf(splash).getNextStartedActivity());
            assertFalse(splash.isFinishing());
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
            assertTrue(splash.isFinishing());
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void bottomTabsShowTheirFragmentsAndTouchHidesKeyboard() {
        MainActivity main = StartTest.launch();
        assertTrue(shown(main) instanceof ScanFragment);
        // Each pair is a tab title and the menu id it must select. The loop ends on scan, so the
        // reselect check that follows starts from the scan tab.
        int[][] tabs = {{R.string.menu_generate, R.id.generateFragment}, {R.string.menu_history, R.id.historyFragment},
                {R.string.menu_setting, R.id.settingsFragment}, {R.string.menu_scan, R.id.scanFragment}};
        Class<?>[] fragments = {GenerateFragment.class, HistoryFragment.class, SettingsFragment.class, ScanFragment.class};
        InputMethodManager imm = (InputMethodManager) main.getSystemService(Context.INPUT_METHOD_SERVICE);
        for (int i = 0; i < tabs.length; i++) {
            View item = tab(main, tabs[i][0]);
            // The keyboard is shown first, then an ACTION_DOWN reaches the tab. The activity must
            // hide the keyboard on any touch, before the click.
            imm.showSoftInput(item, 0);
            item.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
            assertFalse(shadowOf(imm).isSoftInputVisible());
            item.performClick();
            assertTrue(fragments[i].getSimpleName(), fragments[i].isInstance(shown(main)));
            assertEquals(tabs[i][1], main.binding.bottomNavigation.getSelectedItemId());
        }
        // Pressing the selected tab again keeps the same fragment.
        Fragment scan = shown(main);
        tab(main, R.string.menu_scan).performClick();
        // Reselecting the current tab must not recreate or replace its fragment.
        assertSame(scan, shown(main));
    }

    @Test
    public void drawerRowsSelectTabsOrOpenScanText() {
        MainActivity main = StartTest.launch();
        // rowTabs pairs with rows by index: drawer row 1 selects generate, row 2 (marked 0) opens
        // ScanTextActivity, row 3 history, row 4 settings, and row 0 scan.
        int[] rowTabs = {R.id.generateFragment, 0, R.id.historyFragment, R.id.settingsFragment, R.id.scanFragment};
        int[] rows = {1, 2, 3, 4, 0};
        for (int i = 0; i < rows.length; i++) {
            clickRow(main, rows[i]);
            assertFalse(main.binding.drawerLayout.isDrawerOpen(Gravity.START));
            for (int r = 0; r < 5; r++) {
                // Only the clicked row's title is marked selected; the other four are cleared.
                assertEquals(r == rows[i], row(main, r).findViewById(R.id.title).isSelected());
            }
            // The status bar takes the dark primary colour for drawer row 0 and the plain primary
            // colour for every other row.
            int expectedBar = main.getColor(rows[i] == 0 ? R.color.colorPrimaryDark : R.color.colorPrimary);
            assertEquals(expectedBar, main.getWindow().getStatusBarColor());
            if (rowTabs[i] == 0) {
                Intent next = shadowOf(main).getNextStartedActivity();
                assertEquals(ScanTextActivity.class.getName(), next.getComponent().getClassName());
            } else {
                assertEquals(rowTabs[i], main.binding.bottomNavigation.getSelectedItemId());
                assertEquals(rowTabs[i], main.navHostFragment.getNavController().getCurrentDestination().getId());
            }
        }
        // Each page change of the generate screen closes the drawer.
        clickRow(main, 1);
        main.binding.toolbar.getChildAt(0).performClick();
        assertTrue(main.binding.drawerLayout.isDrawerOpen(Gravity.START));
        ((GenerateFragment) shown(main)).binding11.viewPager.setCurrentItem(2);
        assertFalse(main.binding.drawerLayout.isDrawerOpen(Gravity.START));
    }

    @Test
    public void backPopsTabThenPausesCameraFinishesAndCountsLaunches() {
        // Granting the camera permission lets the scan tab start its preview, which the second
        // back press must stop.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity main = StartTest.launch();
        tab(main, R.string.menu_history).performClick();
        assertTrue(shown(main) instanceof HistoryFragment);
        // The first back press pops history to the scan tab; the second pauses the camera and
        // finishes the activity.
        main.onBackPressed();
        assertTrue(shown(main) instanceof ScanFragment);
        assertEquals(R.id.scanFragment, main.binding.bottomNavigation.getSelectedItemId());
        assertFalse(main.isFinishing());
        BarcodeView camera = ((ScanFragment) shown(main)).binding.barcodeView.getBarcodeView();
        assertTrue(camera.isPreviewActive());
        main.onBackPressed();
        assertFalse(camera.isPreviewActive());
        assertTrue(main.isFinishing());
        // Robolectric's Activity.onBackPressed marks the activity finished without calling finish(),
        // which Android's back does call: call it as Android would.
        main.finish();
        // After this launch and finish(), the launch count stored under "counts" reads 2.
        assertEquals(2, main.getSharedPreferences("prefs", Context.MODE_PRIVATE).getInt("counts", 0));
    }

    @Test
    public void upPopsToScanTabAndIsUnhandledAtTheStart() {
        MainActivity main = StartTest.launch();
        tab(main, R.string.menu_generate).performClick();
        assertTrue(shown(main) instanceof GenerateFragment);
        assertTrue(main.onSupportNavigateUp());
        assertTrue(shown(main) instanceof ScanFragment);
        assertEquals(R.id.scanFragment, main.binding.bottomNavigation.getSelectedItemId());
        // At the start destination up is not handled: it returns false and does not finish the
        // activity.
        assertFalse(main.onSupportNavigateUp());
        assertFalse(main.isFinishing());
    }

    @Test
    public void scanAgainBringsMainScreenBackOnScanTab() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = StartTest.launch();
        // A real QR code is encoded and copied pixel by pixel into a black-and-white bitmap, so
        // the decoder has a readable frame.
        BitMatrix matrix = new QRCodeWriter().encode("hello scan", BarcodeFormat.QR_CODE, 300, 300);
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        // The bitmap is handed to BarcodeView as the camera frame. The one-second idle lets
        // decoding run and open the result screen. Clearing the frame afterwards stops it being
        // decoded again.
        BarcodeView.setFrame(bitmap);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        BarcodeView.setFrame(null);
        Intent toResult = shadowOf(main).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), toResult.getComponent().getClassName());
        ResultActivity result = Robolectric.buildActivity(ResultActivity.class, toResult).setup().get();
        ArrayList<View> found = new ArrayList<>();
        result.getWindow().getDecorView().findViewsWithText(found, result.getString(R.string.label_scan_again), View.FIND_VIEWS_WITH_TEXT);
        ((View) found.get(0).getParent()).performClick();
        assertTrue(result.isFinishing());
        Intent back = shadowOf(result).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        // Building MainActivity from the intent the result screen started must open on the scan
        // tab.
        MainActivity again = Robolectric.buildActivity(MainActivity.class, back).setup().get();
        assertTrue(shown(again) instanceof ScanFragment);
        assertEquals(R.id.scanFragment, again.binding.bottomNavigation.getSelectedItemId());
    }

    @Test
    public void storeLinkOpensMarketOrFallsBackToWeb() {
        MainActivity main = StartTest.launch();
        tab(main, R.string.menu_setting).performClick();
        assertTrue(shown(main) instanceof SettingsFragment);
        ArrayList<View> found = new ArrayList<>();
        main.getWindow().getDecorView().findViewsWithText(found, main.getString(R.string.label_rate_app), View.FIND_VIEWS_WITH_TEXT);
        View rate = (View) found.get(0).getParent();
        // The first click starts the market link directly, because Robolectric by default does not
        // check that an activity resolves.
        rate.performClick();
        Intent market = shadowOf(main).getNextStartedActivity();
        assertEquals(Uri.parse("market://details?id=com.qr.scan.lens"), market.getData());
        // With activity checks on, an intent nothing can handle fails to start, so the next click
        // must fall back. Registering a browser for the web link lets that fallback resolve.
        shadowOf(main.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.qr.scan.lens"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(web, browser);
        rate.performClick();
        assertEquals(web.getData(), shadowOf(main).getNextStartedActivity().getData());
    }
}
