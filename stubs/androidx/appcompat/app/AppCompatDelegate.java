// Stand-in for AndroidX AppCompat AppCompatDelegate: the activity's window-feature requests, passed to its Window.
package androidx.appcompat.app;

import android.app.Activity;

import androidx.annotation.NonNull;

public abstract class AppCompatDelegate {

    public static final int FEATURE_SUPPORT_ACTION_BAR = 108;
    public static final int FEATURE_SUPPORT_ACTION_BAR_OVERLAY = 109;
    public static final int FEATURE_ACTION_MODE_OVERLAY = 10;

    AppCompatDelegate() {
    }

    /** A delegate that works on the given activity's own window. */
    @NonNull
    static AppCompatDelegate create(@NonNull final Activity activity) {
        return new AppCompatDelegate() {
            @Override
            public boolean requestWindowFeature(int featureId) {
                return activity.requestWindowFeature(featureId);
            }

            @Override
            public boolean hasWindowFeature(int featureId) {
                return activity.getWindow().hasFeature(featureId);
            }
        };
    }

    public abstract boolean requestWindowFeature(int featureId);

    public abstract boolean hasWindowFeature(int featureId);
}
