/*
 * Application entry point. On creation it applies the saved language, builds the Dagger component
 * with this application and has it inject this instance, then publishes the instance statically
 * and creates a ScanFlags. androidInjector() returns the androidInjector field as it stands, and
 * nothing in this class assigns that field. The language is applied again on each configuration
 * change.
 */
package com.smart.scanner;

import android.content.res.Configuration;

import app.databinding.ScanFlags;
import app.di.DaggerAppComponent;
import app.util.LocaleHelper;

import android.app.Application;

import dagger.android.AndroidInjector;
import dagger.android.HasAndroidInjector;

public class App extends Application implements HasAndroidInjector {
    public static App instance;
    public dagger.android.DispatchingAndroidInjector<Object> androidInjector;
    public ScanFlags appComponent;

    @Override
    public AndroidInjector<Object> androidInjector() {
        return androidInjector;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig){
        super.onConfigurationChanged(newConfig);
        LocaleHelper.applyLanguage(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LocaleHelper.applyLanguage(this);
        // The builder has to receive this application before build; the built component is then
        // used only to inject this instance.
        DaggerAppComponent.Builder builder = (DaggerAppComponent.Builder) DaggerAppComponent.builder();
        builder.application(this);
        DaggerAppComponent component = (DaggerAppComponent) builder.build();
        component.injectApp(this);
        // The instance is published only after injection, so AppLibrary.getAppContext returns null
        // for anything that runs earlier in onCreate.
        instance = this;
        appComponent = new ScanFlags();
        LocaleHelper.setContext(this);
    }


}
