// Stand-in for AndroidX AppCompat ActionBarDrawerToggle: a DrawerListener that puts a DrawerArrowDrawable on the Toolbar (or action bar) as navigation icon, follows the drawer's state and opens/closes the drawer when the icon is pressed.
package androidx.appcompat.app;

import android.app.ActionBar;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

public class ActionBarDrawerToggle implements DrawerLayout.DrawerListener {

    private final Activity mActivity;
    private final Toolbar mToolbar;
    private final DrawerLayout mDrawerLayout;
    private final DrawerArrowDrawable mSlider;
    private final int mOpenDrawerContentDescRes;
    private final int mCloseDrawerContentDescRes;

    public ActionBarDrawerToggle(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar,
                                 int openDrawerContentDescRes, int closeDrawerContentDescRes) {
        mActivity = activity;
        mToolbar = toolbar;
        mDrawerLayout = drawerLayout;
        mOpenDrawerContentDescRes = openDrawerContentDescRes;
        mCloseDrawerContentDescRes = closeDrawerContentDescRes;
        mSlider = new DrawerArrowDrawable(toolbar != null ? toolbar.getContext() : activity);
        // Unlike AppCompat, the navigation click always toggles the drawer; there is no way to
        // turn the drawer indicator off.
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle();
                }
            });
        }
    }

    /** Brings the indicator in line with the drawer's open state. */
    public void syncState() {
        if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
            setPosition(1);
        } else {
            setPosition(0);
        }
        setActionBarUpIndicator(mSlider, mDrawerLayout.isDrawerOpen(Gravity.START)
                ? mCloseDrawerContentDescRes : mOpenDrawerContentDescRes);
    }

    void toggle() {
        // Unlike AppCompat, which leaves a drawer locked open or locked closed as it is, this stub
        // opens or closes it whatever its lock mode.
        if (mDrawerLayout.isDrawerVisible(Gravity.START)) {
            mDrawerLayout.closeDrawer(Gravity.START);
        } else {
            mDrawerLayout.openDrawer(Gravity.START);
        }
    }

    @Override
    public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
        setPosition(Math.min(1f, Math.max(0, slideOffset)));
    }

    @Override
    public void onDrawerOpened(@NonNull View drawerView) {
        setPosition(1);
        setActionBarDescription(mCloseDrawerContentDescRes);
    }

    @Override
    public void onDrawerClosed(@NonNull View drawerView) {
        setPosition(0);
        setActionBarDescription(mOpenDrawerContentDescRes);
    }

    @Override
    public void onDrawerStateChanged(int newState) {
    }

    private void setPosition(float position) {
        mSlider.setProgress(position);
    }

    private void setActionBarUpIndicator(Drawable upDrawable, int contentDescRes) {
        if (mToolbar != null) {
            mToolbar.setNavigationIcon(upDrawable);
            setActionBarDescription(contentDescRes);
        } else {
            ActionBar actionBar = mActivity.getActionBar();
            if (actionBar != null) {
                actionBar.setHomeAsUpIndicator(upDrawable);
                actionBar.setHomeActionContentDescription(contentDescRes);
            }
        }
    }

    private void setActionBarDescription(int contentDescRes) {
        if (mToolbar != null) {
            if (contentDescRes == 0) {
                mToolbar.setNavigationContentDescription(null);
            } else {
                mToolbar.setNavigationContentDescription(contentDescRes);
            }
        } else {
            ActionBar actionBar = mActivity.getActionBar();
            if (actionBar != null) {
                actionBar.setHomeActionContentDescription(contentDescRes);
            }
        }
    }
}
