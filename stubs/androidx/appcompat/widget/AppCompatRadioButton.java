// Stand-in for AndroidX AppCompat AppCompatRadioButton: a RadioButton under the AppCompat name.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Only this two-argument constructor exists here; AppCompatRadioButton in AndroidX also has one-
 * and three-argument constructors.
 */
public class AppCompatRadioButton extends android.widget.RadioButton {

    public AppCompatRadioButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
