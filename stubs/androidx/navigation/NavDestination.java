// Stand-in for AndroidX Navigation NavDestination: one node of a navigation graph (id, label, parent graph, name of the navigator that shows it).
package androidx.navigation;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayDeque;

/**
 * Carries no actions, declared arguments or deep links, unlike the library destination.
 */
public class NavDestination {

    static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    private final String mNavigatorName;
    private NavGraph mParent;
    private int mId;
    private CharSequence mLabel;

    public NavDestination(@NonNull Navigator<? extends NavDestination> navigator) {
        this(NavigatorProvider.getNameForNavigator(navigator.getClass()));
    }

    public NavDestination(@NonNull String navigatorName) {
        mNavigatorName = navigatorName;
    }

    /** Reads android:id and android:label from the graph xml. */
    public void onInflate(@NonNull Context context, @NonNull AttributeSet attrs) {
        setId(attrs.getAttributeResourceValue(ANDROID_NS, "id", 0));
        int labelRes = attrs.getAttributeResourceValue(ANDROID_NS, "label", 0);
        if (labelRes != 0) {
            setLabel(context.getText(labelRes));
        } else {
            setLabel(attrs.getAttributeValue(ANDROID_NS, "label"));
        }
    }

    @NonNull
    static String getDisplayName(@NonNull Context context, int id) {
        if (id <= 0x00FFFFFF) {
            return Integer.toString(id);
        }
        try {
            return context.getResources().getResourceName(id);
        } catch (Resources.NotFoundException e) {
            return Integer.toString(id);
        }
    }

    @Nullable
    public final NavGraph getParent() {
        return mParent;
    }

    final void setParent(NavGraph parent) {
        mParent = parent;
    }

    public final int getId() {
        return mId;
    }

    public final void setId(int id) {
        mId = id;
    }

    public final void setLabel(@Nullable CharSequence label) {
        mLabel = label;
    }

    @NonNull
    public final String getNavigatorName() {
        return mNavigatorName;
    }

    /** Ids from the root graph down to this destination, leaving out destinations that are their parent's start. */
    @NonNull
    int[] buildDeepLinkIds() {
        ArrayDeque<NavDestination> hierarchy = new ArrayDeque<>();
        NavDestination current = this;
        do {
            NavGraph parent = current.getParent();
            if (parent == null || parent.getStartDestination() != current.getId()) {
                hierarchy.addFirst(current);
            }
            current = parent;
        } while (current != null);
        int[] deepLinkIds = new int[hierarchy.size()];
        int index = 0;
        for (NavDestination destination : hierarchy) {
            deepLinkIds[index++] = destination.getId();
        }
        return deepLinkIds;
    }

    @Nullable
    Bundle addInDefaultArgs(@Nullable Bundle args) {
        // With no declared arguments, the library also returns null on null and otherwise copies
        // the arguments, so both agree. The library would also merge in argument defaults.
        if (args == null) {
            return null;
        }
        return new Bundle(args);
    }

    @NonNull
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(getClass().getSimpleName());
        sb.append("(0x").append(Integer.toHexString(mId)).append(")");
        if (mLabel != null) {
            sb.append(" label=").append(mLabel);
        }
        return sb.toString();
    }
}
