package com.smart.scanner.ui.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import b.s.s;
import b.s.u;
import b.s.v;
import b.s.x;
import b.s.y;

import app.ui.binding.SettingsBindingBase;
import app.ui.base.BaseFragment;
import app.ui.base.BaseViewModel;
import app.settings.ui.SettingsPresenter;
import app.settings.ui.SettingsView;

import com.qr.scan.lens.R;
import com.smart.scanner.ui.main.MainActivity;

public class SettingsFragment extends BaseFragment implements SettingsView{

    public SettingsPresenter settingsPresenter;
    public SettingsBindingBase settingsBinding;

    public Activity activity;

    public u factory;

    @Override
    public void setCameraEnabled(boolean b) {
        settingsPresenter.preferences.setCameraEnabled(b);
    }

    @Override
    public void setTorchEnabled(boolean b) {
        settingsPresenter.preferences.setTorchEnabled(b);
    }

    @Override
    public void hideHelp()
    {
        Activity activity = this.activity;
        // Builds a share message from the R.string.share text plus a store listing address for
        // this package, and sends it as plain text.
        String msg = activity.getResources().getString(R.string.share) +
                " https://play.google.com/store/apps/details?id=" + activity.getPackageName();
        // startActivity throws if no installed app accepts ACTION_SEND; the catch only logs it, so
        // the fragment keeps running.
        try {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, msg);
            sendIntent.setType("text/plain");
            activity.startActivity(sendIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // settingsPresenter must already be set here; createViewModel is the only shown place that
        // assigns it.
        settingsPresenter.attachView(this);
        // activity stays null until this runs, so hideHelp and showHelp must not be called before
        // onCreate.
        activity = getActivity();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // The binding must be a SettingsBindingBase, or this cast throws ClassCastException.
        settingsBinding = (SettingsBindingBase) binding;
        // The switches start from the stored preferences, not from the layout defaults.
        settingsBinding.vibrationSwitch.setChecked(settingsPresenter.preferences.isVibrationEnabled());
        settingsBinding.soundSwitch.setChecked(settingsPresenter.preferences.isSoundEnabled());
        settingsBinding.notificationSwitch.setChecked(settingsPresenter.preferences.isNotificationEnabled());
    }

    @Override
    public void clearResults(){}

    @Override
    public int getVariableId(){
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_settings;
    }

    @Override
    public void setSoundEnabled(boolean b) {
        settingsPresenter.preferences.setSoundEnabled(b);
    }

    @Override
    public BaseViewModel createViewModel() {
        u factory = this.factory;
        y viewModelStore = getViewModelStore();
        String canonicalName = SettingsPresenter.class.getCanonicalName();
        // getCanonicalName is null only for local, anonymous and similar classes, which could not
        // form a stable key.
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // Reuse the stored view model for this key, or create and store a new one
        String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
        s model = viewModelStore.a.get(key);
        if (SettingsPresenter.class.isInstance(model)) {
            if (factory instanceof x) {
                ((x) factory).b(model);
            }
        } else {
            model = factory instanceof v ? ((v) factory).c(key, SettingsPresenter.class) : factory.a(SettingsPresenter.class);
            // The entry this one replaces gets a() called on it before it is dropped.
            s previous = viewModelStore.a.put(key, model);
            if (previous != null) {
                previous.a();
            }
        }
        return settingsPresenter = (SettingsPresenter) model;
    }

    @Override
    public void showHelp() {
        ((MainActivity)activity).openStoreListing();
    }
}
