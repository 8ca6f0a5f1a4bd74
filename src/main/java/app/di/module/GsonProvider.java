package app.di.module;

import app.util.qr.u;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public final class GsonProvider implements g.a.a_2 {
    public final ApplicationModule module;

    public GsonProvider(ApplicationModule module) {
        this.module = module;
    }

    /**
     * Builds a new default Gson on every call, so no instance is shared from here.
     */
    @Override
    public Object get() {
        Gson gson = new GsonBuilder().create();
        u.k(gson);
        return gson;
    }
}
