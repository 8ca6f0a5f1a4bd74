package app.settings;

import android.content.Context;

import com.google.gson.Gson;

import app.settings.store.SettingsStore;

/**
 * Builds a new SettingsProxy on every get() call, with no caching, so sharing one instance is up
 * to whoever holds this factory.
 */
public final class SettingsProxyFactory implements g.a.a_2 {
    public final g.a.a_2<Context> contextProvider;

    public final g.a.a_2<SettingsStore> storeProvider;

    public final g.a.a_2<Gson> gsonProvider;

    public SettingsProxyFactory(g.a.a_2<Context> contextProvider, g.a.a_2<SettingsStore> storeProvider, g.a.a_2<Gson> gsonProvider) {
        this.contextProvider = contextProvider;
        this.storeProvider = storeProvider;
        this.gsonProvider = gsonProvider;
    }

    @Override
    public Object get() {
        // Each provider is asked once per call, in constructor order.
        return new SettingsProxy(
                contextProvider.get(), storeProvider.get(), gsonProvider.get());
    }

}
