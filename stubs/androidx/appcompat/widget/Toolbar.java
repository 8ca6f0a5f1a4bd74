// Stand-in for AndroidX AppCompat Toolbar: the platform Toolbar (title, navigation icon and click, menu) under the AppCompat name.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Extends the platform Toolbar here, whereas AndroidX Toolbar extends ViewGroup directly.
 */
public class Toolbar extends android.widget.Toolbar {

    public Toolbar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
