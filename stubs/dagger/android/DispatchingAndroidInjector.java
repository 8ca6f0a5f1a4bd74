// Stand-in for dagger.android DispatchingAndroidInjector: looks the instance's class up in its factory map and injects through the factory's injector.
package dagger.android;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

public final class DispatchingAndroidInjector<T> implements AndroidInjector<T> {

    private final Map<String, Provider<AndroidInjector.Factory<?>>> injectorFactories;

    DispatchingAndroidInjector(
            Map<Class<?>, Provider<AndroidInjector.Factory<?>>> injectorFactoriesWithClassKeys,
            Map<String, Provider<AndroidInjector.Factory<?>>> injectorFactoriesWithStringKeys) {
        injectorFactories = new HashMap<>();
        for (Map.Entry<Class<?>, Provider<AndroidInjector.Factory<?>>> entry : injectorFactoriesWithClassKeys.entrySet()) {
            injectorFactories.put(entry.getKey().getName(), entry.getValue());
        }
        injectorFactories.putAll(injectorFactoriesWithStringKeys);
    }

    /** Injects instance if a factory is bound for its class; returns whether it was injected. */
    @SuppressWarnings("unchecked")
    public boolean maybeInject(T instance) {
        Provider<AndroidInjector.Factory<?>> factoryProvider = injectorFactories.get(instance.getClass().getName());
        if (factoryProvider == null) {
            return false;
        }
        AndroidInjector.Factory<T> factory = (AndroidInjector.Factory<T>) factoryProvider.get();
        AndroidInjector<T> injector = factory.create(instance);
        if (injector == null) {
            throw new NullPointerException(factory.getClass().getCanonicalName() + ".create(I) should not return null.");
        }
        injector.inject(instance);
        return true;
    }

    @Override
    public void inject(T instance) {
        if (!maybeInject(instance)) {
            // The message names only the class, without the suggestions of bound supertypes that
            // the dagger.android version adds.
            throw new IllegalArgumentException(String.format(
                    "No injector factory bound for Class<%s>", instance.getClass().getCanonicalName()));
        }
    }
}
