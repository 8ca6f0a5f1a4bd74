package app.di;

public class GsonFactory implements g.a.a_2<Object> {

    public final DaggerAppComponent module;

    public GsonFactory(DaggerAppComponent module) {
        this.module = module;
    }

    /**
     * Returns a fresh EditActivitySubcomponentFactory on every call. Nothing is cached between
     * calls.
     */
    @Override
    public Object get() {
        return new DaggerAppComponent.EditActivitySubcomponentFactory(module.component, null);
    }
}
