/*
 * Main screen: a navigation host driven by a bottom bar, plus a side drawer with five feature
 * entries. onCreate binds the navigation controller, ignores taps on the tab that is already
 * selected, and builds the drawer entries, whose list is shared by the adapter and the click
 * listener. onPostCreate sets up interstitial ads before the generate screen asks for one. Each
 * onResume reacts to two flags on the app component and adds touch listeners to four tabs to hide
 * the keyboard. finish increments a close counter in shared preferences.
 */
package com.smart.scanner.ui.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.navigation.ui.NavigationUI;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

import app.ads.InterstitialAdManager;
import app.ui.binding.MainActivityBinding;
import app.ui.base.BaseActivity;
import app.ui.base.BaseViewModel;
import app.main.GenerateTabClickListener;
import app.main.HistoryTabClickListener;
import app.main.MainPresenter;
import app.main.ScanTabClickListener;
import app.main.ScanTextClickListener;
import app.main.SettingsTabClickListener;
import app.main.TabItemClickListener;
import app.menu.MenuEntry;
import app.menu.MenuAdapter;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.qr.scan.lens.R;
import com.smart.scanner.App;
import com.smart.scanner.ui.scan.ScanFragment;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.ArrayList;

public class MainActivity extends BaseActivity implements HasAndroidInjector {

    public NavHostFragment navHostFragment;
    public MainActivityBinding binding;
    public MenuAdapter drawerAdapter;

    public DispatchingAndroidInjector<Object> androidInjector;

    public ViewModelProvider.Factory viewModelFactory;

    public MainPresenter mainViewModel;
    /**
     * It is dismissed and cleared in onDestroy only while showing.
     */
    public Dialog loadingDialog = null;

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation. The controller goes up its graph, rebuilding the task from the graph when at
        // its start. If it does not handle it, super.onSupportNavigateUp() gets a chance.
        NavController controller = navHostFragment.getNavController();
        boolean result;
        result = controller.navigateUp();

        if (!result) {
            result = super.onSupportNavigateUp();
        }

