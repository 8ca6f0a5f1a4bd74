/*
 * Settings screen that shows stored scanner preferences in switches and writes each toggle
 * straight to the presenter's repository. createViewModel fetches or creates the SettingsPresenter
 * in the fragment's ViewModelStore and stores it in settingsPresenter, which every other method
 * then reads. onCreate registers the fragment with the presenter and captures the host activity,
 * which the share and rate actions depend on.
 */
package com.smart.scanner.ui.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProvider.KeyedFactory;
import androidx.lifecycle.ViewModelProvider.OnRequeryFactory;
import androidx.lifecycle.ViewModelStore;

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

    public ViewModelProvider.Factory factory;

    @Override
    public void setAutofocusEnabled(boolean enabled) {
        // Each setter needs settingsPresenter already assigned by createViewModel, otherwise it
        // throws NullPointerException.
        settingsPresenter.repository.setAutofocus(enabled);
    }

    @Override
    public void setVibrateEnabled(boolean enabled) {
        settingsPresenter.repository.setVibrate(enabled);
    }

    @Override
    public void shareApp()
    {
        Activity activity = this.activity;
        // The message is the localized share text followed by a store details link built from this
        // app's package name.
        String msg = activity.getResources().getString(R.string.share) +
                " https://play.google.com/store/apps/details?id=" + activity.getPackageName();
        try {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, msg);
            sendIntent.setType("text/plain");
            // startActivity throws if no app handles a plain-text send; the catch only logs it and
            // the screen stays as it was.
            activity.startActivity(sendIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Registers this fragment as the presenter's view, so settingsPresenter must already be
        // set by createViewModel.
        settingsPresenter.setReference(this);
        // activity stays null until this runs, so shareApp and rateApp must not be called before
        // onCreate.
        activity = getActivity();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // Reuses the binding the base class created; a binding of any other type would throw
        // ClassCastException here.
        settingsBinding = (SettingsBindingBase) binding;
        // Each switch is seeded from the repository's saved flag so it matches stored state when
        // the view appears.
        settingsBinding.vibrationSwitch.setChecked(settingsPresenter.repository.isVibrate());
        settingsBinding.soundSwitch.setChecked(settingsPresenter.repository.isOpenUrl());
        settingsBinding.notificationSwitch.setChecked(settingsPresenter.repository.isAutofocus());
    }

    @Override
    public void onLanguageClicked(){}

    @Override
    public int getVariableId(){
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_settings;
    }

    @Override
    public void setOpenUrlEnabled(boolean enabled) {
        settingsPresenter.repository.setOpenUrl(enabled);
    }

    @Override
    public BaseViewModel createViewModel() {
        ViewModelProvider.Factory factory = this.factory;
        ViewModelStore viewModelStore = getViewModelStore();
        String canonicalName = SettingsPresenter.class.getCanonicalName();
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // Reuse the stored view model for this key, or create and store a new one
        String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
        // For example the key ends in app.settings.ui.SettingsPresenter, and a model already
        // stored under it is returned instead of a new one.
        ViewModel model = viewModelStore.get(key);
        if (SettingsPresenter.class.isInstance(model)) {
            if (factory instanceof OnRequeryFactory) {
                ((OnRequeryFactory) factory).onRequery(model);
            }
        } else {
            // A KeyedFactory also receives the store key; any other factory gets only the class.
            model = factory instanceof KeyedFactory ? ((KeyedFactory) factory).create(key, SettingsPresenter.class) : factory.create(SettingsPresenter.class);
            viewModelStore.put(key, model);
        }
        // Assigning the field here is what the setters and lifecycle methods rely on.
        return settingsPresenter = (SettingsPresenter) model;
    }

    /**
     * Needs the host to be MainActivity and activity set in onCreate; any other host throws
     * ClassCastException.
     */
    @Override
    public void rateApp() {
        ((MainActivity)activity).openStoreListing();
    }
}
