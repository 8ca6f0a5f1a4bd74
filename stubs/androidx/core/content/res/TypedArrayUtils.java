// Stand-in for AndroidX Core TypedArrayUtils: reads an attribute from a TypedArray only when the XML element names it (android namespace), else the default.
package androidx.core.content.res;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import org.xmlpull.v1.XmlPullParser;

public class TypedArrayUtils {

    private static final String NAMESPACE = "http://schemas.android.com/apk/res/android";

    private TypedArrayUtils() {
    }

    public static boolean hasAttribute(XmlPullParser parser, String attrName) {
        return parser.getAttributeValue(NAMESPACE, attrName) != null;
    }

    public static float getNamedFloat(TypedArray a, XmlPullParser parser, String attrName, int resId, float defaultValue) {
        return hasAttribute(parser, attrName) ? a.getFloat(resId, defaultValue) : defaultValue;
    }

    public static int getNamedInt(TypedArray a, XmlPullParser parser, String attrName, int resId, int defaultValue) {
        return hasAttribute(parser, attrName) ? a.getInt(resId, defaultValue) : defaultValue;
    }

    public static int getNamedResourceId(TypedArray a, XmlPullParser parser, String attrName, int resId, int defaultValue) {
        return hasAttribute(parser, attrName) ? a.getResourceId(resId, defaultValue) : defaultValue;
    }

    public static String getNamedString(TypedArray a, XmlPullParser parser, String attrName, int resId) {
        return hasAttribute(parser, attrName) ? a.getString(resId) : null;
    }

    public static TypedArray obtainAttributes(Resources res, Resources.Theme theme, AttributeSet set, int[] attrs) {
        if (theme == null) {
            return res.obtainAttributes(set, attrs);
        }
        return theme.obtainStyledAttributes(set, attrs, 0, 0);
    }
}
