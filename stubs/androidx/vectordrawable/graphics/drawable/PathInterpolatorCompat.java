// Stand-in for AndroidX VectorDrawable PathInterpolatorCompat: reads a <pathInterpolator> element and delegates to the platform PathInterpolator.
package androidx.vectordrawable.graphics.drawable;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.InflateException;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

import androidx.core.content.res.TypedArrayUtils;
import androidx.core.graphics.PathParser;

import org.xmlpull.v1.XmlPullParser;

public class PathInterpolatorCompat implements Interpolator {

    /**
     * Every call is handed to the platform PathInterpolator, whereas the library class samples the
     * path into its own point arrays and searches them in getInterpolation.
     */
    private final Interpolator delegate;

    public PathInterpolatorCompat(Context context, AttributeSet attrs, XmlPullParser parser) {
        TypedArray a = TypedArrayUtils.obtainAttributes(context.getResources(), context.getTheme(), attrs,
                AndroidResources.STYLEABLE_PATH_INTERPOLATOR);
        try {
            if (TypedArrayUtils.hasAttribute(parser, "pathData")) {
                String pathData = TypedArrayUtils.getNamedString(a, parser, "pathData", 4);
                Path path = PathParser.createPathFromPathData(pathData);
                if (path == null) {
                    throw new InflateException("The path is null, which is created from " + pathData);
                }
                delegate = new PathInterpolator(path);
            } else {
                if (!TypedArrayUtils.hasAttribute(parser, "controlX1")) {
                    throw new InflateException("pathInterpolator requires the controlX1 attribute");
                }
                if (!TypedArrayUtils.hasAttribute(parser, "controlY1")) {
                    throw new InflateException("pathInterpolator requires the controlY1 attribute");
                }
                float x1 = TypedArrayUtils.getNamedFloat(a, parser, "controlX1", 0, 0);
                float y1 = TypedArrayUtils.getNamedFloat(a, parser, "controlY1", 1, 0);
                boolean hasX2 = TypedArrayUtils.hasAttribute(parser, "controlX2");
                if (hasX2 != TypedArrayUtils.hasAttribute(parser, "controlY2")) {
                    throw new InflateException("pathInterpolator requires both controlX2 and controlY2 for cubic Beziers.");
                }
                if (hasX2) {
                    delegate = new PathInterpolator(x1, y1, TypedArrayUtils.getNamedFloat(a, parser, "controlX2", 2, 0),
                            TypedArrayUtils.getNamedFloat(a, parser, "controlY2", 3, 0));
                } else {
                    delegate = new PathInterpolator(x1, y1);
                }
            }
        } finally {
            a.recycle();
        }
    }

    @Override
    public float getInterpolation(float t) {
        return delegate.getInterpolation(t);
    }
}
