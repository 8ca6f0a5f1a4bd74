/*
 * Dialog button listener that clears one history list: scanned entries when the view model's
 * toggle is on, created entries otherwise. It nulls the three repository stores for that list,
 * empties the fragment's titles, dates and paths, then refreshes the empty state.
 */
package app.util;

import android.content.DialogInterface;

import com.smart.scanner.ui.history.HistoryFragment;

public final class HistoryClearListener implements DialogInterface.OnClickListener {
    public final HistoryHost host;

    public HistoryClearListener(HistoryHost host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        // host must be a HistoryFragment.ClearCallback, or the cast throws; the fragment is
        // reached through its outer field.
        HistoryFragment fragment = ((HistoryFragment.ClearCallback) host).outer;
        // true selects scanned history and false selects created history.
        if (fragment.historyViewModel.toggle.get()) {
            fragment.historyViewModel.repository.setScannedResults(null);
            fragment.historyViewModel.repository.setScannedDates(null);
            fragment.historyViewModel.repository.setScannedColors(null);

        } else {
            fragment.historyViewModel.repository.setCreatedResults(null);
            fragment.historyViewModel.repository.setCreatedDates(null);
            fragment.historyViewModel.repository.setCreatedColors(null);

        }
        // These lists are cleared in either branch, so they match the emptied store before
        // updateEmptyState runs.
        fragment.titles.clear();
        fragment.dates.clear();
        fragment.paths.clear();
        // Called last so it sees the cleared lists.
        fragment.updateEmptyState();
    }
}
