/*
 * Recolours tab icons when the selection changes, using a SRC_IN colour filter so the icon keeps
 * its shape and takes the colour in full.
 */
package app.generate;

import android.graphics.PorterDuff;

import com.google.android.material.tabs.TabLayout;
import com.qr.scan.lens.R;
import com.smart.scanner.ui.generate.GenerateFragment;

/**
 * Tints the selected tab's icon white, as GenerateFragment does for tab 0 at start, and an
 * unselected one with colorNoSelectedTab.
 */
public class TabSelectListener implements TabLayout.OnTabSelectedListener {
    public final GenerateFragment fragment;

    public TabSelectListener(GenerateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The filter is set on the tab's drawable itself, so it stays until the unselect callback
        // replaces it.
        tab.getIcon().setColorFilter(fragment.getResources().getColor(android.R.color.white), PorterDuff.Mode.SRC_IN);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        tab.getIcon().setColorFilter(fragment.getResources().getColor(R.color.colorNoSelectedTab), PorterDuff.Mode.SRC_IN);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
