/*
 * Each get call returns a new CropFragment subcomponent factory built from the component and
 * subcomponent fields of the MainActivity subcomponent it holds.
 */
package app.di;

public class ProviderSix implements javax.inject.Provider<Object> {

    public final DaggerAppComponent.MainActivitySubcomponent providerSource;

    public ProviderSix(DaggerAppComponent.MainActivitySubcomponent providerSource) {
        this.providerSource = providerSource;
    }

    @Override
    public Object get() {
        return new DaggerAppComponent.CropFragmentSubcomponentFactory(providerSource.component, providerSource.subcomponent);
    }
}
