package com.smart.scanner;

import android.content.res.Configuration;

import app.databinding.ScanFlags;
import app.di.DaggerAppComponent;
import app.util.LocaleHelper;

import b.v.b_2;

import app.source.a_2;
import app.source.c_2;

public class App extends b_2 implements c_2 {
    public static App instance;
    public d.a.b_2<Object> androidInjector;
    public ScanFlags appComponent;

    @Override
    public a_2<Object> e() {
        return androidInjector;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig){
        super.onConfigurationChanged(newConfig);
        // Re-applies the chosen language after every configuration change, because the incoming
        // configuration may carry a different locale.
        LocaleHelper.applyLanguage(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LocaleHelper.applyLanguage(this);
        // The language is applied before the component is built. The static instance is published
        // only after injection has finished.
        DaggerAppComponent.Builder builder = (DaggerAppComponent.Builder) DaggerAppComponent.builder();
        builder.app(this);
        DaggerAppComponent component = (DaggerAppComponent) builder.build();
        component.injectApp(this);
        // Until this line runs, AppLibrary.getAppContext() returns null.
        instance = this;
        appComponent = new ScanFlags();
        LocaleHelper.setContext(this);
    }


}
