/*
 * View model for the email form; it only forwards AppSettings and Marker to BaseViewModel's
 * constructor.
 */
package app.create.email;

import app.settings.AppSettings;
import app.ui.base.BaseViewModel;
import app.marker.Marker;

public class EmailViewModel extends BaseViewModel<Object> {

    public EmailViewModel(AppSettings appSettings, Marker marker) {
        super(appSettings, marker);
    }
}
