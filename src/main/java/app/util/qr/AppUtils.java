/*
 * Holds static helpers for a QR scanning app, with no fields, so calls share no state.
 * parseQrResult sorts scanned text into a numbered type and builds an HTML summary for it.
 * handleScanResult takes those type numbers plus a chosen action and starts a browser, dialer,
 * SMS, mail, Wi-Fi or contact intent. A second group inflates animators from XML: parseAnimators
 * walks the parser, fills each element through loadValueAnimator or by recursing, and builds
 * holders with createPropertyValuesHolder, copyKeyframe and loadInterpolator. The rest covers DOM
 * parsing and serialising, content-URI path lookup, image header probing, linear-space colour
 * maths, status-bar tinting, view animations, local broadcasts and argument checks.
 */
package app.util.qr;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Rect;
import android.net.Uri;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.os.StrictMode;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Patterns;
import android.util.TypedValue;
import android.util.Xml;
import android.view.Display;
import android.view.InflateException;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationUtils;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.BounceInterpolator;
import android.view.animation.CycleInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.content.res.TypedArrayUtils;
import androidx.core.graphics.PathParser;
import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.vectordrawable.graphics.drawable.AndroidResources;
import androidx.vectordrawable.graphics.drawable.AnimatorInflaterCompat;
import androidx.vectordrawable.graphics.drawable.ArgbEvaluator;
import androidx.vectordrawable.graphics.drawable.PathInterpolatorCompat;

import app.di.module.ApplicationModule;
import app.util.BitmapSaver;
import app.util.KeyValue;
import app.marker.BaseMarker;
import app.marker.Marker;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;
import com.qr.scan.lens.R;
import com.smart.scanner.AppLibrary;

