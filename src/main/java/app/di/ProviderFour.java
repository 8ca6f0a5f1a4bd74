/*
 * Each get call returns a new PreviewFragment subcomponent factory built from the component and
 * subcomponent fields of the MainActivity subcomponent it holds.
 */
package app.di;

public class ProviderFour implements javax.inject.Provider<Object> {

    public final DaggerAppComponent.MainActivitySubcomponent providerSource;

    public ProviderFour(DaggerAppComponent.MainActivitySubcomponent providerSource) {
        this.providerSource = providerSource;
    }

    @Override
    public Object get() {
        return new DaggerAppComponent.PreviewFragmentSubcomponentFactory(providerSource.component, providerSource.subcomponent);
    }
}
