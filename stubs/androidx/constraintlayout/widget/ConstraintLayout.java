// Stand-in for AndroidX ConstraintLayout: a FrameLayout-like group (children placed by layout_gravity / margins; constraint attributes are not read).
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Extends FrameLayout here, whereas AndroidX ConstraintLayout extends ViewGroup and lays children
 * out by their layout_constraint attributes.
 */
public class ConstraintLayout extends FrameLayout {

    public ConstraintLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
