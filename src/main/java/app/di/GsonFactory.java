/*
 * Each get call returns a new EditActivity subcomponent factory built from the parent component's
 * component field.
 */
package app.di;

public class GsonFactory implements javax.inject.Provider<Object> {

    public final DaggerAppComponent module;

    public GsonFactory(DaggerAppComponent module) {
        this.module = module;
    }

    @Override
    public Object get() {
        return new DaggerAppComponent.EditActivitySubcomponentFactory(module.component);
    }
}
