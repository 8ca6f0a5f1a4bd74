// Stand-in for AndroidX Interpolator LinearOutSlowInInterpolator: the Material "linear out, slow in" cubic Bezier curve, drawn by the platform's PathInterpolator.
package androidx.interpolator.view.animation;

import android.view.animation.PathInterpolator;

/**
 * Evaluates the curve exactly through PathInterpolator, where the AndroidX class interpolates a
 * precomputed lookup table.
 */
public class LinearOutSlowInInterpolator extends PathInterpolator {

    public LinearOutSlowInInterpolator() {
        super(0f, 0f, 0.2f, 1f);
    }
}
