/*
 * Checks that launching the app as the system would lands on the main screen with the scan tab
 * selected. launch resolves the launcher activity from the package manager, runs it, lets its
 * delayed work finish, and builds the main activity from the intent that screen started; other
 * tests reuse it. The test also prints the bottom-navigation tabs and the tree of visible views as
 * a readable record of the start screen.
 */
package com.smart.scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import org.robolectric.RuntimeEnvironment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.qr.scan.lens.R;
import com.smart.scanner.ui.main.MainActivity;
import com.smart.scanner.ui.scan.ScanFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The start: the launcher activity of the manifest, as Android opens it, hands over to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** Launches the app from its launcher intent and returns the main screen it hands over to. */
    public static MainActivity launch() {
        android.content.Context context = RuntimeEnvironment.getApplication();
        // The launcher intent comes from the manifest, so the test follows whichever activity the
        // manifest declares rather than a fixed class.
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // classOf turns the intent's component name into a class, because buildActivity takes a
        // class, not a name.
        Activity splash = Robolectric.buildActivity(classOf(launcher), launcher).setup().get();
        // Two seconds of main-looper time lets the first screen's posted or delayed work run; that
        // work is expected to start the main screen and finish the first one.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertTrue("the splash screen finishes", splash.isFinishing());
        // The main screen is built from the intent the first screen actually started, extras
        // included, as it would be in the app.
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            // A missing class fails the test as an assertion instead of a checked exception.
            throw new AssertionError(e);
        }
    }

    @Test
    public void launcherOpensMainScreenOnScanTab() {
        MainActivity main = launch();
        BottomNavigationView nav = main.findViewById(R.id.bottom_navigation);
        // The nav host's primary navigation fragment is the screen it currently shows.
        Fragment shown = main.navHostFragment.getChildFragmentManager().getPrimaryNavigationFragment();
        System.out.println("Main screen: " + main.getClass().getSimpleName());
        StringBuilder tabs = new StringBuilder();
        // Joins the menu titles with commas, with no separator before the first.
        for (int i = 0; i < nav.getMenu().size(); i++) {
            tabs.append(i == 0 ? "" : ", ").append(nav.getMenu().getItem(i).getTitle());
        }
        System.out.println("Bottom-navigation tabs: " + tabs);
        System.out.println("Selected tab: " + nav.getMenu().findItem(nav.getSelectedItemId()).getTitle());
        System.out.println("Shown fragment: " + (shown == null ? null : shown.getClass().getSimpleName()));
        System.out.println("Visible views:");
        print(main.getWindow().getDecorView(), main.getResources(), "  ");
        // Both the selected item and the fragment shown are checked, so a highlighted tab over the
        // wrong screen still fails.
        assertEquals(R.id.scanFragment, nav.getSelectedItemId());
        assertTrue(shown instanceof ScanFragment);
    }

    private static void print(View view, Resources res, String indent) {
        // A hidden view's whole subtree is skipped, since its children cannot be seen either.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = "";
        // Views without an id have View.NO_ID (-1). An id with no resource entry throws on lookup;
        // that is ignored, so such a view prints without a name.
        if (view.getId() > 0) {
            try {
                id = " #" + res.getResourceEntryName(view.getId());
            } catch (Resources.NotFoundException ignored) {
            }
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), res, indent + "  ");
            }
        }
    }
}
