// Stand-in for AndroidX Navigation NavBackStackEntry: one destination on a NavController's back stack, with its arguments.
package androidx.navigation;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Holds only the destination and its arguments. The library entry is also a LifecycleOwner and a
 * ViewModelStoreOwner with its own id.
 */
public final class NavBackStackEntry {

    private final NavDestination mDestination;
    private Bundle mArgs;

    NavBackStackEntry(@NonNull NavDestination destination, @Nullable Bundle args) {
        mDestination = destination;
        mArgs = args;
    }

    @NonNull
    public NavDestination getDestination() {
        return mDestination;
    }

    @Nullable
    public Bundle getArguments() {
        return mArgs;
    }

    void replaceArguments(@Nullable Bundle newArgs) {
        mArgs = newArgs;
    }
}
