package app.di.module;

import android.app.Application;

import app.util.qr.u;

public final class ApplicationProvider implements g.a.a_2 {
    public final ApplicationModule module;
    public final g.a.a_2<Application> application;

    public ApplicationProvider(ApplicationModule module, g.a.a_2<Application> application) {
        this.module = module;
        this.application = application;
    }

    /**
     * Fetches the Application from the wrapped provider on each call, hands it to u.k, then
     * returns that same object.
     */
    @Override
    public Object get() {
        Application app = application.get();
        u.k(app);
        return app;
    }
}
