/*
 * Presenter with no members of its own, typed with Object as its view; its constructor only passes
 * settings and marker to the base view model.
 */
package app.history.ui;

import app.settings.AppSettings;
import app.ui.base.BaseViewModel;
import app.marker.Marker;

public class HistoryPresenter extends BaseViewModel<Object> {

    public HistoryPresenter(AppSettings settings, Marker marker) {
        super(settings, marker);

    }


}
