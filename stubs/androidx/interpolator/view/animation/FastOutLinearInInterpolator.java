// Stand-in for AndroidX Interpolator FastOutLinearInInterpolator: the Material "fast out, linear in" cubic Bezier curve, drawn by the platform's PathInterpolator.
package androidx.interpolator.view.animation;

import android.view.animation.PathInterpolator;

/**
 * Evaluated by PathInterpolator, which needs API 21; AndroidX samples a fixed lookup table
 * instead.
 */
public class FastOutLinearInInterpolator extends PathInterpolator {

    public FastOutLinearInInterpolator() {
        super(0.4f, 0f, 1f, 1f);
    }
}
