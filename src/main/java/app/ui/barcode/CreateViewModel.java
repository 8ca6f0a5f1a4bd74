/*
 * View model for the barcode creation screen; it adds nothing to BaseViewModel and only forwards
 * the constructor arguments.
 */
package app.ui.barcode;

import app.settings.AppSettings;
import app.ui.base.BaseViewModel;
import app.marker.Marker;

public class CreateViewModel extends BaseViewModel<Object> {

	public CreateViewModel(AppSettings dataRepository, Marker marker) {
		super(dataRepository, marker);
	}
}
