/*
 * Splash screen that applies the saved language, hides the title and goes fullscreen, tints its
 * progress bar, and after a two-second delay opens MainActivity and finishes itself.
 * createViewModel fetches or creates a HistoryPresenter in the activity's ViewModelStore and
 * stores it in viewModel, which onCreate then registers with. A permission-result handler also
 * forwards to MainActivity and closes the splash.
 */
package com.smart.scanner.ui.splash;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import app.ui.binding.SplashBinding;
import app.ui.base.BaseActivity;
import app.ui.base.BaseViewModel;
import app.history.ui.HistoryPresenter;
import app.util.LocaleHelper;

import com.qr.scan.lens.R;
import com.smart.scanner.ui.main.MainActivity;

public class SplashActivity extends BaseActivity {

    public HistoryPresenter viewModel;

    public ViewModelProvider.Factory factory;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Applied first, ahead of super.onCreate and the window changes below, so later resource
        // lookups use the chosen language.
        LocaleHelper.applyLanguage(this);
        // Window features must be requested before content is added, so this and the fullscreen
        // flag come before super.onCreate.
        getDelegate().requestWindowFeature(1);

        getWindow().setFlags(1024, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        SplashBinding splashBinding = (SplashBinding) binding;
        // viewModel must already be assigned by createViewModel at this point, or this throws
        // NullPointerException.
        viewModel.setReference(this);
        ProgressBar progressBar = (ProgressBar)findViewById(R.id.progressBar);
        // MULTIPLY tints the spinner's indeterminate drawable red.
        progressBar.getIndeterminateDrawable().setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);
        long currentTimeMillis = System.currentTimeMillis();
        // The Handler posts to this thread's looper; after 2000 ms launchMain opens the main
        // screen.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                launchMain(SplashActivity.this);
            }
        }, 2000);
    }

    @Override
    public int getVariableId()
    {
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        super.onRequestPermissionsResult(i, strArr, iArr);
        try {
            // A result of 0 is PERMISSION_GRANTED: granted starts MainActivity, denied only closes
            // the splash.
            if (iArr[0] == 0) {
                startActivity(new Intent(this, MainActivity.class));
            }
            finish();
        } catch (Exception unused) {
            // An empty result array throws on iArr[0]; the catch still opens MainActivity and
            // finishes.
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }

    @Override
    public BaseViewModel createViewModel() {
        ViewModelProvider.Factory factory = this.factory;
        ViewModelStore viewModelStore = getViewModelStore();
        String canonicalName = HistoryPresenter.class.getCanonicalName();
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // Reuse the stored view model for this key, or create and store a new one
        String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
        ViewModel model = viewModelStore.get(key);
        if (HistoryPresenter.class.isInstance(model)) {
            if (factory instanceof ViewModelProvider.OnRequeryFactory) {
                ((ViewModelProvider.OnRequeryFactory) factory).onRequery(model);
            }
        } else {
            // A KeyedFactory also gets the store key, for example one ending in
            // app.history.ui.HistoryPresenter; other factories get only the class.
            model = factory instanceof ViewModelProvider.KeyedFactory ? ((ViewModelProvider.KeyedFactory) factory).create(key, HistoryPresenter.class) : factory.create(HistoryPresenter.class);
            viewModelStore.put(key, model);
        }
        return viewModel = (HistoryPresenter) model;
    }

    public static void launchMain(SplashActivity splashActivity) {
        long currentTimeMillis = System.currentTimeMillis();
        splashActivity.startActivity(new Intent(splashActivity, MainActivity.class));
        // Finishing removes the splash from the back stack, so Back from MainActivity does not
        // return to it.
        splashActivity.finish();
    }
}
