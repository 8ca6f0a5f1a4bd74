// Stand-in for AndroidX Navigation NavigatorProvider: the navigators of a NavController by name ("navigation", "fragment", ...).
package androidx.navigation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;

public class NavigatorProvider {

    private final HashMap<String, Navigator<? extends NavDestination>> mNavigators = new HashMap<>();

    @NonNull
    static String getNameForNavigator(@NonNull Class<?> navigatorClass) {
        Navigator.Name annotation = navigatorClass.getAnnotation(Navigator.Name.class);
        String name = annotation != null ? annotation.value() : null;
        if (name == null || name.isEmpty()) {
            throw new IllegalArgumentException("No @Navigator.Name annotation found for " + navigatorClass.getSimpleName());
        }
        return name;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public <T extends Navigator<?>> T getNavigator(@NonNull String name) {
        // An empty name is not rejected first in this stub, unlike AndroidX, which throws
        // IllegalArgumentException for it; here it only fails the lookup with
        // IllegalStateException.
        Navigator<? extends NavDestination> navigator = mNavigators.get(name);
        if (navigator == null) {
            throw new IllegalStateException("Could not find Navigator with name \"" + name + "\". You must call NavController.addNavigator() for each navigation type.");
        }
        return (T) navigator;
    }

    @Nullable
    public final Navigator<? extends NavDestination> addNavigator(@NonNull Navigator<? extends NavDestination> navigator) {
        return addNavigator(getNameForNavigator(navigator.getClass()), navigator);
    }

    @Nullable
    public Navigator<? extends NavDestination> addNavigator(@NonNull String name, @NonNull Navigator<? extends NavDestination> navigator) {
        return mNavigators.put(name, navigator);
    }
}
