// Stand-in for AndroidX AppCompat AppCompatButton: a Button under the AppCompat name.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class AppCompatButton extends android.widget.Button {

    public AppCompatButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Lacks AppCompat's background tinting and text autosizing.
        super(context, attrs);
    }
}
