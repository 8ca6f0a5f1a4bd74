/*
 * Switches the EditActivity's create forms as the user changes tabs. The TabLayout calls
 * onTabUnselected for the tab being left and onTabSelected for the new one, and both map the tab
 * position to one form root through formAt. Only visibility changes, and reselecting does nothing.
 * A position outside 0 to 6 maps to no form, so such a tab changes nothing.
 */
package app.edit;

import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.smart.scanner.ui.edit.EditActivity;

/**
 * Shows the create form of the selected tab and hides the one of the tab left. Tab order as
 * EditActivity adds them: 0 text, 1 contact, 2 url, 3 email, 4 wifi, 5 barcode, 6 sms.
 */
public class TabSelectedListener implements TabLayout.OnTabSelectedListener {
    /**
     * Read on every callback through its binding, so the forms are looked up each time rather than
     * cached.
     */
    public final EditActivity activity;

    public TabSelectedListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        View form = formAt(tab.getPosition());
        if (form != null) {
            form.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        View form = formAt(tab.getPosition());
        if (form != null) {
            form.setVisibility(View.GONE);
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    /**
     * Must stay in step with the order in which EditActivity adds its tabs; otherwise the wrong
     * form is shown and hidden.
     */
    private View formAt(int position) {
        switch (position) {
            case 0:
                return activity.binding.fragmentText.getRoot();
            case 1:
                return activity.binding.fragmentContact.getRoot();
            case 2:
                return activity.binding.fragmentUrl.getRoot();
            case 3:
                return activity.binding.fragmentEmail.getRoot();
            case 4:
                return activity.binding.fragmentWifi.getRoot();
            case 5:
                return activity.binding.fragmentBarcode.getRoot();
            case 6:
                return activity.binding.fragmentmsg.getRoot();
            default:
                return null;
        }
    }
}
