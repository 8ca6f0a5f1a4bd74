/*
 * Builds a fresh default Gson instance on every get call, nothing cached between calls, and passes
 * it to checkNonNullProvided before returning it.
 */
package app.di.module;

import app.util.qr.AppUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public final class GsonProvider implements javax.inject.Provider {
    public final ApplicationModule module;

    public GsonProvider(ApplicationModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        Gson gson = new GsonBuilder().create();
        AppUtils.checkNonNullProvided(gson);
        return gson;
    }
}
