// Stand-in for AndroidX AppCompat AppCompatDelegate: the activity's window-feature requests, passed to its Window.
package androidx.appcompat.app;

import android.app.Activity;

import androidx.annotation.NonNull;

public abstract class AppCompatDelegate {

    AppCompatDelegate() {
    }

    /** A delegate that works on the given activity's own window. */
    @NonNull
    static AppCompatDelegate create(@NonNull final Activity activity) {
        return new AppCompatDelegate() {
            @Override
            public boolean requestWindowFeature(int featureId) {
                // Unlike AppCompat, passes every feature id straight to the framework window.
                return activity.requestWindowFeature(featureId);
            }
        };
    }

    public abstract boolean requestWindowFeature(int featureId);

}
