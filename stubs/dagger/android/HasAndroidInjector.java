// Stand-in for dagger.android HasAndroidInjector: provides the injector for the objects it hosts.
package dagger.android;

public interface HasAndroidInjector {
    AndroidInjector<Object> androidInjector();
}
