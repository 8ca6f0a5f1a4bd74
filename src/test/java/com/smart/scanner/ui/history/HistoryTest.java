package com.smart.scanner.ui.history;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.qr.scan.lens.R;
import com.smart.scanner.StartTest;
import com.smart.scanner.ui.main.MainActivity;

import java.util.ArrayList;
import java.util.List;

import app.settings.store.SharedPrefsSettingsStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    static SharedPrefsSettingsStore store() {
        return new SharedPrefsSettingsStore(RuntimeEnvironment.getApplication(), "qr_bar");
    }

    /** Appends one item as the scan (scanned) or generate (created) screen does. */
    static void add(boolean scanned, String text, String date) {
        SharedPrefsSettingsStore s = store();
        List<String> r = scanned ? s.getScannedResults() : s.getCreatedResults();
        r.add(text);
        List<String> d = scanned ? s.getScannedDates() : s.getCreatedDates();
        d.add(date);
        List<String> c = scanned ? s.getScannedColors() : s.getCreatedColors();
        c.add("-16777216");
        if (scanned) { s.setScannedResults(r); s.setScannedDates(d); s.setScannedColors(c); }
        else { s.setCreatedResults(r); s.setCreatedDates(d); s.setCreatedColors(c); }
    }

    static HistoryFragment open(MainActivity main) {
        BottomNavigationView nav = main.findViewById(R.id.bottom_navigation);
        ArrayList<View> found = new ArrayList<>();
        nav.findViewsWithText(found, nav.getMenu().findItem(R.id.historyFragment).getTitle(), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        found.get(0).performClick();
        ShadowLooper.idleMainLooper();
        return (HistoryFragment) main.navHostFragment.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    static String rows(HistoryFragment f) {
        ShadowLooper.idleMainLooper();
        RecyclerView rv = f.binding.recyclerView;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < rv.getChildCount(); i++) {
            View v = rv.getChildAt(i);
            sb.append(((TextView) v.findViewById(R.id.title_scan)).getText()).append('|')
              .append(((TextView) v.findViewById(R.id.content_scan)).getText()).append('|')
              .append(((TextView) v.findViewById(R.id.date_scan)).getText()).append('|')
              .append(v.findViewById(R.id.layoutEdit).getVisibility() == View.VISIBLE ? "edit" : "-").append('\n');
        }
        return sb.toString();
    }

    @Test
    public void explore() {
        add(true, "https://example.org/a", "01.02.2024 10:00");
        add(true, "hello text", "01.02.2024 11:00");
        add(false, "WIFI:S:Home;T:WPA;P:pw1;H:false;;", "01.02.2024 09:00");
        add(false, "barcode:12345", "01.03.2024 09:00");
        MainActivity main = StartTest.launch();
        HistoryFragment f = open(main);
        System.out.println("fragment " + f);
        System.out.println("scanned:\n" + rows(f));
        System.out.println("empty " + f.binding.noResultView.getVisibility() + " clear " + f.binding.backButton.getVisibility());
        f.binding.appNameText.performClick();
        System.out.println("created:\n" + rows(f));
    }
}
