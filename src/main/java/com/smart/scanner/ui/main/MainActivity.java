package com.smart.scanner.ui.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import b.b.m.a.d_2;
import b.i.d.g_2;
import b.s.s;
import b.s.u;
import b.s.v;
import b.s.x;
import b.s.y;
import b.w.e_2;
import b.w.i_2;
import b.w.j_2;
import b.w.k;
import b.w.k$a;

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
import core.scanner.app.ui.menu.DrawerMenuItem;
import app.menu.MenuAdapter;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.qr.scan.lens.R;
import com.smart.scanner.App;
import com.smart.scanner.ui.scan.ScanFragment;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.ArrayList;

public class MainActivity extends BaseActivity implements d.a.c_2 {

    public NavHostFragment navHostFragment;
    public MainActivityBinding binding;
    public MenuAdapter drawerAdapter;

    public d.a.b_2<Object> androidInjector;

    public u viewModelFactory;

    public MainPresenter mainViewModel;
    public Dialog loadingDialog = null;

    @Override
    public boolean N() {
        // Up navigation. The else branch asks the controller via g(). The other branch rebuilds
        // the task from the navigation graph. If neither handles it, super.N() gets a chance.
        NavController controller = navHostFragment.w();
        boolean result;
        int current = controller.d();
        if (current == 1) {
            j_2 node = controller.c();
            int destId;
            k parent;
            // Walk up while the destination is the start destination of its parent graph
            do {
                destId = node.d;
                parent = node.c_4;
                node = parent;
                if (node == null) {
                    break;
                }
            } while (parent.k == destId);
            // node is null when the walk reached the root graph. There is then nothing to go up
            // to, and the result is false.
            if (node != null) {
                Bundle args = new Bundle();
                Activity activity = controller.b_4;
                // A launching intent with data is carried along. When the graph matches it, the
                // matched arguments are merged into args.
                if (activity != null && activity.getIntent() != null
                        && controller.b_4.getIntent().getData() != null) {
                    args.putParcelable("android-support-nav:controller:deepLinkIntent",
                            controller.b_4.getIntent());

                    j_2.a_2 deepLinkMatch = controller.d.e(
                            new i_2(controller.b_4.getIntent()));
                    if (deepLinkMatch != null) {
                        Bundle matchArgs = deepLinkMatch.b.a(deepLinkMatch.c);
                        args.putAll(matchArgs);
                    }
                }
                Context context = controller.a;
                Intent intent;
                // From an activity, the same activity class is relaunched. Otherwise the package
                // launch intent is used, falling back to an empty intent when there is none.
                if (context instanceof Activity) {
                    intent = new Intent(context, context.getClass());
                } else {
                    intent = context.getPackageManager()
                            .getLaunchIntentForPackage(context.getPackageName());
                    if (intent == null) {
                        intent = new Intent();
                    }
                }
                // NEW_TASK with CLEAR_TASK makes the rebuilt stack replace the current task
                // instead of stacking on top of it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                if (controller.d == null) {
                    throw new IllegalStateException("You must call setGraph() before calling getGraph()");
                }
                destId = node.d;
                // Breadth-first search from the graph root for the destination id found above. If
                // it is absent, an exception is thrown instead of navigating.
                ArrayDeque<j_2> deque = new ArrayDeque<>();
                deque.add(controller.d);
                j_2 childNode = null;
                while (true) {
                    if (deque.isEmpty() || childNode != null) {
                        break;
                    } else {
                        j_2 nodePoll = deque.poll();
                        if (nodePoll.d == destId) {
                            childNode = nodePoll;
                        } else if (nodePoll instanceof k) {
                            k group = (k) nodePoll;
                            for (k$a it = new k$a(group); it.hasNext(); ) {
                                j_2 child = (j_2) it.next();
                                deque.add(child);
                            }
                        }
                    }
                }
                if (childNode == null) {
                    String dest = j_2.d(context, destId);
                    throw new IllegalArgumentException("Navigation destination " + dest
                            + " cannot be found in the navigation graph " + controller.d);
                }
                intent.putExtra("android-support-nav:controller:deepLinkIds", childNode.b());
                intent.putExtra("android-support-nav:controller:deepLinkExtras", args);
                if (intent.getIntArrayExtra("android-support-nav:controller:deepLinkIds") == null) {
                    throw new IllegalStateException("You must call setDestination() before constructing the deep link");
                } else {
                    g_2 stackBuilder = new g_2(context);
                    stackBuilder.a(new Intent(intent));
                    // Every intent in the built stack carries the original intent under the deep
                    // link key.
                    for (int i = 0; i < stackBuilder.b_4.size(); ++i) {
                        Intent arrId = stackBuilder.b_4.get(i);
                        arrId.putExtra("android-support-nav:controller:deepLinkIntent",
                                intent);
                    }
                    stackBuilder.c();
                    // The current activity is finished because the started task replaces it.
                    Activity arrId = controller.b_4;
                    if (arrId != null) {
                        arrId.finish();
                    }
                    result = true;
                }
            } else {
                result = false;
            }
        } else {
            result = controller.g();
        }

