// Stand-in for AndroidX CardView: a FrameLayout drawn as a rounded card (app:cardCornerRadius, app:cardElevation; colour from the background or white) that clips its content to the rounded outline.
package androidx.cardview.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CardView extends FrameLayout {

    private final GradientDrawable mBackground = new GradientDrawable();

    public CardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // The fill comes only from a plain colour background, else white; app:cardBackgroundColor
        // is not read, unlike AndroidX CardView.
        int color = getBackground() instanceof ColorDrawable ? ((ColorDrawable) getBackground()).getColor() : 0xFFFFFFFF;
        mBackground.setColor(color);
        mBackground.setCornerRadius(readDimension(context, attrs, "cardCornerRadius", 2 * density));
        setBackground(mBackground);
        setElevation(readDimension(context, attrs, "cardElevation", 2 * density));
        setClipToOutline(true);
    }

    /** Reads an app: dimension attribute by name through its attribute resource id (no styleable needed). */
    private static float readDimension(Context context, AttributeSet attrs, String name, float def) {
        if (attrs == null) {
            return def;
        }
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if (name.equals(attrs.getAttributeName(i)) && attrs.getAttributeNameResource(i) != 0) {
                TypedArray a = context.obtainStyledAttributes(attrs, new int[]{attrs.getAttributeNameResource(i)});
                try {
                    return a.getDimension(0, def);
                } finally {
                    a.recycle();
                }
            }
        }
        return def;
    }

}
