package app.di;

import android.app.Application;

import com.smart.scanner.App;

/**
 * The application component: injects App; its nested Scope interface is the component builder.
 */
public interface FactoryRegistry {

    void injectApp(App app);

    interface Scope {
        Scope application(Application application);

        FactoryRegistry build();
    }
}
