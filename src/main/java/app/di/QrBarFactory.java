/*
 * Each get call returns a new SplashActivity subcomponent factory built from the parent
 * component's component field.
 */
package app.di;

public class QrBarFactory implements javax.inject.Provider<Object> {

    public final DaggerAppComponent module;

    public QrBarFactory(DaggerAppComponent module) {
        this.module = module;
    }

    @Override
    public Object get() {
        return new DaggerAppComponent.SplashActivitySubcomponentFactory(module.component);
    }
}
