/*
 * Copies every drag-state change of a SwipeRevealLayout into the helper's shared mapStates map,
 * keyed by the row id.
 */
package app.history;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.chauthai.swipereveallayout.ViewBinderHelper;

/**
 * Remembers a row's swipe state in the helper under the row's id, as ViewBinderHelper.bind does.
 */
public class SwipeStateListener implements SwipeRevealLayout.DragStateChangeListener {

    public final ViewBinderHelper helper;
    public final String id;
    public final SwipeRevealLayout layout;

    public SwipeStateListener(ViewBinderHelper helper, String id, SwipeRevealLayout layout) {
        this.helper = helper;
        this.id = id;
        this.layout = layout;
    }

    @Override
    public void onDragStateChanged(int state) {
        // put overwrites any earlier state for the same id, so only the latest state per row is
        // kept.
        helper.mapStates.put(id, state);
    }
}
