// Stand-in for AndroidX VectorDrawable ArgbEvaluator: blends two ARGB colours, the RGB channels in linear (gamma-decoded) space.
package androidx.vectordrawable.graphics.drawable;

import android.animation.TypeEvaluator;

public class ArgbEvaluator implements TypeEvaluator<Object> {

    private static final ArgbEvaluator INSTANCE = new ArgbEvaluator();

    public static ArgbEvaluator getInstance() {
        return INSTANCE;
    }

    private static float toLinear(int channel) {
        return (float) Math.pow(channel / 255.0f, 2.2);
    }

    private static int toSrgb(float linear) {
        return Math.round((float) Math.pow(linear, 1.0 / 2.2) * 255.0f);
    }

    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        int start = (Integer) startValue;
        int end = (Integer) endValue;
        float a = (start >>> 24) + fraction * ((end >>> 24) - (start >>> 24));
        int color = Math.round(a) << 24;
        for (int shift = 16; shift >= 0; shift -= 8) {
            float from = toLinear((start >> shift) & 0xff);
            float to = toLinear((end >> shift) & 0xff);
            color |= toSrgb(from + fraction * (to - from)) << shift;
        }
        return color;
    }
}
