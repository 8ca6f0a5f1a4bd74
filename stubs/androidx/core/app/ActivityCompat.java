// Stand-in for AndroidX Core ActivityCompat: runtime-permission requests and rationale checks delegated to the Activity.
package androidx.core.app;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

public class ActivityCompat extends ContextCompat {

    protected ActivityCompat() {
    }

    public static void requestPermissions(@NonNull Activity activity, @NonNull String[] permissions, int requestCode) {
        // Passed straight to the Activity, without the AndroidX check that throws
        // IllegalArgumentException on a null or empty permission name.
        activity.requestPermissions(permissions, requestCode);
    }

}
