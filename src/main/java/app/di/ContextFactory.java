/*
 * Each get call returns a new MainActivity subcomponent factory built from the parent component's
 * component field.
 */
package app.di;

public class ContextFactory implements javax.inject.Provider<Object> {

    public final DaggerAppComponent module;

    public ContextFactory(DaggerAppComponent module) {
        this.module = module;
    }

    @Override
    public Object get() {
        return new DaggerAppComponent.MainActivitySubcomponentFactory(module.component);
    }
}
