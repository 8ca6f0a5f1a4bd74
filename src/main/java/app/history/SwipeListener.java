/*
 * Keeps its view holder but overrides no callbacks, so every swipe event falls through to
 * SimpleSwipeListener's inherited handlers.
 */
package app.history;

import androidx.annotation.NonNull;

import com.chauthai.swipereveallayout.SwipeRevealLayout;

public class SwipeListener extends SwipeRevealLayout.SimpleSwipeListener {

    public final HistoryAdapter.HistoryViewHolder viewHolder;

    public SwipeListener(@NonNull HistoryAdapter.HistoryViewHolder viewHolder, HistoryAdapter adapter) {
        this.viewHolder = viewHolder;
    }

}
