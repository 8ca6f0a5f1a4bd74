/*
 * Each get call returns a new FilterFragment subcomponent factory built from the component and
 * subcomponent fields of the MainActivity subcomponent it holds.
 */
package app.di;

public class ProviderEight implements javax.inject.Provider<Object> {

    public final DaggerAppComponent.MainActivitySubcomponent providerSource;

    public ProviderEight(DaggerAppComponent.MainActivitySubcomponent providerSource) {
        this.providerSource = providerSource;
    }

    @Override
    public Object get() {
        return new DaggerAppComponent.FilterFragmentSubcomponentFactory(providerSource.component, providerSource.subcomponent);
    }
}
