/*
 * Raw javax.inject.Provider that builds a new SharedPrefsSettingsStore on every get(), using the
 * context and file name its two providers give at that moment; stores built with the same name
 * read and write the same preferences.
 */
package app.settings.store;

import android.content.Context;

public final class SharedPrefsSettingsStoreFactory implements javax.inject.Provider {
    public final javax.inject.Provider<Context> contextProvider;

    public final javax.inject.Provider<String> nameProvider;

    public SharedPrefsSettingsStoreFactory(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<String> nameProvider) {
        this.contextProvider = contextProvider;
        this.nameProvider = nameProvider;
    }

    @Override
    public Object get() {
        return new SharedPrefsSettingsStore(contextProvider.get(), nameProvider.get());
    }

}
