/*
 * View model typed on GenerateCallbacks; its constructor only forwards settings and marker to
 * BaseViewModel.
 */
package app.generate;

import app.marker.Marker;
import app.settings.AppSettings;
import app.ui.base.BaseViewModel;

public class GenerateCallbacksPresenter extends BaseViewModel<GenerateCallbacks> {

    public GenerateCallbacksPresenter(AppSettings settings, Marker marker) {
        super(settings, marker);
    }
}
