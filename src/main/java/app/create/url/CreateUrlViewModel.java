/*
 * View model for the URL screen that only passes settings and marker to its base class.
 */
package app.create.url;

import app.marker.Marker;
import app.settings.AppSettings;
import app.ui.base.BaseViewModel;

public class CreateUrlViewModel extends BaseViewModel<Object> {

    public CreateUrlViewModel(AppSettings settings, Marker marker) {
        super(settings, marker);
    }
}
