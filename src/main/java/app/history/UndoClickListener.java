/*
 * Restores a deleted history entry. It rebuilds the fragment's title, date and path lists from the
 * repository lists of one tab, reinserts the deleted values at their old index, saves the lists
 * back, and then refreshes the fragment.
 */
package app.history;

import android.util.Log;
import android.view.View;

import com.smart.scanner.ui.history.HistoryFragment;

import java.util.Collections;
import java.util.List;

public class UndoClickListener implements View.OnClickListener {

    public final HistoryFragment f;
    /** The tab the entry was deleted from (toggle at delete time): true = scanned. */
    public final boolean scanned;

    public UndoClickListener(HistoryFragment f) {
        this.f = f;
        // Read once here, so a tab switch before the click does not change which lists are
        // restored.
        this.scanned = f.historyViewModel.toggle.get();
    }

    @Override
    public void onClick(View view) {
        // Cleared first so that addAll starts from the stored data instead of appending to old
        // contents.
        f.titles.clear();
        f.dates.clear();
        f.paths.clear();

        HistoryPresenter historyViewModel = f.historyViewModel;
        // toggle.get() picks what is restored: the scanned lists when set, the created lists
        // otherwise.
        if (scanned) {
            List<String> saveTitle = historyViewModel.getSelectedResults();
            f.titles.addAll(saveTitle);
            // itemCount must lie between 0 and the list size, or add throws. With three stored
            // titles and itemCount 1, the name returns at index 1 and the list grows to four.
            f.titles.add(f.itemCount, f.selectedName);
            f.historyViewModel.repository.setScannedResults(f.titles);

            List<String> saveDate = f.historyViewModel.getSelectedDates();
            f.dates.addAll(saveDate);
            f.dates.add(f.itemCount, f.currentTitle);
            f.historyViewModel.repository.setScannedDates(f.dates);

            List<String> savePath = f.historyViewModel.getSelectedColors();
            f.paths.addAll(savePath);
            f.paths.add(f.itemCount, f.selectedPath);
            f.historyViewModel.repository.setScannedColors(f.paths);
        } else {
            List<String> saveTitle = historyViewModel.getResults();
            f.titles.addAll(saveTitle);
            f.titles.add(f.itemCount, f.selectedName);
            f.historyViewModel.repository.setCreatedResults(f.titles);

            List<String> saveDate = f.historyViewModel.getDates();
            f.dates.addAll(saveDate);
            f.dates.add(f.itemCount, f.currentTitle);
            f.historyViewModel.repository.setCreatedDates(f.dates);

            List<String> savePath = f.historyViewModel.getColors();
            f.paths.addAll(savePath);
            f.paths.add(f.itemCount, f.selectedPath);
            f.historyViewModel.repository.setCreatedColors(f.paths);
        }

        // Runs after the setters have been called and reorders only the fragment's lists in place.
        Collections.reverse(f.titles);
        Collections.reverse(f.dates);
        Collections.reverse(f.paths);

        for (int i = 0; i < f.titles.size(); i++) {
            Log.e(HistoryFragment.TAG, "undoDeleteItem: " + f.titles.get(i));
        }

        f.updateEmptyState();
        // Runs only when the toggle has changed since construction: a scanned entry calls
        // showCreated, and a created one calls showScanned.
        if (scanned != historyViewModel.toggle.get()) { if (scanned) f.showCreated(); else f.showScanned(); }
    }
}
