package app.di.module;

import app.util.qr.u;

import app.settings.SettingsProxy;

public final class CacheProvider implements g.a.a_2 {
    public final ApplicationModule module;
    public final g.a.a_2<SettingsProxy> cacheProvider;

    public CacheProvider(ApplicationModule module, g.a.a_2<SettingsProxy> cacheProvider) {
        this.module = module;
        this.cacheProvider = cacheProvider;
    }

    /**
     * Each call asks the wrapped SettingsProxy provider again. The result goes to u.k before it is
     * returned.
     */
    @Override
    public Object get() {
        SettingsProxy proxy = cacheProvider.get();
        u.k(proxy);
        return proxy;
    }
}
