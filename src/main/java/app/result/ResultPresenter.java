/*
 * View model for the result screen, typed to ResultView callbacks, that only forwards settings and
 * marker to its base.
 */
package app.result;

import app.marker.Marker;
import app.settings.AppSettings;
import app.ui.base.BaseViewModel;

public class ResultPresenter extends BaseViewModel<ResultView> {

    public ResultPresenter(AppSettings settings, Marker marker) {
        super(settings, marker);
    }
}
