/*
 * Abstract data-binding type for the main screen that holds its fixed views: bottom navigation, a
 * drawer layout with its list, the content frame and the toolbar. The constructor only stores
 * these references, each assigned once, and it declares no view model or variables of its own.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public abstract class MainActivityBinding extends ViewDataBinding {
    public final BottomNavigationView bottomNavigation;
    public final DrawerLayout drawerLayout;
    public final FrameLayout contentFrame;
    public final ListView drawerList;
    public final Toolbar toolbar;

    public MainActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, BottomNavigationView bottomNavigation, DrawerLayout drawerLayout, FrameLayout contentFrame, ListView drawerList, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomNavigation = bottomNavigation;
        this.drawerLayout = drawerLayout;
        this.contentFrame = contentFrame;
        this.drawerList = drawerList;
        this.toolbar = toolbar;
    }
}
