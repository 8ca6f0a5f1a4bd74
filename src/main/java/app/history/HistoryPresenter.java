/*
 * View model exposing two sets of history lists from its repository: the plain getters read
 * created entries, and the Selected getters read scanned ones. Each set has results, dates and
 * colors that callers such as UndoClickListener index together, so one position refers to one
 * entry across all three lists.
 */
package app.history;

import androidx.databinding.ObservableBoolean;

import app.marker.Marker;
import app.settings.AppSettings;
import app.ui.base.BaseViewModel;

import java.util.List;

public class HistoryPresenter extends BaseViewModel<HistoryListener> {

    /**
     * Starts as true. UndoClickListener reads toggle.get() to choose between scanned and created
     * lists.
     */
    public ObservableBoolean toggle = new ObservableBoolean(true);

    public HistoryPresenter(AppSettings settings, Marker marker) {
        super(settings, marker);
    }


    public List<String> getColors() {
        return repository.getCreatedColors();
    }

    /**
     * Selected here means the scanned lists, not a user selection.
     */
    public List<String> getSelectedColors() {
        return repository.getScannedColors();
    }

    public List<String> getDates() {
        return repository.getCreatedDates();
    }

    public List<String> getSelectedDates() {
        return repository.getScannedDates();
    }

    public List<String> getResults() {
        return repository.getCreatedResults();
    }

    public List<String> getSelectedResults() {
        return repository.getScannedResults();
    }
}
