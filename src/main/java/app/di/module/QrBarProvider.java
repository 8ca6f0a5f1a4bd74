package app.di.module;

import app.util.qr.u;

public final class QrBarProvider implements g.a.a_2 {
    public final ApplicationModule module;

    public QrBarProvider(ApplicationModule module) {
        this.module = module;
    }

    /**
     * Always yields the constant string "qr_bar", passed to u.k first.
     */
    @Override
    public Object get() {
        u.k("qr_bar");
        return "qr_bar";
    }
}
