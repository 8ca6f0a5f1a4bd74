package app.di.module;

import app.util.qr.AppUtils;

import app.settings.SettingsProxy;

public final class CacheProvider implements javax.inject.Provider {
    public final ApplicationModule module;
    public final javax.inject.Provider<SettingsProxy> cacheProvider;

    public CacheProvider(ApplicationModule module, javax.inject.Provider<SettingsProxy> cacheProvider) {
        this.module = module;
        this.cacheProvider = cacheProvider;
    }

    /**
     * Each call asks the wrapped SettingsProxy provider again. The result goes to
     * checkNonNullProvided before it is returned.
     */
    @Override
    public Object get() {
        SettingsProxy proxy = cacheProvider.get();
        AppUtils.checkNonNullProvided(proxy);
        return proxy;
    }
}
