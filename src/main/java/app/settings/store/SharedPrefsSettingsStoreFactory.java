package app.settings.store;

import android.content.Context;

/**
 * Builds a new SharedPrefsSettingsStore on every get() call. The name provider decides which
 * preferences file is opened.
 */
public final class SharedPrefsSettingsStoreFactory implements g.a.a_2 {
    public final g.a.a_2<Context> contextProvider;

    public final g.a.a_2<String> nameProvider;

    public SharedPrefsSettingsStoreFactory(g.a.a_2<Context> contextProvider, g.a.a_2<String> nameProvider) {
        this.contextProvider = contextProvider;
        this.nameProvider = nameProvider;
    }

    @Override
    public Object get() {
        return new SharedPrefsSettingsStore(contextProvider.get(), nameProvider.get());
    }

}
