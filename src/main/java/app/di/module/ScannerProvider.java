package app.di.module;

import app.util.qr.u;

import app.settings.store.SharedPrefsSettingsStore;

public final class ScannerProvider implements g.a.a_2 {
    public final ApplicationModule module;
    public final g.a.a_2<SharedPrefsSettingsStore> scannerProvider;

    public ScannerProvider(ApplicationModule module, g.a.a_2<SharedPrefsSettingsStore> scannerProvider) {
        this.module = module;
        this.scannerProvider = scannerProvider;
    }

    /**
     * Delegates to the wrapped SharedPrefsSettingsStore provider on every call. u.k receives the
     * store before it is returned to the caller.
     */
    @Override
    public Object get() {
        SharedPrefsSettingsStore store = scannerProvider.get();
        u.k(store);
        return store;
    }
}