import ezvcard.Ezvcard;
import ezvcard.VCard;
import ezvcard.property.Telephone;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.TransformerFactoryConfigurationError;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class AppUtils {

    /**
     * Fills a ValueAnimator from the animator attributes at the parser's current element and
     * returns it; when null is passed, a new one is created. Duration defaults to 300 ms, start
     * offset to 0, repeat count to 0 and repeat mode to 1. Each getNamed call reads through its
     * index only when the parser carries an attribute of that name; otherwise it returns the
     * default given as the last argument. Property attributes then either sample pathData into x/y
     * float holders or set a property name. Both typed arrays are recycled before returning.
     */
    public static ValueAnimator loadValueAnimator(Context context, Resources resources, Resources.Theme theme,
            AttributeSet attributeSet, ValueAnimator valueAnimator, float pathErrorScale, XmlPullParser xmlPullParser) {
        TypedArray animatorAttrs = TypedArrayUtils.obtainAttributes(resources, theme, attributeSet, AndroidResources.STYLEABLE_ANIMATOR);
        TypedArray propertyAttrs = TypedArrayUtils.obtainAttributes(resources, theme, attributeSet, AndroidResources.STYLEABLE_PROPERTY_ANIMATOR);
        ValueAnimator result;
        if (valueAnimator == null) {
            result = new ValueAnimator();
        } else {
            result = valueAnimator;
        }
        long duration = TypedArrayUtils.getNamedInt(animatorAttrs, xmlPullParser, "duration", 1, 300);
        long startDelay = TypedArrayUtils.getNamedInt(animatorAttrs, xmlPullParser, "startOffset", 2, 0);
        int valueType = TypedArrayUtils.getNamedInt(animatorAttrs, xmlPullParser, "valueType", 7, 4);
        // Values are set only when the parser has both valueFrom and valueTo. Otherwise the animator
        // keeps any values it already had.
        if (TypedArrayUtils.hasAttribute(xmlPullParser, "valueFrom") && TypedArrayUtils.hasAttribute(xmlPullParser, "valueTo")) {
            // valueType 4 means the type is taken from the values themselves: colour (3) if either
            // end is a colour type, else float (0). createPropertyValuesHolder repeats the same
            // test, so here it only settles the type that is passed on.
            if (valueType == 4) {
                TypedValue fromValue = animatorAttrs.peekValue(5);
                boolean hasFrom = fromValue != null;
                int fromType = hasFrom ? fromValue.type : 0;
                TypedValue toValue = animatorAttrs.peekValue(6);
                boolean hasTo = toValue != null;
                int toType = hasTo ? toValue.type : 0;
                if (hasFrom && isColorType(fromType) || hasTo && isColorType(toType)) {
                    valueType = 3;
                } else {
                    valueType = 0;
                }
            }
            // Uses the same indexes 5 and 6 that were peeked above, with an empty property name. A
            // null holder, which happens when neither value is present, leaves the animator's
            // values untouched.
            PropertyValuesHolder holder = createPropertyValuesHolder(animatorAttrs, valueType, 5, 6, "");
            if (holder != null) {
                result.setValues(holder);
            }
        }
        // Timing is applied whether or not values were set, so an element carrying only duration
        // or repeat attributes still configures the animator.
        result.setDuration(duration);
        result.setStartDelay(startDelay);
        result.setRepeatCount(TypedArrayUtils.getNamedInt(animatorAttrs, xmlPullParser, "repeatCount", 3, 0));
        result.setRepeatMode(TypedArrayUtils.getNamedInt(animatorAttrs, xmlPullParser, "repeatMode", 4, 1));
        // Property attributes go through an ObjectAnimator view of the result, and pathData takes
        // precedence over propertyName.
        if (propertyAttrs != null) {
            ObjectAnimator objectAnimator = (ObjectAnimator) result;
            String pathData = TypedArrayUtils.getNamedString(propertyAttrs, xmlPullParser, "pathData", 1);
            if (pathData != null) {
                String propertyXName = TypedArrayUtils.getNamedString(propertyAttrs, xmlPullParser, "propertyXName", 2);
                String propertyYName = TypedArrayUtils.getNamedString(propertyAttrs, xmlPullParser, "propertyYName", 3);
                if (propertyXName == null && propertyYName == null) {
                    // A path needs at least one target property. With neither name, inflation
                    // fails and the message gives the attribute position.
                    throw new InflateException(propertyAttrs.getPositionDescription()
                            + " propertyXName or propertyYName is needed for PathData");
                }
                Path path = PathParser.createPathFromPathData(pathData);
                // Sample spacing is half a unit multiplied by pathErrorScale, so a larger scale
                // gives fewer, wider-spaced samples.
                float error = 0.5F * pathErrorScale;
                PathMeasure pathMeasure = new PathMeasure(path, false);
                // cumulative length at the start of every contour
                ArrayList<Float> contourLengths = new ArrayList<>();
                contourLengths.add(0.0F);
                float totalLength = 0.0F;
                // The do-while measures the first contour before asking for the next. A
                // one-contour path of length 20 therefore gives contourLengths [0, 20], and each
                // extra contour adds its running end.
                do {
                    totalLength += pathMeasure.getLength();
                    contourLengths.add(totalLength);
                } while (pathMeasure.nextContour());
                PathMeasure samplingMeasure = new PathMeasure(path, false);
                // Samples are capped at 100. Example: total length 20 with pathErrorScale 1 gives
                // error 0.5 and 20 / 0.5 + 1 = 41 points, 0.5 apart. A length of 200 would ask for
                // 401, is cut to 100, and the points are spaced 200 / 99, about 2.02, apart.
                int numPoints = Math.min(100, (int) (totalLength / error) + 1);
                float[] xValues = new float[numPoints];
                float[] yValues = new float[numPoints];
                float[] position = new float[2];
                float step = totalLength / (numPoints - 1);
                int contourIndex = 0;
                float distance = 0.0F;
                for (int i = 0; i < numPoints; i++) {
                    // getPosTan measures inside the contour samplingMeasure is on, so the running
                    // distance is reduced by that contour's start offset.
                    samplingMeasure.getPosTan(distance - contourLengths.get(contourIndex), position, null);
                    xValues[i] = position[0];
                    yValues[i] = position[1];
                    distance += step;
                    int nextContour = contourIndex + 1;
                    // samplingMeasure moves forward at most one contour per sample, once the
                    // running distance passes the next contour's start. contourIndex advances with
                    // it so the offset above stays in step.
                    if (nextContour < contourLengths.size() && distance > contourLengths.get(nextContour)) {
                        samplingMeasure.nextContour();
                        contourIndex = nextContour;
                    }
                }
                PropertyValuesHolder xHolder = propertyXName != null ? PropertyValuesHolder.ofFloat(propertyXName, xValues) : null;
                PropertyValuesHolder yHolder = propertyYName != null ? PropertyValuesHolder.ofFloat(propertyYName, yValues) : null;
                // Both coordinate arrays are always filled, but only the holder for a named axis
                // is installed. With a single name, the other axis is dropped.
                if (xHolder == null) {
                    objectAnimator.setValues(yHolder);
                } else if (yHolder == null) {
                    objectAnimator.setValues(xHolder);
                } else {
                    objectAnimator.setValues(xHolder, yHolder);
                }
            } else {
                // Without pathData, the property name is read from index 0 of the property
                // styleable.
                objectAnimator.setPropertyName(TypedArrayUtils.getNamedString(propertyAttrs, xmlPullParser, "propertyName", 0));
            }
        }
        // Only a positive resource id loads an interpolator. The default id 0 leaves the
        // animator's existing interpolator in place.
        int interpolatorId = TypedArrayUtils.getNamedResourceId(animatorAttrs, xmlPullParser, "interpolator", 0, 0);
        if (interpolatorId > 0) {
            result.setInterpolator(loadInterpolator(context, interpolatorId));
        }
        // TypedArrays are recycled only after their last read; every value and path read above has
        // finished by this point.
        animatorAttrs.recycle();
        if (propertyAttrs != null) {
            propertyAttrs.recycle();
        }
        return result;
    }

    /**
     * Uses the module only for the null check. It constructs a BaseMarker, passes it through
     * checkNonNullProvided and returns it.
     */
    public static BaseMarker createAdapter(ApplicationModule applicationModule) {
        if (applicationModule == null) {
            throw new NullPointerException();
        }
        Marker marker = new BaseMarker();
        checkNonNullProvided(marker);
        return (BaseMarker) marker;
    }

    /**
     * Tints the status bar. On SDK 21 and above, it adds the Integer.MIN_VALUE window flag, clears
     * flag 67108864 and sets the bar colour directly. Below 21, it adds 67108864 instead and
     * paints a view as tall as the system status bar at the top of the decor view. applyAlpha with
     * alpha 0 returns the colour unchanged, so the colour is used as given.
     */
    public static void setStatusBarColor2(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= 21) {
            activity.getWindow().addFlags(Integer.MIN_VALUE);
            activity.getWindow().clearFlags(67108864);
            activity.getWindow().setStatusBarColor(applyAlpha(color, 0));
        } else {
            activity.getWindow().addFlags(67108864);
            ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
            // Looking the view up by its id means repeated calls recolour one view instead of
            // stacking new ones. A view that was set to GONE is shown again.
            View fakeStatusBar = decorView.findViewById(R.id.statusbarutil_fake_status_bar_view);
            if (fakeStatusBar != null) {
                if (fakeStatusBar.getVisibility() == View.GONE) {
                    fakeStatusBar.setVisibility(View.VISIBLE);
                }
                fakeStatusBar.setBackgroundColor(applyAlpha(color, 0));
            } else {
                View view = new View(activity);
                // The height comes from the framework dimen status_bar_height, so the view matches
                // the system bar's height on each device.
                int identifier = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
                int statusBarHeight = activity.getResources().getDimensionPixelSize(identifier);
                view.setLayoutParams(new LinearLayout.LayoutParams(-1, statusBarHeight));
                view.setBackgroundColor(applyAlpha(color, 0));
                view.setId(R.id.statusbarutil_fake_status_bar_view);
                decorView.addView(view);
            }
            // Each ViewGroup child of the content view gets fitsSystemWindows and clipToPadding.
            // Its content is then inset by the system window insets rather than laid out from the
            // very top.
            ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
            int childCount = content.getChildCount();
            for (int index = 0; index < childCount; index++) {
                View childAt = content.getChildAt(index);
                if (childAt instanceof ViewGroup) {
                    childAt.setFitsSystemWindows(true);
                    ((ViewGroup) childAt).setClipToPadding(true);
                }
            }
        }
    }

    /**
     * Parses the reader into a namespace-aware DOM and drops comments. The four features reject a
     * DOCTYPE declaration and turn off external general entities, external parameter entities and
     * external DTD loading. A factory that does not know a feature throws
     * ParserConfigurationException, which is swallowed so parsing still goes ahead. Failure to
     * create a builder becomes a RuntimeException, while SAXException and IOException from parse
     * reach the caller.
     */
    public static Document parseDocument(Reader reader) throws IOException, SAXException {
        InputSource inputSource = new InputSource(reader);
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        factory.setIgnoringComments(true);
        HashMap<String, Boolean> features = new HashMap<>();
        features.put("http://apache.org/xml/features/disallow-doctype-decl", Boolean.TRUE);
        features.put("http://xml.org/sax/features/external-general-entities", Boolean.FALSE);
        features.put("http://xml.org/sax/features/external-parameter-entities", Boolean.FALSE);
        features.put("http://apache.org/xml/features/nonvalidating/load-external-dtd", Boolean.FALSE);
        // HashMap order is unspecified, but each feature is set independently, so the order of the
        // setFeature calls has no effect.
        for (Map.Entry<String, Boolean> entry : features.entrySet()) {
            String feature = entry.getKey();
            Boolean enabled = entry.getValue();
            try {
                factory.setFeature(feature, enabled);
            } catch (ParserConfigurationException ignored) {
                // features the parser does not know are skipped
            }
        }
        // XInclude processing and entity-reference expansion are switched off on the factory
        // itself, separately from the feature map.
        factory.setXIncludeAware(false);
        factory.setExpandEntityReferences(false);
        DocumentBuilder documentBuilder;
        try {
            documentBuilder = factory.newDocumentBuilder();
        } catch (ParserConfigurationException ex) {
            throw new RuntimeException(ex);
        }
        return documentBuilder.parse(inputSource);
    }

    /**
     * The empty map means writeNode sets no output properties, so the transformer's defaults
     * decide the format. TransformerException is rethrown unchecked.
     */
    public static String nodeToString(Node node) {
        HashMap<String, String> outputProperties = new HashMap<>();
        try {
            Writer stringWriter = new StringWriter();
            writeNode(node, stringWriter, outputProperties);
            return stringWriter.toString();
        } catch (TransformerException ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Builds the query string url=<encoded>&format=json&app_key=<key>. A null or empty url leaves
     * the url value empty, and so does an encoding failure, which is only printed. Example: "a
     * b&c" gives url=a+b%26c&format=json&app_key= followed by the key from AppLibrary.
     */
    public static String buildRequestUrl(String url) {
        StringBuilder builder = new StringBuilder();
        builder.append("url");
        builder.append("=");
        String encoded = "";
        if (url != null && !url.equals("")) {
            try {
                // The string is turned into bytes with the platform default charset and read back
                // as UTF-8 before form encoding. On a UTF-8 default, as on Android, the text comes
                // back unchanged.
                encoded = URLEncoder.encode(new String(url.getBytes(), "UTF-8"), "UTF-8");
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        builder.append(encoded);
        builder.append("&");
        builder.append("format");
        builder.append("=");
        builder.append("json");
        builder.append("&");
        builder.append("app_key");
        builder.append("=");
        builder.append(AppLibrary.getCheckSafeKey());
        return builder.toString();
    }

    /**
     * Copies the node to the writer with a new identity Transformer built on each call. Each map
     * entry becomes an output property; a property the transformer rejects with
     * IllegalArgumentException is skipped. Factory configuration errors are rethrown as
     * RuntimeException, and failures while transforming propagate as TransformerException.
     */
    public static void writeNode(Node node, Writer writer, Map<String, String> map) throws TransformerException {
        Transformer transformer;
        try {
            transformer = TransformerFactory.newInstance().newTransformer();
        } catch (TransformerConfigurationException ex) {
            throw new RuntimeException(ex);
        } catch (TransformerFactoryConfigurationError ex) {
            throw new RuntimeException(ex);
        }
        for (Map.Entry<String, String> entry : map.entrySet()) {
            try {
                transformer.setOutputProperty(entry.getKey(), entry.getValue());
            } catch (IllegalArgumentException ignored) {
                // unsupported output properties are skipped
            }
        }
        transformer.transform(new DOMSource(node), new StreamResult(writer));
    }

    /**
     * Writes the vCard text to <external storage>/qrcode/tmp.vcf and returns a FileProvider
     * content URI for it under the authority <package>.provider. Every call reuses that one file
     * name, deleting any earlier file first. If writing fails, the error is printed and the URI is
     * still returned.
     */
    public static Uri saveVcardToUri(String vcard, Context context) {
        String path = Environment.getExternalStorageDirectory().toString() + "/qrcode";
        File directory = new File(path);
        // mkdirs also creates missing parents. Its result is not checked, so a failure only shows
        // up as an IOException from createNewFile, which is printed.
        if (!directory.exists()) {
            directory.mkdirs();
        }
        File file = new File(directory, "tmp.vcf");
        if (file.exists()) {
            file.delete();
        }
        try {
            file.createNewFile();
            FileOutputStream fileOutputStream = new FileOutputStream(file, true);
            // getBytes encodes with the platform default charset.
            fileOutputStream.write(vcard.getBytes());
            fileOutputStream.close();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
    }

    /**
     * Reads every child element below the parser's current depth and returns the last animator
     * built at this level, or null if there is none. When animatorSet is given, every
     * objectAnimator, animator and set child is collected, and at the end they play together when
     * ordering is 0 or one after another otherwise. A propertyValuesHolder child is applied to the
     * animator built just before it instead of being collected. A set child recurses with its own
     * ordering attribute, and any other element name throws RuntimeException.
     */
    public static Animator parseAnimators(Context context, Resources resources, Resources.Theme theme,
            XmlPullParser xmlPullParser, AttributeSet attributeSet, AnimatorSet animatorSet, int ordering,
            float pathErrorScale) throws IOException, XmlPullParserException {
        int depth = xmlPullParser.getDepth();
        Animator animator = null;
        ArrayList<Animator> childAnimators = null;
        while (true) {
            int next = xmlPullParser.next();
            boolean isValuesHolder = false;
            // The loop ends on event 3 at a depth no deeper than the starting one, or on event 1.
            // Children reach the set only here, so the set receives them in document order.
            if (next == 3 && xmlPullParser.getDepth() <= depth || next == 1) {
                if (animatorSet != null && childAnimators != null) {
                    Animator[] animators = new Animator[childAnimators.size()];
                    Iterator<Animator> iterator = childAnimators.iterator();
                    int index = 0;
                    while (iterator.hasNext()) {
                        animators[index] = iterator.next();
                        index++;
                    }
                    if (ordering == 0) {
                        animatorSet.playTogether(animators);
                    } else {
                        animatorSet.playSequentially(animators);
                    }
                }
                return animator;
            }
            // Any event other than 2 is skipped, so text and end events between children cause no
            // work.
            if (next != 2) {
                continue;
            }
            String name = xmlPullParser.getName();
            if (name.equals("objectAnimator")) {
                // The ObjectAnimator is filled in place, so loadValueAnimator's return value is
                // not needed on this path.
                ObjectAnimator objectAnimator = new ObjectAnimator();
                loadValueAnimator(context, resources, theme, attributeSet, objectAnimator, pathErrorScale, xmlPullParser);
                animator = objectAnimator;
            } else if (name.equals("animator")) {
                // Passing null makes loadValueAnimator create a plain ValueAnimator.
                animator = loadValueAnimator(context, resources, theme, attributeSet, null, pathErrorScale, xmlPullParser);
            } else if (name.equals("set")) {
                AnimatorSet childSet = new AnimatorSet();
                // The set's ordering attribute (index 0, default 0) decides how its own children
                // play. The recursive call consumes the parser up to the end of the set, and its
                // return value is not used because childSet itself is kept.
                TypedArray setAttrs = TypedArrayUtils.obtainAttributes(resources, theme, attributeSet, AndroidResources.STYLEABLE_ANIMATOR_SET);
                parseAnimators(context, resources, theme, xmlPullParser, attributeSet, childSet,
                        TypedArrayUtils.getNamedInt(setAttrs, xmlPullParser, "ordering", 0, 0), pathErrorScale);
                setAttrs.recycle();
                animator = childSet;
            } else if (name.equals("propertyValuesHolder")) {
                // The attribute set reads from the parser at whatever element the parser is on
                // when obtainAttributes runs.
                AttributeSet holderAttributeSet = Xml.asAttributeSet(xmlPullParser);
                ArrayList<PropertyValuesHolder> holders = null;
                // Starting on the propertyValuesHolder start tag, this loop builds one holder per
                // start tag with that name. It stops at the next event 3 or 1, stepping over any
                // other event.
                while (true) {
                    int eventType = xmlPullParser.getEventType();
                    if (eventType == 3 || eventType == 1) {
                        break;
                    }
                    if (eventType != 2) {
                        xmlPullParser.next();
                        continue;
                    }
                    if (xmlPullParser.getName().equals("propertyValuesHolder")) {
                        TypedArray holderAttrs = TypedArrayUtils.obtainAttributes(resources, theme, holderAttributeSet, AndroidResources.STYLEABLE_PROPERTY_VALUES_HOLDER);
                        String propertyName = TypedArrayUtils.getNamedString(holderAttrs, xmlPullParser, "propertyName", 3);
                        int valueType = TypedArrayUtils.getNamedInt(holderAttrs, xmlPullParser, "valueType", 2, 4);
                        ArrayList<Keyframe> keyframes = null;
                        // keyframeValueType starts as the holder's type. When that is 4, the first
                        // keyframe settles it to 3 if its value is a colour type and to 0
                        // otherwise, and every later keyframe of this holder then uses the settled
                        // type.
                        int keyframeValueType = valueType;
                        while (true) {
                            // Each pass reads one event until an end event. The next() at the
                            // bottom of the keyframe block steps onto the keyframe's own end tag,
                            // so the following pass reads past it rather than stopping.
                            int keyframeEvent = xmlPullParser.next();
                            if (keyframeEvent == 3 || keyframeEvent == 1) {
                                break;
                            }
                            if (xmlPullParser.getName().equals("keyframe")) {
                                if (keyframeValueType == 4) {
                                    TypedArray typeAttrs = TypedArrayUtils.obtainAttributes(resources, theme,
                                            Xml.asAttributeSet(xmlPullParser), AndroidResources.STYLEABLE_KEYFRAME);
                                    TypedValue typeValue;
                                    if (!TypedArrayUtils.hasAttribute(xmlPullParser, "value")) {
                                        typeValue = null;
                                    } else {
                                        typeValue = typeAttrs.peekValue(0);
                                    }
                                    if (typeValue != null && isColorType(typeValue.type)) {
                                        keyframeValueType = 3;
                                    } else {
                                        keyframeValueType = 0;
                                    }
                                    typeAttrs.recycle();
                                }
                                TypedArray keyframeAttrs = TypedArrayUtils.obtainAttributes(resources, theme,
                                        Xml.asAttributeSet(xmlPullParser), AndroidResources.STYLEABLE_KEYFRAME);
                                // A missing fraction reads as -1, which marks it for the fraction
                                // adjustment after the loop.
                                float fraction = TypedArrayUtils.getNamedFloat(keyframeAttrs, xmlPullParser, "fraction", 3, -1.0F);
                                TypedValue value;
                                if (!TypedArrayUtils.hasAttribute(xmlPullParser, "value")) {
                                    value = null;
                                } else {
                                    value = keyframeAttrs.peekValue(0);
                                }
                                boolean hasValue = value != null;
                                int type;
                                if (keyframeValueType == 4) {
                                    if (hasValue && isColorType(value.type)) {
                                        type = 3;
                                    } else {
                                        type = 0;
                                    }
                                } else {
                                    type = keyframeValueType;
                                }
                                Keyframe keyframe;
                                if (hasValue) {
                                    if (type == 0) {
                                        keyframe = Keyframe.ofFloat(fraction,
                                                TypedArrayUtils.getNamedFloat(keyframeAttrs, xmlPullParser, "value", 0, 0.0F));
                                    } else if (type == 1 || type == 3) {
                                        keyframe = Keyframe.ofInt(fraction,
                                                TypedArrayUtils.getNamedInt(keyframeAttrs, xmlPullParser, "value", 0, 0));
                                    } else {
                                        keyframe = null;
                                    }
                                } else {
                                    keyframe = type == 0 ? Keyframe.ofFloat(fraction) : Keyframe.ofInt(fraction);
                                }
                                // A positive interpolator id on a keyframe is loaded with
                                // loadInterpolator and set on that keyframe.
                                int interpolatorId = TypedArrayUtils.getNamedResourceId(keyframeAttrs, xmlPullParser, "interpolator", 1, 0);
                                if (interpolatorId > 0) {
                                    keyframe.setInterpolator(loadInterpolator(context, interpolatorId));
                                }
                                keyframeAttrs.recycle();
                                // Keyframes are collected in document order, and a null keyframe
                                // is left out.
                                if (keyframe != null) {
                                    if (keyframes == null) {
                                        keyframes = new ArrayList<>();
                                    }
                                    keyframes.add(keyframe);
                                }
                                xmlPullParser.next();
                            }
                        }
                        int size;
                        PropertyValuesHolder holder;
                        // Makes the keyframe list run from fraction 0 to 1 with no unset (-1)
                        // fractions left. A last fraction below 0 becomes 1, and one in [0, 1)
                        // gets a valueless copy appended at 1; the first keyframe is handled the
                        // same way with 0. Example: a lone keyframe with no fraction is set to 1
                        // first. Because that same object is also the first keyframe, a copy at 0
                        // is then put in front of it.
                        if (keyframes != null && (size = keyframes.size()) > 0) {
                            Keyframe firstKeyframe = keyframes.get(0);
                            Keyframe lastKeyframe = keyframes.get(size - 1);
                            float lastFraction = lastKeyframe.getFraction();
                            if (lastFraction < 1.0F) {
                                if (lastFraction < 0.0F) {
                                    lastKeyframe.setFraction(1.0F);
                                } else {
                                    keyframes.add(keyframes.size(), copyKeyframe(lastKeyframe, 1.0F));
                                    size++;
                                }
                            }
                            float firstFraction = firstKeyframe.getFraction();
                            if (firstFraction != 0.0F) {
                                if (firstFraction < 0.0F) {
                                    firstKeyframe.setFraction(0.0F);
                                } else {
                                    keyframes.add(0, copyKeyframe(firstKeyframe, 0.0F));
                                    size++;
                                }
                            }
                            Keyframe[] keyframeArray = new Keyframe[size];
                            keyframes.toArray(keyframeArray);
                            for (int index = 0; index < size; index++) {
                                Keyframe keyframe = keyframeArray[index];
                                if (keyframe.getFraction() < 0.0F) {
                                    if (index == 0) {
                                        keyframe.setFraction(0.0F);
                                    } else if (index == size - 1) {
                                        keyframe.setFraction(1.0F);
                                    } else {
                                        // spread a run of unset fractions evenly between the known neighbours
                                        int lastUnset = index;
                                        for (int following = index + 1; following < size - 1
                                                && !(keyframeArray[following].getFraction() >= 0.0F); following++) {
                                            lastUnset = following;
                                        }
                                        // The gap spreads the span between the set fraction before
                                        // the run and the set one after it over the run's steps.
                                        // Example: fractions 0, -1, -1, 0.9, 1 give gap (0.9 - 0)
                                        // / (2 - 1 + 2) = 0.3, so the two unset keyframes become
                                        // 0.3 and 0.6.
                                        float gap = (keyframeArray[lastUnset + 1].getFraction()
                                                - keyframeArray[index - 1].getFraction()) / (lastUnset - index + 2);
                                        for (int unset = index; unset <= lastUnset; unset++) {
                                            keyframeArray[unset].setFraction(keyframeArray[unset - 1].getFraction() + gap);
                                        }
                                    }
                                }
                            }
                            holder = PropertyValuesHolder.ofKeyframe(propertyName, keyframeArray);
                            // Color holders get the ArgbEvaluator as their evaluator, as in
                            // createPropertyValuesHolder.
                            if (keyframeValueType == 3) {
                                holder.setEvaluator(ArgbEvaluator.getInstance());
                            }
                        } else {
                            holder = null;
                        }
                        if (holder == null) {
                            // Without keyframes, the holder falls back to the values at indexes 0
                            // and 1 of the holder styleable. A holder with neither value still
                            // yields null and is not added.
                            holder = createPropertyValuesHolder(holderAttrs, valueType, 0, 1, propertyName);
                        }
                        if (holder != null) {
                            if (holders == null) {
                                holders = new ArrayList<>();
                            }
                            holders.add(holder);
                        }
                        // The holder's typed array is recycled only after both the keyframe path
                        // and the fallback have finished reading it.
                        holderAttrs.recycle();
                    }
                    xmlPullParser.next();
                }
                PropertyValuesHolder[] values;
                if (holders != null) {
                    int count = holders.size();
                    values = new PropertyValuesHolder[count];
                    for (int index = 0; index < count; index++) {
                        values[index] = holders.get(index);
                    }
                } else {
                    values = null;
                }
                // Holders are set on the animator built just before this element. If no animator
                // has been built yet, or the last one is an AnimatorSet, they are dropped.
                if (values != null && animator instanceof ValueAnimator) {
                    ((ValueAnimator) animator).setValues(values);
                }
                // Marking the element as a holder stops the previous animator from being added to
                // the set a second time.
                isValuesHolder = true;
            } else {
                throw new RuntimeException("Unknown animator name: " + xmlPullParser.getName());
            }
            if (animatorSet != null && !isValuesHolder) {
                if (childAnimators == null) {
                    childAnimators = new ArrayList<>();
                }
                childAnimators.add(animator);
            }
        }
    }

    // Runs the chosen action for a scanned result of the given type.
    public static void handleScanResult(Activity activity, String text, String rawText, int type, int action) {
        if (type == 1 || type == 2) {
            String url = !text.startsWith("http://") && !text.startsWith("https://") ? "http://" + text : text;
            try {
                activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return;
        }
        // content collects the number, message body or address that the later branches pass on.
        String content = "";
        if (type == 3) {
            Intent intent;
            if (action == 2) {
                // Without CALL_PHONE, the dial action only requests the permission (request code
                // 99, on SDK 23 and above) and returns, so nothing is dialled on this call.
                if (ContextCompat.checkSelfPermission(activity, "android.permission.CALL_PHONE") != 0) {
                    if (Build.VERSION.SDK_INT >= 23) {
                        activity.requestPermissions(new String[]{"android.permission.CALL_PHONE"}, 99);
                    }
                    return;
                }
                intent = new Intent("android.intent.action.DIAL", Uri.fromParts("tel", text, null));
            } else if (action == 3) {
                // Adding a contact passes the text as phone and an empty name, and expects a
                // result under request code 100.
                Intent insertIntent = new Intent("android.intent.action.INSERT");
                insertIntent.setType("vnd.android.cursor.dir/contact");
                insertIntent.putExtra("name", "");
                insertIntent.putExtra("phone", text);
                activity.startActivityForResult(insertIntent, 100);
                return;
            } else if (action == 6) {
                // The raw text minus its tel: or TEL: prefix becomes the sms: recipient.
                intent = new Intent("android.intent.action.VIEW", Uri.parse("sms:" + rawText.replace("tel:", "").replace("TEL:", "")));
            } else {
                // Any other action does nothing for a phone result.
                return;
            }
            activity.startActivity(intent);
        } else if (type == 8) {
            try {
                if (action == 3) {
                    // The number is whatever comes before the first ':' once the prefix is
                    // removed. Example: "SMSTO:12345:hi:there" gives phone 12345 for the new
                    // contact.
                    String number = rawText.replace("SMSTO:", "").replace("smsto:", "");
                    String phone = number.contains(":") ? number.split(":")[0] : number;
                    Intent intent = new Intent("android.intent.action.INSERT");
                    intent.setType("vnd.android.cursor.dir/contact");
                    intent.putExtra("name", "");
                    intent.putExtra("phone", phone);
                    activity.startActivityForResult(intent, 100);
                } else {
                    if (action != 6) {
                        return;
                    }
                    // For the send action, the parts after the number become sms_body, with their
                    // ':' separators put back. Example: "SMSTO:12345:hi:there" gives number 12345
                    // and body "hi:there". Text with no further ':' sends an empty body.
                    String number = rawText.replace("SMSTO:", "").replace("smsto:", "");
                    if (number.contains(":")) {
                        String[] parts = number.split(":");
                        number = parts[0];
                        if (parts.length > 1) {
                            content = "";
                            for (int index = 1; index < parts.length; index++) {
                                if (content.equals("")) {
                                    content = parts[index];
                                } else {
                                    content = content + ":" + parts[index];
                                }
                            }
                        }
                    }
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("sms:" + number));
                    intent.putExtra("sms_body", content);
                    activity.startActivity(intent);
                }
            } catch (Exception ex) {
                Toast.makeText(activity.getApplicationContext(), "Unknown error", 0).show();
            }
        } else if (type == 4) {
            // Email results react only to action 5.
            if (action != 5) {
                return;
            }
            // A mailto text is handled at the end of this branch and a MATMSG text is parsed here.
            // Anything else (a bare address) is handled like a mailto text.
            if (rawText.contains("matmsg:") || rawText.contains("MATMSG:")) {
                if (!rawText.contains("matmsg:") && !rawText.contains("MATMSG:")) {
                    return;
                }
                Toast toast;
                try {
                    Matcher toMatcher = Pattern.compile("to:(.*)", 2).matcher(rawText);
                    String to = "";
                    while (toMatcher.find()) {
                        String group = toMatcher.group(1);
                        to = group.substring(0, group.indexOf(";"));
                        Log.d("EMAIL", to);
                    }
                    Matcher subjectMatcher = Pattern.compile("sub:(.*)", 2).matcher(rawText);
                    String subject = "";
                    while (subjectMatcher.find()) {
                        String group = subjectMatcher.group(1);
                        subject = group.substring(0, group.indexOf(";"));
                    }
                    // Newlines are replaced first so that a body spread over several lines matches
                    // as one. The to and subject fields are matched on the original text.
                    Matcher bodyMatcher = Pattern.compile("body:(.*)", 2).matcher(rawText.replace("\n", " "));
                    while (bodyMatcher.find()) {
                        String group = bodyMatcher.group(1);
                        content = group.substring(0, group.indexOf(";"));
                    }
                    Intent intent = new Intent("android.intent.action.SENDTO");
                    intent.setData(Uri.parse("mailto:"));
                    intent.putExtra("android.intent.extra.EMAIL", new String[]{to});
                    intent.putExtra("android.intent.extra.SUBJECT", subject);
                    intent.putExtra("android.intent.extra.TEXT", content);
                    activity.startActivity(Intent.createChooser(intent, "Send Email"));
                    return;
                } catch (ActivityNotFoundException ex) {
                    toast = Toast.makeText(activity.getApplicationContext(), "There are no email clients installed.", 0);
                } catch (Exception ex) {
                    toast = Toast.makeText(activity.getApplicationContext(), "Unknown error", 0);
                }
                toast.show();
                return;
            }
            Toast toast;
            try {
                String address = rawText.replace("mailto:", "").replace("MAILTO:", "");
                Intent intent = new Intent("android.intent.action.SENDTO");
                intent.setData(Uri.parse("mailto:"));
                intent.putExtra("android.intent.extra.EMAIL", new String[]{address});
                activity.startActivity(Intent.createChooser(intent, "Send Email"));
                return;
            } catch (ActivityNotFoundException ex) {
                toast = Toast.makeText(activity.getApplicationContext(), "There are no email clients installed.", 0);
            } catch (Exception ex) {
                toast = Toast.makeText(activity.getApplicationContext(), "Unknown error", 0);
            }
            toast.show();
        } else if (type == 5 || type == 10 || type == 6) {
            try {
                // Types 5, 10 and 6 first try a web-search intent with the text as the query. If
                // that cannot start, they open a browser search URL with the URL-encoded text, and
                // a toast is shown only when both attempts fail.
                Intent intent = new Intent("android.intent.action.WEB_SEARCH");
                intent.putExtra("query", text);
                activity.startActivity(intent);
            } catch (Exception ex) {
                try {
                    String query = URLEncoder.encode(text, "UTF-8");
                    activity.startActivity(new Intent("android.intent.action.VIEW",
                            Uri.parse("http://www.google.com/#q=" + query)));
                } catch (Exception ex2) {
                    Toast.makeText(activity.getApplicationContext(), "No browsers found", 0).show();
                }
            }
        } else if (type == 7) {
            try {
                // Wi-Fi text carries S (SSID), T (security) and P (password) fields, each running
                // to the next unescaped ';'. A missing T is treated as nopass.
                Matcher ssidMatcher = Pattern.compile("s:(.*)", 2).matcher(rawText);
                String ssid = "";
                while (ssidMatcher.find()) {
                    String group = ssidMatcher.group(1);
                    ssid = readWifiField(group);
                }
                Matcher securityMatcher = Pattern.compile("t:(.*)", 2).matcher(rawText);
                String security = "";
                while (securityMatcher.find()) {
                    String group = securityMatcher.group(1);
                    security = readWifiField(group);
                }
                Matcher passwordMatcher = Pattern.compile("p:(.*)", 2).matcher(rawText);
                String password = "";
                while (passwordMatcher.find()) {
                    String group = passwordMatcher.group(1);
                    password = readWifiField(group);
                }
                // Security is compared exactly. WEP stores the password as WEP key 0, WPA as the
                // pre-shared key, and nopass only sets index 0 of the key-management set. Any
                // other value, for example WPA2 or a lowercase wpa, ends with the protocol-error
                // toast.
                if (security.equals("")) {
                    security = "nopass";
                }
                WifiConfiguration wifiConfiguration = new WifiConfiguration();
                // SSID and keys are wrapped in double quotes, and the lookup of configured
                // networks below compares against the same quoted form.
                wifiConfiguration.SSID = "\"" + ssid + "\"";
                if (security.equals("WEP")) {
                    wifiConfiguration.wepKeys[0] = "\"" + password + "\"";
                    wifiConfiguration.wepTxKeyIndex = 0;
                    wifiConfiguration.allowedKeyManagement.set(0);
                    wifiConfiguration.allowedGroupCiphers.set(0);
                } else if (security.equals("WPA")) {
                    wifiConfiguration.preSharedKey = "\"" + password + "\"";
                } else if (security.equals("nopass")) {
                    wifiConfiguration.allowedKeyManagement.set(0);
                } else {
                    Toast.makeText(activity.getApplicationContext(), "Wi-Fi protocol error", 0).show();
                    return;
                }
                // The network is added, Wi-Fi is switched on, and the configured list is searched
                // for the first entry whose quoted SSID matches. That entry is enabled with its
                // second argument true, and the connection is dropped and reconnected.
                WifiManager wifiManager = (WifiManager) activity.getApplicationContext().getSystemService("wifi");
                wifiManager.addNetwork(wifiConfiguration);
                ((WifiManager) activity.getApplicationContext().getSystemService("wifi")).setWifiEnabled(true);
                for (WifiConfiguration network : wifiManager.getConfiguredNetworks()) {
                    if (network.SSID != null && network.SSID.equals("\"" + ssid + "\"")) {
                        wifiManager.disconnect();
                        wifiManager.enableNetwork(network.networkId, true);
                        wifiManager.reconnect();
                        Toast.makeText(activity.getApplicationContext(), "Connecting...", 0).show();
                        return;
                    }
                }
                // If no configured network matches the SSID, the method returns without any
                // message.
                return;
            } catch (Exception ignored) {
                // reported below
            }
            Toast.makeText(activity.getApplicationContext(), "Unknown error", 0).show();
        } else if (type == 9) {
            // The parse runs before the try, so only failures inside the actions below end in the
            // generic toast.
            VCard vCard = Ezvcard.parse(rawText).first();
            try {
                if (action == 2) {
                    // The number used is the last telephone with a non-empty text. If there
                    // is none, content stays empty.
                    for (Telephone telephone : vCard.getTelephoneNumbers()) {
                        // The loop keeps overwriting content, so the last non-empty telephone
                        // wins, matching the existing rule above.
                        if (telephone.getText() != null && !telephone.getText().isEmpty()) {
                            content = telephone.getText();
                        }
                    }
                    // With CALL_PHONE granted, the dialer opens with the chosen number. Otherwise
                    // the permission is requested (code 99, SDK 23 and above) and nothing else
                    // happens.
                    if (ContextCompat.checkSelfPermission(activity, "android.permission.CALL_PHONE") == 0) {
                        activity.startActivity(new Intent("android.intent.action.DIAL", Uri.fromParts("tel", content, null)));
                        return;
                    }
                    if (Build.VERSION.SDK_INT >= 23) {
                        activity.requestPermissions(new String[]{"android.permission.CALL_PHONE"}, 99);
                    }
                    return;
                } else if (action == 3) {
                    // Saves the raw text to the shared tmp.vcf and views its content URI as
                    // text/vcard, with flag 1 added to the intent.
                    Uri vcardUri = saveVcardToUri(rawText, activity);
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.addFlags(1);
                    intent.setDataAndType(vcardUri, "text/vcard");
                    activity.startActivity(intent);
                    return;
                } else if (action == 4) {
                    Matcher urlMatcher = Pattern.compile("URL:(.*)", 2).matcher(rawText);
                    while (urlMatcher.find()) {
                        content = urlMatcher.group(1);
                        if (rawText.contains("MECARD") || rawText.contains("mecard")) {
                            content = content.replaceFirst(";.*", "");
                        }
                    }
                    if (!content.contains("http://") && !content.contains("https://")) {
                        activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://" + content)));
                        return;
                    }
                    activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(content)));
                    return;
                } else if (action == 5) {
                    if (!rawText.contains("BEGIN:VCARD") && !rawText.contains("begin:vcard")) {
                        Matcher emailMatcher = Pattern.compile("EMAIL:(.*)", 2).matcher(rawText);
                        while (emailMatcher.find()) {
                            String group = emailMatcher.group(1);
                            content = group.replaceFirst(";.*", "");
                        }
                    } else {
                        Matcher emailMatcher = Pattern.compile("EMAIL.*:(.*)", 2).matcher(rawText);
                        while (emailMatcher.find()) {
                            content = emailMatcher.group(1);
                        }
                    }
                    Intent intent = new Intent("android.intent.action.SENDTO", Uri.fromParts("mailto", content, null));
                    intent.putExtra("android.intent.extra.EMAIL", new String[]{content});
                    activity.startActivity(Intent.createChooser(intent, "Send Email"));
                    return;
                } else if (action == 6) {
                    // As for dialling, the last non-empty telephone is used. With none, the intent
                    // opens just "sms:".
                    for (Telephone telephone : vCard.getTelephoneNumbers()) {
                        if (telephone.getText() != null && !telephone.getText().isEmpty()) {
                            content = telephone.getText();
                        }
                    }
                    activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("sms:" + content)));
                    return;
                } else {
                    return;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            Toast.makeText(activity.getApplicationContext(), "Unknown error", 0).show();
        }
    }

    /**
     * Builds a holder from the values at two indexes of typedArray, or returns null when neither
     * value is present. valueType 4 is settled as colour or float. Type 2 means path data, 0 means
     * float, and any other type gives an int holder, with ArgbEvaluator attached only for 3. A
     * single present value gives a one-value holder. Values of TypedValue type 5 go through
     * getDimension, and colour types through getColor.
     */
    public static PropertyValuesHolder createPropertyValuesHolder(TypedArray typedArray, int valueType, int valueFromId,
            int valueToId, String propertyName) {
        TypedValue fromValue = typedArray.peekValue(valueFromId);
        boolean hasFrom = fromValue != null;
        int fromType = hasFrom ? fromValue.type : 0;
        TypedValue toValue = typedArray.peekValue(valueToId);
        boolean hasTo = toValue != null;
        int toType = hasTo ? toValue.type : 0;
        if (valueType == 4) {
            if (hasFrom && isColorType(fromType) || hasTo && isColorType(toType)) {
                valueType = 3;
            } else {
                valueType = 0;
            }
        }
        boolean isFloat = valueType == 0;
        PropertyValuesHolder propertyValuesHolder = null;
        if (valueType == 2) {
            String fromPath = typedArray.getString(valueFromId);
            String toPath = typedArray.getString(valueToId);
            PathParser.PathDataNode[] fromNodes = PathParser.createNodesFromPathData(fromPath);
            PathParser.PathDataNode[] toNodes = PathParser.createNodesFromPathData(toPath);
            // A single path gives a one-value holder. Two paths must pass canMorph, otherwise
            // InflateException names both path strings.
            if (fromNodes != null || toNodes != null) {
                if (fromNodes != null) {
                    // The from-and-to and from-only branches share this evaluator instance; the
                    // to-only branch creates its own.
                    AnimatorInflaterCompat.PathDataEvaluator evaluator = new AnimatorInflaterCompat.PathDataEvaluator();
                    if (toNodes != null) {
                        if (!PathParser.canMorph(fromNodes, toNodes)) {
                            throw new InflateException(" Can't morph from " + fromPath + " to " + toPath);
                        }
                        propertyValuesHolder = PropertyValuesHolder.ofObject(propertyName, evaluator, fromNodes, toNodes);
                    } else {
                        propertyValuesHolder = PropertyValuesHolder.ofObject(propertyName, evaluator, new Object[]{fromNodes});
                    }
                } else if (toNodes != null) {
                    propertyValuesHolder = PropertyValuesHolder.ofObject(propertyName, new AnimatorInflaterCompat.PathDataEvaluator(), new Object[]{toNodes});
                }
            }
        } else {
            // The evaluator is chosen before the values are read so it can be attached to
            // whichever int or float holder results.
            ArgbEvaluator evaluator = valueType == 3 ? ArgbEvaluator.getInstance() : null;
            if (isFloat) {
                if (hasFrom) {
                    float from;
                    if (fromType == 5) {
                        from = typedArray.getDimension(valueFromId, 0.0f);
                    } else {
                        from = typedArray.getFloat(valueFromId, 0.0f);
                    }
                    if (hasTo) {
                        // getDimension converts to pixels: a value of 10dp on a display with
                        // density 2 makes this end 20.0.
                        float to = toType == 5 ? typedArray.getDimension(valueToId, 0.0f) : typedArray.getFloat(valueToId, 0.0f);
                        propertyValuesHolder = PropertyValuesHolder.ofFloat(propertyName, from, to);
                    } else {
                        propertyValuesHolder = PropertyValuesHolder.ofFloat(propertyName, from);
                    }
                } else {
                    float to = toType == 5 ? typedArray.getDimension(valueToId, 0.0f) : typedArray.getFloat(valueToId, 0.0f);
                    propertyValuesHolder = PropertyValuesHolder.ofFloat(propertyName, to);
                }
            } else if (hasFrom) {
                int from;
                if (fromType == 5) {
                    // The cast truncates, so a dimension of 20.7 px becomes 20.
                    from = (int) typedArray.getDimension(valueFromId, 0.0f);
                } else if (isColorType(fromType)) {
                    from = typedArray.getColor(valueFromId, 0);
                } else {
                    from = typedArray.getInt(valueFromId, 0);
                }
                if (hasTo) {
                    int to;
                    if (toType == 5) {
                        to = (int) typedArray.getDimension(valueToId, 0.0f);
                    } else if (isColorType(toType)) {
                        to = typedArray.getColor(valueToId, 0);
                    } else {
                        to = typedArray.getInt(valueToId, 0);
                    }
                    propertyValuesHolder = PropertyValuesHolder.ofInt(propertyName, from, to);
                } else {
                    propertyValuesHolder = PropertyValuesHolder.ofInt(propertyName, from);
                }
            } else if (hasTo) {
                int to;
                if (toType == 5) {
                    to = (int) typedArray.getDimension(valueToId, 0.0f);
                } else if (isColorType(toType)) {
                    to = typedArray.getColor(valueToId, 0);
                } else {
                    to = typedArray.getInt(valueToId, 0);
                }
                propertyValuesHolder = PropertyValuesHolder.ofInt(propertyName, to);
            }
            // Plain int and float holders get no evaluator, so the holder's own default applies.
            if (propertyValuesHolder != null && evaluator != null) {
                propertyValuesHolder.setEvaluator(evaluator);
            }
        }
        return propertyValuesHolder;
    }

    /**
     * Turns a URI into a filesystem path string, or null. Document URIs from the external storage,
     * downloads and media providers are rewritten first. A content URI is then queried for its
     * _data column, and a file URI returns its path. Any other scheme, a failed query, a missing
     * column or an empty result gives null.
     */
    public static String getFilePathFromUri(Context context, Uri uri) throws java.net.URISyntaxException {
        Uri queryUri;
        String selection;
        String[] selectionArgs;
        if (1 != 0 && DocumentsContract.isDocumentUri(context.getApplicationContext(), uri)) {
            if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                // Document ids here have the form <volume>:<relative path>. Only the relative part
                // is kept and joined to the primary external storage directory, so
                // "primary:Download/a.png" becomes <storage>/Download/a.png.
                String[] split = DocumentsContract.getDocumentId(uri).split(":");
                return Environment.getExternalStorageDirectory() + "/" + split[1];
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                String documentId = DocumentsContract.getDocumentId(uri);
                boolean isNumeric;
                try {
                    Double.parseDouble(documentId);
                    isNumeric = true;
                } catch (NumberFormatException ex) {
                    isNumeric = false;
                }
                if (isNumeric) {
                    uri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"),
                            Long.valueOf(documentId));
                }
                queryUri = uri;
                selection = null;
                selectionArgs = null;
            } else if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                // Media ids look like "image:42": the prefix picks the MediaStore table and the
                // number becomes the _id selection argument. An unknown prefix keeps the document
                // URI but still filters on _id.
                String[] split = DocumentsContract.getDocumentId(uri).split(":");
                String mediaType = split[0];
                if ("image".equals(mediaType)) {
                    uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(mediaType)) {
                    uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(mediaType)) {
                    uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                selectionArgs = new String[]{split[1]};
                queryUri = uri;
                selection = "_id=?";
            } else {
                queryUri = uri;
                selection = null;
                selectionArgs = null;
            }
        } else {
            queryUri = uri;
            selection = null;
            selectionArgs = null;
        }
        if ("content".equalsIgnoreCase(queryUri.getScheme())) {
            String[] projection = {"_data"};
            // try-with-resources closes the cursor. A null cursor makes getColumnIndexOrThrow
            // throw, and the catch turns that into a null return.
            try (Cursor query = context.getContentResolver().query(queryUri, projection, selection, selectionArgs, null)) {
                int columnIndexOrThrow = query.getColumnIndexOrThrow("_data");
                if (query.moveToFirst()) {
                    return query.getString(columnIndexOrThrow);
                }
            } catch (Exception ignored) {
                // falls through to null
            }
        } else if ("file".equalsIgnoreCase(queryUri.getScheme())) {
            return queryUri.getPath();
        }
        return null;
    }

    /**
     * Compares the default display's width and height: 3 when they are equal, 1 when the width is
     * smaller, and 2 otherwise.
     */
    public static int getScreenOrientation(Context context) {
        Display defaultDisplay = ((WindowManager) context.getSystemService("window")).getDefaultDisplay();
        if (defaultDisplay.getWidth() == defaultDisplay.getHeight()) {
            return 3;
        }
        if (defaultDisplay.getWidth() < defaultDisplay.getHeight()) {
            return 1;
        }
        return 2;
    }

    /**
     * Asks each parser in list order for the image type and returns the first answer that is not
     * UNKNOWN. A null stream, or no parser recognising the data, gives UNKNOWN. The stream is
     * reset in a finally block after every parser, so even a parser that throws leaves the stream
     * at the mark for the caller.
     */
    public static ImageHeaderParser.ImageType getImageType(List<ImageHeaderParser> list, InputStream inputStream,
            ArrayPool arrayPool) throws IOException {
        if (inputStream == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        if (!inputStream.markSupported()) {
            // Parsers rely on mark and reset, so a stream without mark support is wrapped in a
            // buffered stream whose buffers come from arrayPool.
            inputStream = new RecyclableBufferedInputStream(inputStream, arrayPool);
        }
        // lets every parser read up to 5 MB before the stream is reset
        inputStream.mark(5242880);
        int size = list.size();
        for (int index = 0; index < size; index++) {
            ImageHeaderParser imageHeaderParser = list.get(index);
            try {
                ImageHeaderParser.ImageType type = imageHeaderParser.getType(inputStream);
                if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                    return type;
                }
            } finally {
                inputStream.reset();
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    /**
     * Below SDK 23 it returns true without checking. From SDK 23 on, a null context throws;
     * otherwise it returns false at the first permission not granted, and true for an empty list.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT < 23) {
            Log.w("EasyPermissions", "hasPermissions: API version < M, returning true by default");
            return true;
        } else if (context != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != 0) {
                    return false;
                }
            }
            return true;
        } else {
            throw new IllegalArgumentException("Can't check permissions for null context");
        }
    }

    /**
     * TypedValue types 28 to 31 inclusive count as colours for the animator loaders above; 27 and
     * 32 do not.
     */
    public static boolean isColorType(int type) {
        return type >= 28 && type <= 31;
    }

    /**
     * Only content URIs with an authority of exactly "media" match, and a null URI returns false.
     */
    public static boolean isMediaUri(Uri uri) {
        return uri != null && "content".equals(uri.getScheme()) && "media".equals(uri.getAuthority());
    }

    /**
     * Integer.MIN_VALUE in either dimension counts as unknown and returns false. Example: 512 x
     * 384 is small, while 513 x 100 is not.
     */
    public static boolean isSmallImageSize(int width, int height) {
        return width != Integer.MIN_VALUE && height != Integer.MIN_VALUE && width <= 512 && height <= 384;
    }

    /**
     * From SDK 21 on, the framework loads the interpolator. Below that, three framework ids map to
     * their androidx classes, and any other id is parsed from its animation resource with
     * parseInterpolator. Parse and I/O errors become Resources.NotFoundException, with the id in
     * hex and the original error as cause.
     */
    public static Interpolator loadInterpolator(Context context, int id) {
        if (Build.VERSION.SDK_INT >= 21) {
            return AnimationUtils.loadInterpolator(context, id);
        }
        XmlResourceParser xmlResourceParser = null;
        try {
            if (id == android.R.interpolator.fast_out_linear_in) {
                return new FastOutLinearInInterpolator();
            }
            if (id == android.R.interpolator.fast_out_slow_in) {
                return new FastOutSlowInInterpolator();
            }
            if (id == android.R.interpolator.linear_out_slow_in) {
                return new LinearOutSlowInInterpolator();
            }
            // The resource parser opened here is closed in the finally block whether parsing
            // succeeds or throws.
            xmlResourceParser = context.getResources().getAnimation(id);
            context.getResources();
            context.getTheme();
            return parseInterpolator(context, xmlResourceParser);
        } catch (XmlPullParserException ex) {
            Resources.NotFoundException notFoundException = new Resources.NotFoundException(
                    "Can't load animation resource ID #0x" + Integer.toHexString(id));
            notFoundException.initCause(ex);
            throw notFoundException;
        } catch (IOException ex) {
            Resources.NotFoundException notFoundException = new Resources.NotFoundException(
                    "Can't load animation resource ID #0x" + Integer.toHexString(id));
            notFoundException.initCause(ex);
            throw notFoundException;
        } finally {
            if (xmlResourceParser != null) {
                xmlResourceParser.close();
            }
        }
    }

    /**
     * Sizes a LinkedHashMap so that expectedSize entries fit under a load factor of 0.75. Sizes
     * below 3 use size + 1, so 2 gives 3. A size of 6 gives 6 / 0.75 + 1 = 9, and 2^30 or more
     * gives Integer.MAX_VALUE. A size of -2 or less gives a negative capacity, which LinkedHashMap
     * rejects with IllegalArgumentException.
     */
    public static <K, V> LinkedHashMap<K, V> newLinkedHashMap(int expectedSize) {
        int capacity;
        if (expectedSize < 3) {
            capacity = expectedSize + 1;
        } else if (expectedSize < 1073741824) {
            capacity = (int) ((((float) expectedSize) / 0.75f) + 1.0f);
        } else {
            capacity = Integer.MAX_VALUE;
        }
        return new LinkedHashMap<>(capacity);
    }

    /**
     * Builds <app external files dir>/<name>.png and starts a thread that runs BitmapSaver with
     * that file and the bitmap. The path is returned as soon as the thread starts, without waiting
     * for the thread to finish.
     */
    public static String saveBitmap(Context context, String name, Bitmap bitmap) {
        File file = new File(String.valueOf(context.getExternalFilesDir(null)) + File.separator + name + ".png");
        Thread thread = new Thread(new BitmapSaver(file, bitmap));
        thread.start();
        return file.getPath();
    }

    /**
     * Sends a local broadcast with action KEY_HIDDEN_GENERATE_BUTTON and the fragment number under
     * KEY_FRAGMENT_SEND. Only receivers registered with this app's LocalBroadcastManager for that
     * action receive it.
     */
    public static void sendHideGenerateButton(Context context, int fragment) {
        Intent intent = new Intent("KEY_HIDDEN_GENERATE_BUTTON");
        intent.putExtra("KEY_FRAGMENT_SEND", fragment);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Same shape as the hide sender, with action KEY_SHOW_GENERATE_BUTTON and the same extra key.
     */
    public static void sendShowGenerateButton(Context context, int fragment) {
        Intent intent = new Intent("KEY_SHOW_GENERATE_BUTTON");
        intent.putExtra("KEY_FRAGMENT_SEND", fragment);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Same shape again, with action KEY_SHOW_SOFT_KEYBOARD.
     */
    public static void sendShowSoftKeyboard(Context context, int fragment) {
        Intent intent = new Intent("KEY_SHOW_SOFT_KEYBOARD");
        intent.putExtra("KEY_FRAGMENT_SEND", fragment);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static void shareImage(Activity activity, String path) {
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("image/*");
        // an empty VM policy allows sharing a file:// uri
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        intent.putExtra("android.intent.extra.STREAM", Uri.fromFile(new File(path)));
        activity.startActivity(Intent.createChooser(intent, "Share via"));
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Sets GONE first, then starts a 300 ms translation from the view's place down by its own
     * height.
     */
    public static void hideViewSlideDown(View view) {
        view.setVisibility(View.GONE);
        TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, 0.0f, 0.0f, (float) view.getHeight());
        translateAnimation.setDuration(300);
        view.startAnimation(translateAnimation);
    }

    /**
     * Makes the view visible, then slides it over 300 ms from one view height below up to its
     * place. A view not yet laid out has height 0 and shows no slide.
     */
    public static void showViewSlideUp(View view) {
        view.setVisibility(View.VISIBLE);
        TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, 0.0f, (float) view.getHeight(), 0.0f);
        translateAnimation.setDuration(300);
        view.startAnimation(translateAnimation);
    }

    /**
     * sRGB to linear transfer: values up to 0.04045 are divided by 12.92, and larger ones go
     * through ((v + 0.055) / 1.055) raised to 2.4. Example: 0.5 gives about 0.214.
     */
    public static float srgbToLinear(float value) {
        if (value <= 0.04045f) {
            return value / 12.92f;
        }
        return (float) Math.pow((value + 0.055f) / 1.055f, 2.4000000953674316d);
    }

    /**
     * Inverse of srgbToLinear: values up to 0.0031308 are multiplied by 12.92, and larger ones
     * give 1.055 * v^(1/2.4) - 0.055. Example: 0.214 gives about 0.5.
     */
    public static float linearToSrgb(float value) {
        if (value <= 0.0031308f) {
            return value * 12.92f;
        }
        return (float) ((Math.pow((double) value, 0.4166666567325592d) * 1.0549999475479126d) - 0.054999999701976776d);
    }

    /**
     * Compares looper identities, so a background thread without a looper, whose myLooper is null,
     * also throws.
     */
    public static void assertMainThread() {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw new IllegalStateException("Must be called from the main thread.");
        }
    }

    /**
     * Out-of-range values become 0, not the nearest bound: both 300 and -1 give 0.
     */
    public static int clampColorComponent(int component) {
        if (component < 0 || component > 255) {
            return 0;
        }
        return component;
    }

    /**
     * Alpha 0 returns the colour untouched, keeping its own alpha byte. Otherwise each RGB channel
     * is scaled by 1 - alpha / 255, rounded by adding 0.5 and truncating, and the result is made
     * opaque (-16777216 is 0xFF000000). Example: 0x808080 with alpha 51 gives a factor of 0.8, and
     * 128 * 0.8 + 0.5 = 102.9 truncates to 102 (0x66), so the result is 0xFF666666.
     */
    public static int applyAlpha(int color, int alpha) {
        if (alpha == 0) {
            return color;
        }
        float factor = 1.0f - (((float) alpha) / 255.0f);
        int red = ((int) ((((float) ((color >> 16) & 255)) * factor) + 0.5d)) << 16;
        return red | (((int) ((((float) ((color >> 8) & 255)) * factor) + 0.5d)) << 8) | -16777216 | ((int) ((((float) ((color >> 0) & 255)) * factor) + 0.5d));
    }

    public static void checkArgument(boolean condition, String message) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * Starts the zoom-in animation, then makes the view visible. zoomOut does the reverse: it
     * starts its animation and sets GONE right after.
     */
    public static void zoomIn(Context context, View view) {
        view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_zoom_in));
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Returns the value unchanged and throws NullPointerException with the message when it is
     * null, the same as checkNotNullOrThrow.
     */
    public static <T> T checkNotNullMessage(T value, String message) {
        if (value != null) {
            return value;
        }
        throw new NullPointerException(message);
    }

    public static void zoomOut(Context context, View view) {
        view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_zoom_out));
        view.setVisibility(View.GONE);
    }

    /**
     * The template is only inspected when the value is null. It must hold exactly one %s; none, or
     * more than one, throws IllegalArgumentException instead of NullPointerException. The argument
     * fills the %s, and a Class is given by its canonical name. Example: "%s must not be null"
     * with String.class throws NullPointerException "java.lang.String must not be null".
     */
    public static <T> T checkNotNullTemplate(T value, String template, Object argument) {
        String argumentText;
        if (value != null) {
            return value;
        }
        if (template.contains("%s")) {
            String specifier = "%s";
            int indexOf = template.indexOf(specifier);
            int lastIndexOf = template.lastIndexOf(specifier);
            if (indexOf == lastIndexOf) {
                if (argument instanceof Class) {
                    argumentText = ((Class) argument).getCanonicalName();
                } else {
                    argumentText = String.valueOf(argument);
                }
                throw new NullPointerException(template.replace(specifier, argumentText));
            }
            throw new IllegalArgumentException("errorMessageTemplate has more than one format specifier");
        }
        throw new IllegalArgumentException("errorMessageTemplate has no format specifiers");
    }

    public static <T> T checkNotNullOrThrow(T value, String message) {
        if (value != null) {
            return value;
        }
        throw new NullPointerException(message);
    }

    public static <T> T checkNonNullProvided(T value) {
        if (value != null) {
            return value;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Puts the text on the clipboard as plain text labelled "label", then shows the copied string
     * resource as a short toast.
     */
    public static void copyToClipboard(Context context, String text) {
        ((ClipboardManager) context.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("label", text));
        showToast(context, context.getResources().getString(R.string.copied));
    }

    /**
     * Reads interpolator elements below the current depth and returns the last one built, or null
     * if there is none. An unknown name throws RuntimeException. pathInterpolator goes to the
     * PathInterpolatorCompat constructor, which also reads from the parser.
     */
    public static Interpolator parseInterpolator(Context context, XmlPullParser xmlPullParser)
            throws XmlPullParserException, IOException {
        Interpolator interpolator;
        int depth = xmlPullParser.getDepth();
        Interpolator result = null;
        while (true) {
            int next = xmlPullParser.next();
            // The loop continues until event 3 at a depth no deeper than the start, or event 1.
            // Only event 2 builds an interpolator, so text and end events are skipped.
            if ((next != 3 || xmlPullParser.getDepth() > depth) && next != 1) {
                if (next == 2) {
                    AttributeSet asAttributeSet = Xml.asAttributeSet(xmlPullParser);
                    String name = xmlPullParser.getName();
                    if (name.equals("linearInterpolator")) {
                        interpolator = new LinearInterpolator();
                    } else if (name.equals("accelerateInterpolator")) {
                        interpolator = new AccelerateInterpolator(context, asAttributeSet);
                    } else if (name.equals("decelerateInterpolator")) {
                        interpolator = new DecelerateInterpolator(context, asAttributeSet);
                    } else if (name.equals("accelerateDecelerateInterpolator")) {
                        interpolator = new AccelerateDecelerateInterpolator();
                    } else if (name.equals("cycleInterpolator")) {
                        interpolator = new CycleInterpolator(context, asAttributeSet);
                    } else if (name.equals("anticipateInterpolator")) {
                        interpolator = new AnticipateInterpolator(context, asAttributeSet);
                    } else if (name.equals("overshootInterpolator")) {
                        interpolator = new OvershootInterpolator(context, asAttributeSet);
                    } else if (name.equals("anticipateOvershootInterpolator")) {
                        interpolator = new AnticipateOvershootInterpolator(context, asAttributeSet);
                    } else if (name.equals("bounceInterpolator")) {
                        interpolator = new BounceInterpolator();
                    } else if (name.equals("pathInterpolator")) {
                        interpolator = new PathInterpolatorCompat(context, asAttributeSet, xmlPullParser);
                    } else {
                        throw new RuntimeException("Unknown interpolator name: " + xmlPullParser.getName());
                    }
                    result = interpolator;
                }
            } else {
                return result;
            }
        }
    }

    /**
     * Makes a keyframe of the same kind (float, int, or object otherwise) at the new fraction,
     * without the original's value or interpolator. parseAnimators uses it to pad keyframe lists
     * out to fractions 0 and 1.
     */
    public static Keyframe copyKeyframe(Keyframe keyframe, float fraction) {
        if (keyframe.getType() == Float.TYPE) {
            return Keyframe.ofFloat(fraction);
        }
        if (keyframe.getType() == Integer.TYPE) {
            return Keyframe.ofInt(fraction);
        }
        return Keyframe.ofObject(fraction);
    }

    // Blends two ARGB colors in linear color space.
    public static int interpolateColor(float fraction, int startColor, int endColor) {
        // Equal colours are returned as they are, without passing through the conversions below.
        if (startColor == endColor) {
            return startColor;
        }
        // Alpha is blended directly, while the RGB channels go through srgbToLinear first.
        // Example: opaque black to opaque white at 0.5 gives linear 0.5 per channel. linearToSrgb
        // turns that into 0.735, which scales to 187.5 and rounds to 188 (0xBC), so the result is
        // 0xFFBCBCBC rather than a midpoint near 0xFF808080.
        float startAlpha = ((float) ((startColor >> 24) & 255)) / 255.0f;
        float startRed = srgbToLinear(((float) ((startColor >> 16) & 255)) / 255.0f);
        float startGreen = srgbToLinear(((float) ((startColor >> 8) & 255)) / 255.0f);
        float startBlue = srgbToLinear(((float) (startColor & 255)) / 255.0f);
        float endRed = srgbToLinear(((float) ((endColor >> 16) & 255)) / 255.0f);
        float endGreen = srgbToLinear(((float) ((endColor >> 8) & 255)) / 255.0f);
        float endBlue = srgbToLinear(((float) (endColor & 255)) / 255.0f);
        float alpha = (((float) ((endColor >> 24) & 255)) / 255.0f - startAlpha) * fraction + startAlpha;
        float red = (endRed - startRed) * fraction + startRed;
        float green = (endGreen - startGreen) * fraction + startGreen;
        float blue = (endBlue - startBlue) * fraction + startBlue;
        float redSrgb = linearToSrgb(red) * 255.0f;
        float greenSrgb = linearToSrgb(green) * 255.0f;
        float blueSrgb = linearToSrgb(blue) * 255.0f;
        // Each channel is rounded and shifted back into place. An alpha of 1.0 rounds to 255, and
        // shifting it left by 24 sets the int's sign bit, as an ARGB colour int requires.
        int alphaBits = Math.round(alpha * 255.0f) << 24;
        int colorBits = Math.round(redSrgb) << 16 | alphaBits | Math.round(greenSrgb) << 8;
        return Math.round(blueSrgb) | colorBits;
    }

    /**
     * Formats each clamped component as two uppercase hex digits: 255, 16, 300 give "FF1000",
     * because 300 becomes 0.
     */
    public static String toRgbHex(int red, int green, int blue) {
        return String.format("%02X%02X%02X", new Object[]{Integer.valueOf(clampColorComponent(red)), Integer.valueOf(clampColorComponent(green)), Integer.valueOf(clampColorComponent(blue))});
    }

    /**
     * Same as toRgbHex with alpha first, giving eight digits: 128, 255, 0, 0 give "80FF0000".
     */
    public static String toArgbHex(int alpha, int red, int green, int blue) {
        return String.format("%02X%02X%02X%02X", new Object[]{Integer.valueOf(clampColorComponent(alpha)), Integer.valueOf(clampColorComponent(red)), Integer.valueOf(clampColorComponent(green)), Integer.valueOf(clampColorComponent(blue))});
    }

    /**
     * Returns the _data column of the first matching row, or null for a null or empty cursor.
     * Unlike getFilePathFromUri, it lets exceptions from the query or from a missing column
     * propagate. The cursor is closed in every case.
     */
    public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        String[] projection = {"_data"};
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow("_data"));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Reads "language" from the preferences file "prefs" opened with mode 0. An unset value gives
     * the empty string.
     */
    public static String getSavedLanguage(Context context) {
        return context.getSharedPreferences("prefs", 0).getString("language", "");
    }

    /**
     * Same probing as getImageType, but for orientation: -1 means unknown, so the first parser
     * giving any other value wins. A null stream, or no answer from any parser, gives -1.
     */
    public static int getImageOrientation(List<ImageHeaderParser> list, InputStream inputStream, ArrayPool arrayPool)
            throws IOException {
        if (inputStream == null) {
            return -1;
        }
        if (!inputStream.markSupported()) {
            inputStream = new RecyclableBufferedInputStream(inputStream, arrayPool);
        }
        inputStream.mark(5242880);
        int size = list.size();
        for (int index = 0; index < size; index++) {
            ImageHeaderParser imageHeaderParser = list.get(index);
            try {
                int orientation = imageHeaderParser.getOrientation(inputStream, arrayPool);
                if (orientation != -1) {
                    return orientation;
                }
            } finally {
                inputStream.reset();
            }
        }
        return -1;
    }

    /**
     * A Wi-Fi field's value, read from the text after its key: it runs to the first ';' that no
     * backslash escapes, and each escaped character is kept without its backslash, so "a\;b;T:WPA"
     * gives "a;b". Without such a ';' it throws StringIndexOutOfBoundsException.
     */
    public static String readWifiField(String text) {
        StringBuilder value = new StringBuilder();
        for (int i = 0; text.charAt(i) != ';'; i++) {
            value.append(text.charAt(i) == '\\' ? text.charAt(++i) : text.charAt(i));
        }
        return value.toString();
    }

    // Classifies scanned text; the key is the result type and the value the text shown for it.
    public static KeyValue parseQrResult(String text) {
        // result starts as the raw text. Branches below overwrite it with formatted text, and some
        // catch blocks return whatever it holds at that point.
        String result = text;
        // Checks run in a fixed order and the first match decides the type. A MECARD containing
        // TEL: is therefore typed 9 by the card branch before the phone branch can see it, and
        // text with barcode: is kept out of the phone branch explicitly. A null text fails every
        // check and comes back as type 5 with a null value.
        if (text != null && (text.contains("https://youtu.be") || text.contains("https://www.youtube.com"))) {
            return new KeyValue(1, text);
        }
        if (text != null && Patterns.WEB_URL.matcher(text).matches()) {
            String url = !text.startsWith("http://") && !text.startsWith("https://") && !text.startsWith("HTTP://")
                    && !text.startsWith("HTTPS://") ? "http://" + text : result;
            return new KeyValue(1, url);
        }
        if (text != null && (text.contains("BEGIN:VCARD") || text.contains("begin:vcard") || text.contains("MECARD")
                || text.contains("mecard"))) {
            String formatted;
            try {
                // Flag 2 is Pattern.CASE_INSENSITIVE throughout. For MECARD each field is cut at
                // its first ';', while a vCard field runs to the end of the line. The last match
                // of each pattern wins, and FN, when present, replaces N. A MECARD field with no
                // following ';' runs to the end of the line.
                Matcher nameMatcher = Pattern.compile("N:(.*)", 2).matcher(text);
                String name = "";
                while (nameMatcher.find()) {
                    name = nameMatcher.group(1);
                    if (text.contains("MECARD") || text.contains("mecard")) {
                        name = name.replaceFirst(";.*", "");
                    }
                }
                Matcher fullNameMatcher = Pattern.compile("FN:(.*)", 2).matcher(text);
                while (fullNameMatcher.find()) {
                    name = fullNameMatcher.group(1);
                    if (text.contains("MECARD") || text.contains("mecard")) {
                        name = name.replaceFirst(";.*", "");
                    }
                }
                Matcher companyMatcher = Pattern.compile("ORG:(.*)", 2).matcher(text);
                String company = "";
                while (companyMatcher.find()) {
                    company = companyMatcher.group(1);
                    if (text.contains("MECARD") || text.contains("mecard")) {
                        company = company.replaceFirst(";.*", "");
                    }
                }
                Matcher titleMatcher = Pattern.compile("TITLE:(.*)", 2).matcher(text);
                String title = "";
                while (titleMatcher.find()) {
                    title = titleMatcher.group(1);
                    if (text.contains("MECARD") || text.contains("mecard")) {
                        title = title.replaceFirst(";.*", "");
                    }
                }
                String phone;
                String email;
                String address;
                if (!text.contains("BEGIN:VCARD") && !text.contains("begin:vcard")) {
                    Matcher phoneMatcher = Pattern.compile("TEL:(.*)", 2).matcher(text);
                    phone = "";
                    while (phoneMatcher.find()) {
                        String group = phoneMatcher.group(1);
                        phone = group.replaceFirst(";.*", "");
                    }
                    Matcher emailMatcher = Pattern.compile("EMAIL:(.*)", 2).matcher(text);
                    email = "";
                    while (emailMatcher.find()) {
                        String group = emailMatcher.group(1);
                        email = group.replaceFirst(";.*", "");
                    }
                    Matcher addressMatcher = Pattern.compile("ADR:(.*)", 2).matcher(text);
                    address = "";
                    while (addressMatcher.find()) {
                        String group = addressMatcher.group(1);
                        address = group.replaceFirst(";.*", "");
                    }
                } else {
                    // In a vCard, each TEL line adds the text after its last ':', prefixed by a
                    // newline. Example: "TEL;TYPE=CELL:111" and "TEL:222" give 111 and 222 on
                    // separate lines after a leading newline. For emails only the last match is
                    // kept.
                    Matcher phoneMatcher = Pattern.compile("TEL.*:(.*)", 2).matcher(text);
                    phone = "";
                    while (phoneMatcher.find()) {
                        phone = phone + "\n" + phoneMatcher.group(1);
                    }
                    Matcher emailMatcher = Pattern.compile("EMAIL.*:(.*)", 2).matcher(text);
                    email = "";
                    while (emailMatcher.find()) {
                        email = emailMatcher.group(1);
                    }
                    Matcher addressMatcher = Pattern.compile("ADR.*:(.*)", 2).matcher(text);
                    address = "";
                    while (addressMatcher.find()) {
                        address = address + "\n" + addressMatcher.group(1);
                    }
                    // A vCard address is split on ';' and every part, blank ones included, is
                    // followed by a newline. Example: "ADR;TYPE=HOME:;;1 Main St;Town" gives blank
                    // lines, then 1 Main St and Town each on its own line. The emptiness test
                    // below ignores these newlines.
                    if (address.contains(";")) {
                        String[] parts = address.split(";");
                        int length = parts.length;
                        address = "";
                        for (int index = 0; index < length; index++) {
                            address = address + parts[index] + "\n";
                        }
                    }
                }
                Matcher noteMatcher = Pattern.compile("NOTE:(.*)", 2).matcher(text);
                String note = "";
                while (noteMatcher.find()) {
                    note = noteMatcher.group(1);
                    if (text.contains("MECARD") || text.contains("mecard")) {
                        note = note.replaceFirst(";.*", "");
                    }
                }
                // Each non-empty field adds an HTML-escaped entry with a bold label and two line
                // breaks, in the order name, title, company, address, phone, email, note; the note
                // gets no trailing breaks. Newlines inside the address and phone stay raw newline
                // characters. A card with no recognised field yields an empty string.
                if (name.length() != 0) {
                    result = "".concat("<b>Name: </b>" + TextUtils.htmlEncode(name) + "<br><br>");
                } else {
                    result = "";
                }
                if (title.length() != 0) {
                    result = result.concat("<b>Job title</b>: " + TextUtils.htmlEncode(title) + "<br><br>");
                }
                if (company.length() != 0) {
                    result = result.concat("<b>Company:</b> " + TextUtils.htmlEncode(company) + "<br><br>");
                }
                if (address.replace("\n", "").trim().length() != 0) {
                    result = result.concat("<b>Address</b>: " + TextUtils.htmlEncode(address) + "<br><br>");
                }
                if (phone.replace("\n", "").trim().length() != 0) {
                    result = result.concat("<b>Phone:</b> " + TextUtils.htmlEncode(phone) + "<br><br>");
                }
                if (email.length() != 0) {
                    result = result.concat("<b>Email:</b> " + TextUtils.htmlEncode(email) + "<br><br>");
                }
                formatted = note.length() != 0 ? result.concat("<b>Note:</b> " + TextUtils.htmlEncode(note)) : result;
            } catch (NullPointerException ex) {
                // Returns type 9 with result, which still holds the raw text unless the HTML
                // building had already begun.
                return new KeyValue(9, result);
            }
            return new KeyValue(9, formatted);
        }
        // A text matching the phone pattern as a whole, or containing tel: or TEL:, loses those
        // prefixes: "tel:+123" gives +123.
        if (text != null && (Patterns.PHONE.matcher(text).matches() || text.contains("tel:")
                || Patterns.PHONE.matcher(text).matches() || text.contains("TEL:")) && !text.contains("barcode:")) {
            String number;
            try {
                number = text.replace("tel:", "").replace("TEL:", "");
            } catch (Exception ex) {
                return new KeyValue(3, text);
            }
            return new KeyValue(3, number);
        }
        if (text != null && (Patterns.EMAIL_ADDRESS.matcher(text).matches() || text.contains("mailto:")
                || text.contains("MAILTO:") || text.contains("matmsg:") || text.contains("MATMSG:"))) {
            // A plain address matched by EMAIL_ADDRESS passes through as type 4 unchanged. MATMSG
            // text is parsed into HTML, and mailto text loses its prefix.
            if (!text.contains("mailto:") && !text.contains("MAILTO:")) {
                if (!text.contains("matmsg:") && !text.contains("MATMSG:")) {
                    return new KeyValue(4, text);
                }
                String formatted;
                try {
                    // to and subject are cut at their first ';', as in handleScanResult. A missing
                    // ';' throws, and the catch returns result: the raw text if to or subject
                    // failed, or the newline-flattened text if only body failed.
                    Matcher toMatcher = Pattern.compile("to:(.*)", 2).matcher(text);
                    String to = "";
                    while (toMatcher.find()) {
                        String group = toMatcher.group(1);
                        to = group.substring(0, group.indexOf(";"));
                        Log.d("EMAIL", to);
                    }
                    Matcher subjectMatcher = Pattern.compile("sub:(.*)", 2).matcher(text);
                    String subject = "";
                    while (subjectMatcher.find()) {
                        String group = subjectMatcher.group(1);
                        subject = group.substring(0, group.indexOf(";"));
                    }
                    result = text.replace("\n", " ");
                    Matcher bodyMatcher = Pattern.compile("body:(.*)", 2).matcher(result);
                    String body = "";
                    while (bodyMatcher.find()) {
                        String group = bodyMatcher.group(1);
                        body = group.substring(0, group.indexOf(";"));
                    }
                    if (to.length() > 0) {
                        result = "".concat("<b>E-mail:</b> " + TextUtils.htmlEncode(to) + "<br><br>");
                    } else {
                        result = "";
                    }
                    if (subject.length() > 0) {
                        result = result.concat("<b>Subject:</b> " + TextUtils.htmlEncode(subject) + "<br><br>");
                    }
                    formatted = body.length() > 0 ? result.concat("<b>Content:</b> " + TextUtils.htmlEncode(body)) : result;
                } catch (Exception ex) {
                    return new KeyValue(4, result);
                }
                return new KeyValue(4, formatted);
            }
            String address;
            try {
                address = text.replace("mailto:", "").replace("MAILTO:", "");
            } catch (Exception ex) {
                return new KeyValue(4, text);
            }
            return new KeyValue(4, address);
        }
        // barcode: anywhere in the text marks type 6, and every occurrence of that prefix is
        // removed.
        if (text != null && text.contains("barcode:")) {
            return new KeyValue(6, text.replace("barcode:", ""));
        }
        // Any field with no following unescaped ';' throws, and the raw text is returned as type 7
        // instead.
        // A missing T reads as nopass and a missing H as false.
        if (text != null && (text.contains("WIFI:") || text.contains("wifi:"))) {
            String formatted;
            try {
                // Example: "WIFI:S:Home;T:WPA;P:pa\;ss;;" gives SSID Home, security WPA and
                // password pa;ss. With no H field, hidden reads false.
                Matcher ssidMatcher = Pattern.compile("s:(.*)", 2).matcher(text);
                String ssid = "";
                while (ssidMatcher.find()) {
                    String group = ssidMatcher.group(1);
                    ssid = readWifiField(group);
                }
                Matcher securityMatcher = Pattern.compile("t:(.*)", 2).matcher(text);
                String security = "";
                while (securityMatcher.find()) {
                    String group = securityMatcher.group(1);
                    security = readWifiField(group);
                }
                Matcher passwordMatcher = Pattern.compile("p:(.*)", 2).matcher(text);
                String password = "";
                while (passwordMatcher.find()) {
                    String group = passwordMatcher.group(1);
                    password = readWifiField(group);
                }
                if (security.equals("")) {
                    security = "nopass";
                }
                Matcher hiddenMatcher = Pattern.compile("h:(.*)", 2).matcher(text);
                String hidden = "";
                while (hiddenMatcher.find()) {
                    String group = hiddenMatcher.group(1);
                    hidden = readWifiField(group);
                }
                if (hidden.trim().length() == 0) {
                    hidden = "false";
                }
                StringBuilder builder;
                // A blank password leaves out the password entry; SSID, security and hidden are
                // shown in both forms.
                if (password.trim().length() == 0) {
                    builder = new StringBuilder();
                    builder.append("<b>SSID:</b> ");
                    builder.append(TextUtils.htmlEncode(ssid));
                    builder.append("<br><br><b>Sercurity:</b> ");
                    builder.append(TextUtils.htmlEncode(security));
                } else {
                    builder = new StringBuilder();
                    builder.append("<b>SSID:</b> ");
                    builder.append(TextUtils.htmlEncode(ssid));
                    builder.append("<br><br><b>Sercurity:</b> ");
                    builder.append(TextUtils.htmlEncode(security));
                    builder.append("<br><br><b>Password:</b> ");
                    builder.append(TextUtils.htmlEncode(password));
                }
                formatted = builder.append("<br><br><b>Hidden:</b> ").append(TextUtils.htmlEncode(hidden)).toString();
            } catch (Exception ex) {
                return new KeyValue(7, text);
            }
            return new KeyValue(7, formatted);
        }
        if (text != null && (text.contains("SMSTO:") || text.contains("smsto:"))) {
            // Example: "SMSTO:12345:hi:there" shows phone 12345 and content hi:there. Text with no
            // ':' after the prefix is returned with only the prefix removed. Both outcomes, and
            // the catch, return type 8.
            try {
                result = text.replace("SMSTO:", "").replace("smsto:", "");
                if (result.contains(":")) {
                    String[] parts = result.split(":");
                    String number = parts[0];
                    String message = "";
                    if (parts.length > 1) {
                        for (int index = 1; index < parts.length; index++) {
                            if (message.equals("")) {
                                message = parts[index];
                            } else {
                                message = message + ":" + parts[index];
                            }
                        }
                    }
                    result = "<b>Phone:</b> " + TextUtils.htmlEncode(number) + "<br><br><b>Content:</b> "
                            + TextUtils.htmlEncode(message);
                }
            } catch (Exception ex) {
                return new KeyValue(8, result);
            }
            return new KeyValue(8, result);
        }
        if (text != null && (text.contains("GEO:") || text.contains("geo:"))) {
            String location;
            try {
                // Both prefix spellings are removed and the coordinates stay as written:
                // "geo:48.85,2.35" gives 48.85,2.35.
                location = text.replace("GEO:", "").replace("geo:", "");
            } catch (Exception ex) {
                return new KeyValue(10, text);
            }
            return new KeyValue(10, location);
        }
        // Anything that matched none of the checks is type 5 with the text exactly as scanned.
        return new KeyValue(5, text);
    }
}
