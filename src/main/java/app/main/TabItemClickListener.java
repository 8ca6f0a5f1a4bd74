/*
 * Drawer list item handler that runs the clicked entry's own listener, closes the drawer, marks
 * the entry as selected in the drawer adapter and recolors the status bar.
 */
package app.main;

import android.view.View;
import android.widget.AdapterView;

import app.util.qr.AppUtils;

import app.menu.MenuEntry;

import com.qr.scan.lens.R;
import com.smart.scanner.ui.main.MainActivity;

import java.util.ArrayList;

public class TabItemClickListener implements AdapterView.OnItemClickListener {

    public final MainActivity activity;
    /**
     * Raw list in which each element must be a MenuEntry, or the cast in onItemClick throws
     * ClassCastException.
     */
    public final ArrayList items;


    public TabItemClickListener(MainActivity activity, ArrayList items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ((MenuEntry) items.get(position)).listener.onClick(view);
        activity.binding.drawerLayout.closeDrawer(android.view.Gravity.START);
        activity.drawerAdapter.selectedIndex = position;
        // Redraws the list with the new selectedIndex. The status bar then gets colorPrimaryDark
        // for position 0 and colorPrimary for any other position.
        activity.drawerAdapter.notifyDataSetChanged();
        // Status bar color follows the selected drawer entry
        AppUtils.setStatusBarColor2(activity, androidx.core.content.ContextCompat.getColor(activity,
                (position == 0 ? R.color.colorPrimaryDark : R.color.colorPrimary)));
    }
}
