package app.di.module;

import app.util.qr.AppUtils;

public final class QrBarProvider implements javax.inject.Provider {
    public final ApplicationModule module;

    public QrBarProvider(ApplicationModule module) {
        this.module = module;
    }

    /**
     * Always yields the constant string "qr_bar", passed to checkNonNullProvided first.
     */
    @Override
    public Object get() {
        AppUtils.checkNonNullProvided("qr_bar");
        return "qr_bar";
    }
}
