package app.di.module;

import android.app.Application;

import app.util.qr.AppUtils;

public final class ApplicationProvider implements javax.inject.Provider {
    public final ApplicationModule module;
    public final javax.inject.Provider<Application> application;

    public ApplicationProvider(ApplicationModule module, javax.inject.Provider<Application> application) {
        this.module = module;
        this.application = application;
    }

    /**
     * Fetches the Application from the wrapped provider on each call, hands it to
     * checkNonNullProvided, then returns that same object.
     */
    @Override
    public Object get() {
        Application app = application.get();
        AppUtils.checkNonNullProvided(app);
        return app;
    }
}
