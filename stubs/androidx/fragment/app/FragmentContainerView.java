// Stand-in for AndroidX Fragment FragmentContainerView: a FrameLayout fragment container; inflated with android:name (or as a <fragment> tag) it creates that fragment and adds it to the manager.
package androidx.fragment.app;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Any child view can be added here; the AndroidX class throws when a view not tied to a Fragment
 * is added and rejects setLayoutTransition.
 */
public final class FragmentContainerView extends FrameLayout {

    static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    public FragmentContainerView(@NonNull Context context) {
        super(context);
    }

    public FragmentContainerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    FragmentContainerView(@NonNull Context context, @NonNull AttributeSet attrs, @NonNull FragmentManager fm) {
        super(context, attrs);
        String name = attrs.getAttributeValue(ANDROID_NS, "name");
        if (name == null) {
            name = attrs.getAttributeValue(null, "class");
        }
        String tag = attrs.getAttributeValue(ANDROID_NS, "tag");
        int id = getId();
        if (name == null) {
            return;
        }
        if (id == NO_ID && tag == null) {
            throw new IllegalStateException("FragmentContainerView must have an android:id to add Fragment " + name);
        }
        Fragment existing = id != NO_ID ? fm.findFragmentById(id) : null;
        if (existing == null && tag != null) {
            existing = fm.findFragmentByTag(tag);
        }
        if (existing != null) {
            return;
        }
        Fragment fragment = Fragment.instantiate(context, name, null);
        fragment.mFromLayout = true;
        fragment.onInflate(context, attrs, null);
        fm.beginTransaction().setReorderingAllowed(true).add(this, fragment, tag).commitNowAllowingStateLoss();
    }
}
