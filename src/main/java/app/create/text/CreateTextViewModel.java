/*
 * View model for the text screen that only passes settings and marker to its base class.
 */
package app.create.text;

import app.marker.Marker;
import app.settings.AppSettings;
import app.ui.base.BaseViewModel;

public class CreateTextViewModel extends BaseViewModel<Object> {

    public CreateTextViewModel(AppSettings settings, Marker marker) {
        super(settings, marker);
    }
}
