/*
 * View model typed on itself whose constructor only passes settings and marker to BaseViewModel.
 */
package app.edit;

import app.marker.Marker;
import app.settings.AppSettings;
import app.ui.base.BaseViewModel;

public class EditPresenter extends BaseViewModel<EditPresenter> {

    public EditPresenter(AppSettings settings, Marker marker) {
        super(settings, marker);
    }

}
