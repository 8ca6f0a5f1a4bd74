// Stand-in for AndroidX Navigation Navigator: shows destinations of one kind and pops them; tells the NavController when the user popped one itself (back press).
package androidx.navigation;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class Navigator<D extends NavDestination> {

    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.TYPE})
    public @interface Name {
        String value();
    }

    public interface Extras {
    }

    public interface OnNavigatorBackPressListener {
        void onPopBackStack(@NonNull Navigator navigator);
    }

    private final CopyOnWriteArrayList<OnNavigatorBackPressListener> mOnBackPressListeners = new CopyOnWriteArrayList<>();

    @NonNull
    public abstract D createDestination();

    @Nullable
    public abstract NavDestination navigate(@NonNull D destination, @Nullable Bundle args,
                                            @Nullable NavOptions navOptions, @Nullable Extras navigatorExtras);

    public abstract boolean popBackStack();

    public final void addOnNavigatorBackPressListener(@NonNull OnNavigatorBackPressListener listener) {
        mOnBackPressListeners.add(listener);
    }

    public final void removeOnNavigatorBackPressListener(@NonNull OnNavigatorBackPressListener listener) {
        mOnBackPressListeners.remove(listener);
    }

    /** Called by a navigator whose top destination was popped from outside (e.g. by the system back). */
    public final void dispatchOnNavigatorBackPress() {
        for (OnNavigatorBackPressListener listener : mOnBackPressListeners) {
            listener.onPopBackStack(this);
        }
    }
}
