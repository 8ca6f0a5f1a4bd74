// Stand-in for AndroidX AppCompat SwitchCompat: a two-state toggle switch (platform Switch, a CompoundButton) under the AppCompat name.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Extends the platform Switch here, whereas AndroidX SwitchCompat extends CompoundButton directly,
 * so instanceof Switch holds only in this stub.
 */
public class SwitchCompat extends android.widget.Switch {

    public SwitchCompat(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
