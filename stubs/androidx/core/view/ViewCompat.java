// Stand-in for AndroidX Core ViewCompat: background tint applied through the platform View.
package androidx.core.view;

import android.content.res.ColorStateList;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ViewCompat {

    protected ViewCompat() {
    }

    public static void setBackgroundTintList(@NonNull View view, @Nullable ColorStateList tintList) {
        view.setBackgroundTintList(tintList);
    }

}
