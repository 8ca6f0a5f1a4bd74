/*
 * Opens ResultActivity for a tapped history row through Navigator. It passes the row position
 * together with 2 when historyViewModel.toggle is true and 3 when it is false. It then closes the
 * swipe panel. The listener does nothing while the adapter has no callback.
 */
package app.history;

import android.view.View;

import androidx.annotation.NonNull;

import app.util.Navigator;

import com.smart.scanner.ui.result.ResultActivity;

public class OpenItemClickListener implements View.OnClickListener {

    public final HistoryAdapter.HistoryViewHolder viewHolder;

    public OpenItemClickListener(@NonNull HistoryAdapter.HistoryViewHolder viewHolder, HistoryAdapter adapter) {
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(final View v) {
        // The whole action, including closing the swipe panel, is skipped when callback is null.
        if (viewHolder.adapter.callback != null) {
            final int position = viewHolder.getLayoutPosition();
            final HistoryAdapter.HistoryActions listener = viewHolder.adapter.callback;

            if (((HistoryButtonVisibilityListener) listener).fragment.historyViewModel.toggle.get()) {
                // The fragment's activity field is the starting point, and false is passed as the
                // third argument.
                Navigator.getInstance().openActivity((((HistoryButtonVisibilityListener) listener).fragment.activity), ResultActivity.class, false, 2, position);

            } else {
                Navigator.getInstance().openActivity((((HistoryButtonVisibilityListener) listener).fragment.activity), ResultActivity.class, false, 3, position);

            }


            viewHolder.swipeLayout.close(true);
        }

    }
}
