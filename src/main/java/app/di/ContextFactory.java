package app.di;

public class ContextFactory implements g.a.a_2<Object> {

    public final DaggerAppComponent module;

    public ContextFactory(DaggerAppComponent module) {
        this.module = module;
    }

    /**
     * Returns a fresh MainActivitySubcomponentFactory on every call. Nothing is cached between
     * calls.
     */
    @Override
    public Object get() {
        return new DaggerAppComponent.MainActivitySubcomponentFactory(module.component, null);
    }
}