        return result;
    }

    @Override
    public BaseViewModel createViewModel() {
        ViewModelProvider.Factory factory = this.viewModelFactory;
        ViewModelStore viewModelStore = getViewModelStore();
        String canonicalName = MainPresenter.class.getCanonicalName();
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        Class<MainPresenter> viewModelClass = MainPresenter.class;
        // The key has the same form as the standard ViewModelProvider default key, so this store
        // keeps one MainPresenter per owner.
        String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
        ViewModel viewModel = viewModelStore.get(key);
        // An existing instance is reused, and an OnRequeryFactory is told about the reuse;
        // otherwise the factory builds a new one.
        if (viewModelClass.isInstance(viewModel)) {
            if (factory instanceof ViewModelProvider.OnRequeryFactory) {
                ((ViewModelProvider.OnRequeryFactory) factory).onRequery(viewModel);
            }
        } else {
            viewModel = factory instanceof ViewModelProvider.KeyedFactory ? ((ViewModelProvider.KeyedFactory) factory).create(key, MainPresenter.class) : factory.create(MainPresenter.class);
            viewModelStore.put(key, viewModel);
        }
        // The field is set here, so onCreate can call setReference on it.
        return mainViewModel = (MainPresenter) viewModel;
    }

    @Override
    public int getVariableId() {
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void finish() {
        SharedPreferences preferences = getSharedPreferences("prefs", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        // A missing value counts as 1, so the first finish stores 2, the next stores 3, and so on;
        // apply writes it without waiting.
        int counts = preferences.getInt("counts", 1);
        editor.putInt("counts", ++counts);
        editor.apply();
        super.finish();
    }

    @Override
    public void onBackPressed() {
        // The scan screen's static capture is paused before the normal back handling, and only if
        // one exists.
        if (ScanFragment.capture != null) {
            ScanFragment.capture.onPause();
        }
        super.onBackPressed();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (MainActivityBinding) super.binding;
        // The presenter must already exist here, since createViewModel is what sets mainViewModel.
        mainViewModel.setReference(this);

        navHostFragment = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.navHost);
        BottomNavigationView navView = binding.bottomNavigation;
        NavController navController = navHostFragment.getNavController();
        NavigationUI.setupWithNavController(navView, navController);
        binding.bottomNavigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                // Tapping the tab that is already selected does not navigate again; returning true
                // keeps the item shown as selected in either case.
                if (item.getItemId() != binding.bottomNavigation.getSelectedItemId()) {
                    NavigationUI.onNavDestinationSelected(item, navHostFragment.getNavController());
                }
                return true;
            }
        });
        // The content frame starts hidden, leaving the navigation host in view.
        binding.contentFrame.setVisibility(View.GONE);
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(
                this, binding.drawerLayout, binding.toolbar,
                R.string.nav_app_bar_open_drawer_description,
                R.string.nav_app_bar_open_drawer_description
        );
        // syncState sets the toolbar's drawer icon to match the drawer's current open or closed
        // state.
        actionBarDrawerToggle.syncState();
        binding.drawerLayout.setDrawerListener(actionBarDrawerToggle);
        // Entries are added in the order in which the drawer shows them: scan, generate, text
        // scan, history, settings.
        ArrayList<MenuEntry> items = new ArrayList<>();

        MenuEntry scanItem = new MenuEntry(
                getString(R.string.menu_scan),
                R.drawable.ic_scan,
                new ScanTabClickListener(this));
        items.add(scanItem);

        MenuEntry generateItem = new MenuEntry(
                getString(R.string.menu_generate),
                R.drawable.ic_add,
                new GenerateTabClickListener(this));
        items.add(generateItem);
        MenuEntry ocrItem = new MenuEntry(
                getString(R.string.menu_ocr),
                R.drawable.icon_scan_ocr,
                new ScanTextClickListener(this));
        items.add(ocrItem);

        MenuEntry historyItem = new MenuEntry(
                getString(R.string.menu_history),
                R.drawable.ic_history,
                new HistoryTabClickListener(this));
        items.add(historyItem);

        MenuEntry settingsItem = new MenuEntry(
                getString(R.string.menu_setting),
                R.drawable.ic_settings,
                new SettingsTabClickListener(this));
        items.add(settingsItem);

        drawerAdapter = new MenuAdapter(this, items);
        // The click listener gets the same list as the adapter, so both see the entries in the
        // same order.
        binding.drawerList.setOnItemClickListener(
                new TabItemClickListener(this, items));
        binding.drawerList.setAdapter(drawerAdapter);

    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {

        // Ads are set up before super.onPostCreate runs.
        InterstitialAdManager.initializeAds(this);
        super.onPostCreate(savedInstanceState);
        // If setup left no instance, throw null raises a NullPointerException here, so later
        // showAd calls can use INSTANCE without a check.
        if (InterstitialAdManager.INSTANCE == null) {
            throw null;
        }
    }

    public void openStoreListing() {
        String appPackageName = getApplicationContext().getPackageName();
        // The store app's market scheme is tried first; if startActivity throws, for example
        // because no app handles it, the web page for the same package is opened instead.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=" + appPackageName));
            startActivity(intent);
        } catch (Exception anfe) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName));
            startActivity(intent);
        }
    }

    /**
     * Closes the start drawer; each page change of the generate screen calls it.
     */
    public void closeDrawer() {
        binding.drawerLayout.closeDrawer(Gravity.START);
    }

    /**
     * Called by the generate screen before it generates a code: like the drawer's features, it asks
     * for an interstitial ad.
     */
    public void onGenerateClicked() {
        // INSTANCE is not checked here; onPostCreate throws if it is missing.
        InterstitialAdManager.INSTANCE.showAd();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
        return androidInjector;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The ads flag is switched back on each time the activity resumes.
        if (!App.instance.appComponent.enableAds) {
            App.instance.appComponent.enableAds = true;
        }

        // The logging flag works as a one-shot request: it is cleared, the scan tab is selected
        // and the keyboard is hidden, so this happens once for each time the flag is set.
        if (App.instance.appComponent.enableLogging) {
            App.instance.appComponent.enableLogging = false;
            binding.bottomNavigation.setSelectedItemId(R.id.scanFragment);
            InputMethodManager inputMethodManager
                    = (InputMethodManager) getSystemService(
                    Activity.INPUT_METHOD_SERVICE);
            // to hide the keyboard
            inputMethodManager.hideSoftInputFromWindow(
                    binding.getRoot().getWindowToken(), 0);
        }
        // Each listener returns false, so the touch still reaches the tab's normal handling after
        // the keyboard is hidden; they are added again on every resume.
        binding.bottomNavigation.setItemOnTouchListener(R.id.scanFragment, new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                MainActivity.hideKeyboard(MainActivity.this, v);
                return false;
            }
        });
        binding.bottomNavigation.setItemOnTouchListener(R.id.generateFragment, new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                MainActivity.hideKeyboard(MainActivity.this, v);
                return false;
            }
        });
        binding.bottomNavigation.setItemOnTouchListener(R.id.historyFragment, new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                MainActivity.hideKeyboard(MainActivity.this, v);
                return false;
            }
        });
        binding.bottomNavigation.setItemOnTouchListener(R.id.settingsFragment, new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                MainActivity.hideKeyboard(MainActivity.this, v);
                return false;
            }
        });
    }

    /**
     * The keyboard is hidden through the window token of the given view; a null view does nothing,
     * and the flag value 0 passes no extra hide options.
     */
    public static void hideKeyboard(Context context, View view) {

        // Used to hide the keyboard
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);

        if (view != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }
}
