/*
 * Implements AppSettings by passing every getter and setter straight to the SettingsStore given at
 * construction, with no caching, checks or conversion of its own. Defaults, list encoding and when
 * values reach disk are therefore decided by the store, for example SharedPrefsSettingsStore. The
 * store field is public and final, so code holding the proxy can also reach the same store
 * directly and sees the same values.
 */
package app.settings;

import android.content.Context;

import com.google.gson.Gson;

import java.util.List;

import app.settings.store.SettingsStore;

public class SettingsProxy implements AppSettings {
    /**
     * The single delegate, fixed for the proxy's lifetime; every call below goes to it.
     */
    public final SettingsStore store;

    public SettingsProxy(final Context appContext, final SettingsStore store, final Gson gson) {
        // Kept as given with no null check, so a null store fails only at the first forwarded
        // call.
        this.store = store;
    }


    @Override
    public void setVibrate(final boolean vibrate) {
        store.setVibrate(vibrate);
    }

    @Override
    public void setCreatedColors(final List<String> value) {
        store.setCreatedColors(value);
    }

    @Override
    public void setScannedResults(final List<String> value) {
        store.setScannedResults(value);
    }

    @Override
    public void setScannedDates(final List<String> value) {
        store.setScannedDates(value);
    }

    @Override
    public int getCameraId() {
        // Whatever the store reports; SharedPrefsSettingsStore answers 0 before any id has been
        // saved.
        return store.getCameraId();
    }

    @Override
    public void setFlash(final boolean value) {
        store.setFlash(value);
    }

    @Override
    public void setCameraId(final int cameraId) {
        store.setCameraId(cameraId);
    }

    @Override
    public List<String> getScannedColors() {
        // The list comes back from the store as is; with SharedPrefsSettingsStore it is a new copy
        // on each call, so editing it saves nothing until it is passed to setScannedColors.
        return store.getScannedColors();
    }

    @Override
    public void setScannedColors(final List<String> value) {
        store.setScannedColors(value);
    }

    @Override
    public boolean isAutofocus() {
        return store.isAutofocus();
    }

    @Override
    public boolean isFlash() {
        return store.isFlash();
    }

    @Override
    public List<String> getScannedDates() {
        return store.getScannedDates();
    }

    @Override
    public List<String> getScannedResults() {
        return store.getScannedResults();
    }

    @Override
    public void setOpenUrl(final boolean value) {
        store.setOpenUrl(value);
    }

    @Override
    public List<String> getCreatedResults() {
        return store.getCreatedResults();
    }

    @Override
    public boolean isVibrate() {
        return store.isVibrate();
    }

    @Override
    public void setCreatedDates(final List<String> value) {
        store.setCreatedDates(value);
    }

    @Override
    public List<String> getCreatedDates() {
        return store.getCreatedDates();
    }

    @Override
    public List<String> getCreatedColors() {
        return store.getCreatedColors();
    }

    @Override
    public boolean isOpenUrl() {
        return store.isOpenUrl();
    }

    @Override
    public void setAutofocus(final boolean value) {
        store.setAutofocus(value);
    }

    @Override
    public void setCreatedResults(final List<String> value) {
        store.setCreatedResults(value);
    }
}
