/*
 * Each get call returns a new ResultFragment subcomponent factory built from the component and
 * subcomponent fields of the ResultActivity subcomponent it holds.
 */
package app.di;

public class ProviderTwelve implements javax.inject.Provider<Object> {

    public final DaggerAppComponent.ResultActivitySubcomponent providerSource;

    public ProviderTwelve(DaggerAppComponent.ResultActivitySubcomponent providerSource) {
        this.providerSource = providerSource;
    }

    @Override
    public Object get() {
        return new DaggerAppComponent.ResultFragmentSubcomponentFactory(providerSource.component, providerSource.subcomponent);
    }
}
