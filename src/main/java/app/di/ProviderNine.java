/*
 * Each get call returns a new SearchFragment subcomponent factory built from the component and
 * subcomponent fields of the MainActivity subcomponent it holds.
 */
package app.di;

public class ProviderNine implements javax.inject.Provider<Object> {

    public final DaggerAppComponent.MainActivitySubcomponent providerSource;

    public ProviderNine(DaggerAppComponent.MainActivitySubcomponent providerSource) {
        this.providerSource = providerSource;
    }

    @Override
    public Object get() {
        return new DaggerAppComponent.SearchFragmentSubcomponentFactory(providerSource.component, providerSource.subcomponent);
    }
}
