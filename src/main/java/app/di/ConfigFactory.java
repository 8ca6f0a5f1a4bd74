/*
 * Each get call returns a new ResultActivity subcomponent factory built from the parent
 * component's component field.
 */
package app.di;

public class ConfigFactory implements javax.inject.Provider<Object> {

    public final DaggerAppComponent module;

    public ConfigFactory(DaggerAppComponent module) {
        this.module = module;
    }

    @Override
    public Object get() {
        return new DaggerAppComponent.ResultActivitySubcomponentFactory(module.component);
    }
}
