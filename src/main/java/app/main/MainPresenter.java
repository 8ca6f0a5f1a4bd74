/*
 * View model for the main screen that only forwards settings and marker to its base.
 */
package app.main;

import app.marker.Marker;
import app.settings.AppSettings;
import app.ui.base.BaseViewModel;

public class MainPresenter extends BaseViewModel<Object> {

    public MainPresenter(AppSettings settings, Marker marker) {
        super(settings, marker);
    }
}
