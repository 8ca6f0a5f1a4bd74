/*
 * Adds nothing to BaseViewModel; the constructor only passes both arguments on.
 */
package app.wifi.create;

import app.settings.AppSettings;
import app.ui.base.BaseViewModel;
import app.marker.Marker;

public class WifiViewModel extends BaseViewModel<Object> {
    public WifiViewModel(AppSettings appSettings, Marker _marker) {
        super(appSettings, _marker);
    }
}
