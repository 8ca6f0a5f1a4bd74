// Stand-in for dagger.android DispatchingAndroidInjector_Factory (generated): builds a DispatchingAndroidInjector from its factory maps.
package dagger.android;

import java.util.Map;

import javax.inject.Provider;

public final class DispatchingAndroidInjector_Factory {

    private DispatchingAndroidInjector_Factory() {
    }

    /**
     * Only newInstance is kept; the generated class also offers create and get.
     */
    public static <T> DispatchingAndroidInjector<T> newInstance(
            Map<Class<?>, Provider<AndroidInjector.Factory<?>>> injectorFactoriesWithClassKeys,
            Map<String, Provider<AndroidInjector.Factory<?>>> injectorFactoriesWithStringKeys) {
        return new DispatchingAndroidInjector<T>(injectorFactoriesWithClassKeys, injectorFactoriesWithStringKeys);
    }
}
