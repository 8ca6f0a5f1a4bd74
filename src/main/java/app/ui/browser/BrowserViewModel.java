/*
 * View model for the browser screen; it adds nothing to BaseViewModel and only forwards the
 * constructor arguments.
 */
package app.ui.browser;

import app.settings.AppSettings;
import app.ui.base.BaseViewModel;
import app.marker.Marker;

public class BrowserViewModel extends BaseViewModel<Object> {

	public BrowserViewModel(AppSettings dataRepository, Marker marker) {
		super(dataRepository, marker);
	}

}
