// Stand-in for AndroidX Core ContextCompat: permission check and colour/drawable lookups delegated to the Context.
package androidx.core.content;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Process;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ContextCompat {

    protected ContextCompat() {
    }

    public static int checkSelfPermission(@NonNull Context context, @NonNull String permission) {
        if (permission == null) {
            throw new NullPointerException("permission must be non-null");
        }
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }

    public static int getColor(@NonNull Context context, int id) {
        return context.getColor(id);
    }

    @Nullable
    public static ColorStateList getColorStateList(@NonNull Context context, int id) {
        return context.getColorStateList(id);
    }

}
