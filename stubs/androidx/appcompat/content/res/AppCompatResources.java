// Stand-in for AndroidX AppCompat AppCompatResources: drawable / colour-state-list lookup through the Context.
package androidx.appcompat.content.res;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class AppCompatResources {

    private AppCompatResources() {
    }

    @Nullable
    public static Drawable getDrawable(@NonNull Context context, int resId) {
        // Skips AppCompat's vector and tint handling.
        return context.getDrawable(resId);
    }
}
