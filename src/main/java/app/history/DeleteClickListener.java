/*
 * Handles the delete button on a history row. It reaches the owning fragment by casting the
 * adapter's callback to HistoryButtonVisibilityListener. It records the row's title, date, path
 * and a reversed index on the fragment, then removes the row from the fragment's three parallel
 * lists. It writes each list back to the repository, using the scanned or the created setters
 * according to historyViewModel.toggle. Then it refreshes the empty state, shows a snackbar with
 * an undo action and closes the swipe panel.
 */
package app.history;

import android.view.View;

import androidx.annotation.NonNull;


import com.google.android.material.snackbar.Snackbar;
import com.qr.scan.lens.R;

import java.util.Collections;

public class DeleteClickListener implements View.OnClickListener {

    public final HistoryAdapter.HistoryViewHolder viewHolder;

    /**
     * The adapter argument is not kept; onClick reaches the adapter through viewHolder.adapter.
     */
    public DeleteClickListener(@NonNull HistoryAdapter.HistoryViewHolder viewHolder, HistoryAdapter adapter) {
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(final View v) {
        final HistoryAdapter.HistoryActions listener = viewHolder.adapter.callback;
        // The layout position indexes titles, dates and paths alike, so these three lists must
        // stay the same length and in the same order.
        final int position = viewHolder.getLayoutPosition();

        (((HistoryButtonVisibilityListener) listener).fragment).itemCount = (((HistoryButtonVisibilityListener) listener).fragment).titles.size() - (position) - 1;
        (((HistoryButtonVisibilityListener) listener).fragment).selectedName = (((HistoryButtonVisibilityListener) listener).fragment).titles.get(position);
        (((HistoryButtonVisibilityListener) listener).fragment).currentTitle = (((HistoryButtonVisibilityListener) listener).fragment).dates.get(position);
        (((HistoryButtonVisibilityListener) listener).fragment).selectedPath = (((HistoryButtonVisibilityListener) listener).fragment).paths.get(position);


        // true selects the scanned repository setters; false selects the created ones.
        if ((((HistoryButtonVisibilityListener) listener).fragment).historyViewModel.toggle.get()) {

            (((HistoryButtonVisibilityListener) listener).fragment).historyViewModel.repository.setScannedResults(null);
            (((HistoryButtonVisibilityListener) listener).fragment).titles.remove(position);
            // The reverse happens only around the repository write, so the repository receives the
            // opposite order. Example: titles [a, b, c] with position 0 becomes [b, c], is written
            // as [c, b], and is then reversed back to [b, c].
            Collections.reverse((((HistoryButtonVisibilityListener) listener).fragment).titles);
            ((((HistoryButtonVisibilityListener) listener).fragment).historyViewModel).repository.setScannedResults((((HistoryButtonVisibilityListener) listener).fragment).titles);
            Collections.reverse((((HistoryButtonVisibilityListener) listener).fragment).titles);

            (((HistoryButtonVisibilityListener) listener).fragment).historyViewModel.repository.setScannedDates(null);
            (((HistoryButtonVisibilityListener) listener).fragment).dates.remove(position);
            Collections.reverse((((HistoryButtonVisibilityListener) listener).fragment).dates);
            ((((HistoryButtonVisibilityListener) listener).fragment).historyViewModel).repository.setScannedDates((((HistoryButtonVisibilityListener) listener).fragment).dates);
            Collections.reverse((((HistoryButtonVisibilityListener) listener).fragment).dates);

            (((HistoryButtonVisibilityListener) listener).fragment).historyViewModel.repository.setScannedColors(null);
            (((HistoryButtonVisibilityListener) listener).fragment).paths.remove(position);
            // paths is not reversed back inside the branch; the shared reverse after the if/else
            // restores it for both branches.
            Collections.reverse((((HistoryButtonVisibilityListener) listener).fragment).paths);
            ((((HistoryButtonVisibilityListener) listener).fragment).historyViewModel).repository.setScannedColors((((HistoryButtonVisibilityListener) listener).fragment).paths);

        } else {

            (((HistoryButtonVisibilityListener) listener).fragment).historyViewModel.repository.setCreatedResults(null);
            (((HistoryButtonVisibilityListener) listener).fragment).titles.remove(position);
            Collections.reverse((((HistoryButtonVisibilityListener) listener).fragment).titles);
            ((((HistoryButtonVisibilityListener) listener).fragment).historyViewModel).repository.setCreatedResults((((HistoryButtonVisibilityListener) listener).fragment).titles);
            Collections.reverse((((HistoryButtonVisibilityListener) listener).fragment).titles);

            (((HistoryButtonVisibilityListener) listener).fragment).historyViewModel.repository.setCreatedDates(null);
            (((HistoryButtonVisibilityListener) listener).fragment).dates.remove(position);
            Collections.reverse((((HistoryButtonVisibilityListener) listener).fragment).dates);
            ((((HistoryButtonVisibilityListener) listener).fragment).historyViewModel).repository.setCreatedDates((((HistoryButtonVisibilityListener) listener).fragment).dates);
            Collections.reverse((((HistoryButtonVisibilityListener) listener).fragment).dates);

            (((HistoryButtonVisibilityListener) listener).fragment).historyViewModel.repository.setCreatedColors(null);
            (((HistoryButtonVisibilityListener) listener).fragment).paths.remove(position);
            // This reverse is also undone by the reverse after the if/else.
            Collections.reverse((((HistoryButtonVisibilityListener) listener).fragment).paths);
            ((((HistoryButtonVisibilityListener) listener).fragment).historyViewModel).repository.setCreatedColors((((HistoryButtonVisibilityListener) listener).fragment).paths);

        }

        // Restores paths to the same order as titles and dates, which keeps the three lists
        // aligned by position.
        Collections.reverse((((HistoryButtonVisibilityListener) listener).fragment).paths);
        (((HistoryButtonVisibilityListener) listener).fragment).updateEmptyState();
        Snackbar snackbar = Snackbar.make((((HistoryButtonVisibilityListener) listener).fragment).binding.contentLayout, R.string.snack_bar_delete,
                Snackbar.LENGTH_LONG);
        // The undo listener receives the fragment whose itemCount and selected fields were set
        // above.
        snackbar.setAction(R.string.snack_bar_undo, new UndoClickListener((((HistoryButtonVisibilityListener) listener).fragment)));
        snackbar.show();

        // Closes the row's swipe panel with animation once the delete is done.
        viewHolder.swipeLayout.close(true);


    }
}
