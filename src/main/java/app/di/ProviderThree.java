/*
 * Each get call returns a new ImportFragment subcomponent factory built from the component and
 * subcomponent fields of the MainActivity subcomponent it holds.
 */
package app.di;

public class ProviderThree implements javax.inject.Provider<Object> {

    public final DaggerAppComponent.MainActivitySubcomponent providerSource;

    public ProviderThree(DaggerAppComponent.MainActivitySubcomponent providerSource) {
        this.providerSource = providerSource;
    }

    @Override
    public Object get() {
        return new DaggerAppComponent.ImportFragmentSubcomponentFactory(providerSource.component, providerSource.subcomponent);
    }
}
