// Stand-in for AndroidX Interpolator FastOutSlowInInterpolator: the Material "fast out, slow in" cubic Bezier curve, drawn by the platform's PathInterpolator.
package androidx.interpolator.view.animation;

import android.view.animation.PathInterpolator;

/**
 * Evaluated by PathInterpolator, which needs API 21; AndroidX samples a fixed lookup table
 * instead.
 */
public class FastOutSlowInInterpolator extends PathInterpolator {

    public FastOutSlowInInterpolator() {
        super(0.4f, 0f, 0.2f, 1f);
    }
}