        if (!result) {
            result = super.N();
        }

        return result;
    }

    @Override
    public BaseViewModel createViewModel() {
        u factory = this.viewModelFactory;
        y viewModelStore = getViewModelStore();
        String canonicalName = MainPresenter.class.getCanonicalName();
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        Class<MainPresenter> viewModelClass = MainPresenter.class;
        String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
        s viewModel = viewModelStore.a.get(key);
        if (viewModelClass.isInstance(viewModel)) {
            if (factory instanceof x) {
                ((x) factory).b(viewModel);
            }
        } else {
            viewModel = factory instanceof v ? ((v) factory).c(key, MainPresenter.class) : factory.a(MainPresenter.class);
            s previous = viewModelStore.a.put(key, viewModel);
            if (previous != null) {
                previous.a();
            }
        }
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

        // The stored count starts at 1 when absent, so the first finish stores 2. apply writes
        // asynchronously.
        int counts = preferences.getInt("counts", 1);
        editor.putInt("counts", ++counts);
        editor.apply();
        super.finish();
    }

    @Override
    public void onBackPressed() {
        // capture is a static field and may be null when no scan is active.
        if (ScanFragment.capture != null) {
            ScanFragment.capture.g();
        }
        g.b();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (MainActivityBinding) viewDataBinding;
        mainViewModel.setNavigator(this);

        navHostFragment = (NavHostFragment) F().H(R.id.navHost);
        BottomNavigationView navView = binding.bottomNav;
        NavController navController = navHostFragment.w();
        // This listener is replaced at the next setOnNavigationItemSelectedListener call below;
        // only the later one stays active.
        navView.setOnNavigationItemSelectedListener(new b.w.w.a_2(navController));
        WeakReference<BottomNavigationView> weakReference = new WeakReference<>(navView);
        b.w.w.b_2 destinationListener = new b.w.w.b_2(weakReference, navController);
        // The destination listener is first called with the current back stack top so the bottom
        // bar matches the visible destination, then registered for later changes.
        if (!navController.h.isEmpty()) {
            e_2 navBackStackEntry = navController.h.peekLast();
            destinationListener.a(navController,
                    navBackStackEntry.b_4,
                    navBackStackEntry.c);
        }
        navController.l.add(destinationListener);
        binding.bottomNav.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                // Reselecting the current item does not navigate again. Returning true still marks
                // the item selected.
                if (item.getItemId() != binding.bottomNav.getSelectedItemId()) {
                    a.a.a.a.a_2.j0(item, navHostFragment.w());
                }
                return true;
            }
        });
        binding.placeholder.setVisibility(View.GONE);
        b.b.k.c_2 actionBarDrawerToggle = new b.b.k.c_2(
                this, binding.drawerLayout, binding.toolbar,
                R.string.nav_app_bar_open_drawer_description,
                R.string.nav_app_bar_open_drawer_description
        );
        DrawerLayout toggleDrawer = actionBarDrawerToggle.b;
        // 8388611 equals Gravity.START. The toggle starts fully open (1.0) only if the start
        // drawer is already open.
        View startDrawer = toggleDrawer.d(8388611);
        actionBarDrawerToggle.e((startDrawer != null ? toggleDrawer.m(startDrawer) : false) ? 1.0F : 0.0F);
        if (actionBarDrawerToggle.e) {
            d_2 drawerArrowDrawable = actionBarDrawerToggle.c;
            DrawerLayout drawerLayout = actionBarDrawerToggle.b;
            int fallbackResId;
            View childView = drawerLayout.d(8388611);
            if (childView != null ? drawerLayout.m(childView) : false) {
                fallbackResId = actionBarDrawerToggle.g;
            } else {
                fallbackResId = actionBarDrawerToggle.f;
            }
            // The warning is logged at most once per toggle, since the flag is set right after
            // logging.
            if (!actionBarDrawerToggle.i && !actionBarDrawerToggle.a.b()) {
                Log.w("ActionBarDrawerToggle", "DrawerToggle may not show up because NavigationIcon" +
                        " is not visible. You may need to call actionbar.setDisplayHomeAsUpEnabled(true);");
                actionBarDrawerToggle.i = true;
            }
            actionBarDrawerToggle.a.a(drawerArrowDrawable, fallbackResId);
        }
        binding.drawerLayout.setDrawerListener(actionBarDrawerToggle);
        ArrayList<DrawerMenuItem> items = new ArrayList<>();

        // Items appear in the order they are added here, and TabItemClickListener receives the
        // same list, so click positions and items stay aligned.
        DrawerMenuItem scanItem = new DrawerMenuItem(
                getString(R.string.menu_scan),
                R.drawable.ic_scan,
                new ScanTabClickListener(this));
        items.add(scanItem);

        DrawerMenuItem generateItem = new DrawerMenuItem(
                getString(R.string.menu_generate),
                R.drawable.ic_add,
                new GenerateTabClickListener(this));
        items.add(generateItem);
        DrawerMenuItem ocrItem = new DrawerMenuItem(
                getString(R.string.menu_ocr),
                R.drawable.icon_scan_ocr,
                new ScanTextClickListener(this));
        items.add(ocrItem);

        DrawerMenuItem historyItem = new DrawerMenuItem(
                getString(R.string.menu_history),
                R.drawable.ic_history,
                new HistoryTabClickListener(this));
        items.add(historyItem);

        DrawerMenuItem settingsItem = new DrawerMenuItem(
                getString(R.string.menu_setting),
                R.drawable.ic_settings,
                new SettingsTabClickListener(this));
        items.add(settingsItem);

        drawerAdapter = new MenuAdapter(this, items);
        binding.drawerList.setOnItemClickListener(
                new TabItemClickListener(this, items));
        binding.drawerList.setAdapter(drawerAdapter);

    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {

        // Ads are initialized before super.onPostCreate. A null INSTANCE afterwards ends in a
        // NullPointerException from throw null.
        InterstitialAdManager.initializeAds(this);
        super.onPostCreate(savedInstanceState);
        if (InterstitialAdManager.INSTANCE == null) {
            throw null;
        }
    }

    public void openStoreListing() {
        String appPackageName = getApplicationContext().getPackageName();
        // Any exception from the market URI, such as having no store app, falls back to the web
        // listing. The fallback startActivity is not guarded.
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public d.a.a_2<Object> e() {
        return androidInjector;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Ads are switched on again on every resume.
        if (!App.instance.appComponent.enableAds) {
            App.instance.appComponent.enableAds = true;
        }

        // enableLogging acts as a one-shot request: it is cleared, then the scan tab is selected
        // and the keyboard hidden.
        if (App.instance.appComponent.enableLogging) {
            App.instance.appComponent.enableLogging = false;
            binding.bottomNav.setSelectedItemId(R.id.scanFragment);
            InputMethodManager inputMethodManager
                    = (InputMethodManager) getSystemService(
                    Activity.INPUT_METHOD_SERVICE);
            // to hide the keyboard
            inputMethodManager.hideSoftInputFromWindow(
                    binding.g.getWindowToken(), 0);
        }
        // The touch listeners return false so the touch still reaches the tab and selects it. They
        // are registered again on each resume.
        binding.bottomNav.setItemOnTouchListener(R.id.scanFragment, new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                MainActivity.hideKeyboard(MainActivity.this, v);
                return false;
            }
        });
        binding.bottomNav.setItemOnTouchListener(R.id.generateFragment, new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                MainActivity.hideKeyboard(MainActivity.this, v);
                return false;
            }
        });
        binding.bottomNav.setItemOnTouchListener(R.id.historyFragment, new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                MainActivity.hideKeyboard(MainActivity.this, v);
                return false;
            }
        });
        binding.bottomNav.setItemOnTouchListener(R.id.settingsFragment, new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                MainActivity.hideKeyboard(MainActivity.this, v);
                return false;
            }
        });
    }

    public static void hideKeyboard(Context context, View view) {

        // Used to hide the keyboard
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);

        // A null view leaves the keyboard unchanged.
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
        // Dismissing a showing dialog before the activity goes away avoids leaking its window.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }
}
