// Stand-in for AndroidX Navigation NavGraph: a destination holding child destinations by id and a start destination.
package androidx.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class NavGraph extends NavDestination implements Iterable<NavDestination> {

    final SparseArray<NavDestination> mNodes = new SparseArray<>();
    private int mStartDestId;

    public NavGraph(@NonNull Navigator<? extends NavGraph> navGraphNavigator) {
        super(navGraphNavigator);
    }

    /** Also reads app:startDestination. */
    @Override
    public void onInflate(@NonNull Context context, @NonNull AttributeSet attrs) {
        super.onInflate(context, attrs);
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if ("startDestination".equals(attrs.getAttributeName(i))) {
                setStartDestination(attrs.getAttributeResourceValue(i, 0));
            }
        }
    }

    public final void addDestination(@NonNull NavDestination node) {
        if (node.getId() == 0) {
            throw new IllegalArgumentException("Destinations must have an id. Call setId() or include an android:id in your navigation XML.");
        }
        NavDestination existingDestination = mNodes.get(node.getId());
        if (existingDestination == node) {
            return;
        }
        if (node.getParent() != null) {
            throw new IllegalStateException("Destination already has a parent set. Call NavGraph.remove() to remove the previous parent.");
        }
        if (existingDestination != null) {
            existingDestination.setParent(null);
        }
        node.setParent(this);
        mNodes.put(node.getId(), node);
    }

    @Nullable
    public final NavDestination findNode(int resid) {
        return findNode(resid, true);
    }

    @Nullable
    final NavDestination findNode(int resid, boolean searchParents) {
        NavDestination destination = mNodes.get(resid);
        if (destination != null) {
            return destination;
        }
        return searchParents && getParent() != null ? getParent().findNode(resid) : null;
    }

    @NonNull
    @Override
    public final Iterator<NavDestination> iterator() {
        // Has no remove(), so calling it throws UnsupportedOperationException. The library
        // iterator removes the node and clears its parent.
        return new Iterator<NavDestination>() {
            private int mIndex = -1;

            @Override
            public boolean hasNext() {
                return mIndex + 1 < mNodes.size();
            }

            @Override
            public NavDestination next() {
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                return mNodes.valueAt(++mIndex);
            }
        };
    }

    public final int getStartDestination() {
        return mStartDestId;
    }

    public final void setStartDestination(int startDestId) {
        if (startDestId == getId()) {
            throw new IllegalArgumentException("Start destination " + startDestId + " cannot use the same id as the graph " + this);
        }
        mStartDestId = startDestId;
    }
}
