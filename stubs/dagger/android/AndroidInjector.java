// Stand-in for dagger.android AndroidInjector: injects the members of one instance; Factory builds one per instance.
package dagger.android;

public interface AndroidInjector<T> {

    void inject(T instance);

    interface Factory<T> {
        AndroidInjector<T> create(T instance);
    }
}
