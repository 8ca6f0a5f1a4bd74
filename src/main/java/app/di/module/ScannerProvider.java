package app.di.module;

import app.util.qr.AppUtils;

import app.settings.store.SharedPrefsSettingsStore;

public final class ScannerProvider implements javax.inject.Provider {
    public final ApplicationModule module;
    public final javax.inject.Provider<SharedPrefsSettingsStore> scannerProvider;

    public ScannerProvider(ApplicationModule module, javax.inject.Provider<SharedPrefsSettingsStore> scannerProvider) {
        this.module = module;
        this.scannerProvider = scannerProvider;
    }

    /**
     * Delegates to the wrapped SharedPrefsSettingsStore provider on every call.
     * checkNonNullProvided receives the store before it is returned to the caller.
     */
    @Override
    public Object get() {
        SharedPrefsSettingsStore store = scannerProvider.get();
        AppUtils.checkNonNullProvided(store);
        return store;
    }
}
