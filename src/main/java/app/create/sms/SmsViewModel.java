/*
 * View model for the SMS form; it only passes AppSettings and Marker to BaseViewModel's
 * constructor.
 */
package app.create.sms;

import app.settings.AppSettings;
import app.ui.base.BaseViewModel;
import app.marker.Marker;

public class SmsViewModel extends BaseViewModel<Object> {

    public SmsViewModel(AppSettings appSettings, Marker marker) {
        super(appSettings, marker);
    }
}
