/*
 * Exposes the seven views of the safety-check panel as final public fields. The root LinearLayout
 * is a field of this base class, so the subclass only clears its tag and keeps no root of its own.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class CheckSafeBinding extends ViewDataBinding {

    public final Button btnDetect;

    public final FrameLayout flCheckArea;

    public final ImageView ivDetectResult;

    public final ImageView ivSafeCenter;

    public final LinearLayout rootLayout;

    public final CardView scanLine;

    public final TextView textChecking;

    /**
     * Parameters arrive in alphabetical field order, not layout order, and the subclass picks each
     * one from its slot. A slot mismatch therefore shows up only as a ClassCastException or as the
     * wrong view in a field.
     */
    public CheckSafeBinding(Object component, View root, int index, Button btnDetect, FrameLayout flCheckArea, ImageView ivDetectResult, ImageView ivSafeCenter, LinearLayout rootLayout, CardView scanLine, TextView textChecking) {
        super(component, root, index);
        this.btnDetect = btnDetect;
        this.flCheckArea = flCheckArea;
        this.ivDetectResult = ivDetectResult;
        this.ivSafeCenter = ivSafeCenter;
        this.rootLayout = rootLayout;
        this.scanLine = scanLine;
        this.textChecking = textChecking;
    }
}
