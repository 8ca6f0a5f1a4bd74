/*
 * Raw javax.inject.Provider whose get() builds a new SettingsProxy on every call, pulling a
 * context, store and Gson from the three providers at that moment. Nothing is cached, so each call
 * gives a distinct proxy, though proxies share a store whenever storeProvider hands out the same
 * one; callers must cast the Object result.
 */
package app.settings;

import android.content.Context;

import com.google.gson.Gson;

import app.settings.store.SettingsStore;

public final class SettingsProxyFactory implements javax.inject.Provider {
    public final javax.inject.Provider<Context> contextProvider;

    public final javax.inject.Provider<SettingsStore> storeProvider;

    public final javax.inject.Provider<Gson> gsonProvider;

    public SettingsProxyFactory(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<SettingsStore> storeProvider, javax.inject.Provider<Gson> gsonProvider) {
        this.contextProvider = contextProvider;
        this.storeProvider = storeProvider;
        this.gsonProvider = gsonProvider;
    }

    @Override
    public Object get() {
        return new SettingsProxy(
                contextProvider.get(), storeProvider.get(), gsonProvider.get());
    }

}
