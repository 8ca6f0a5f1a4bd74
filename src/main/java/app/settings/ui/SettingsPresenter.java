/*
 * Presenter for a settings view with no members of its own; its constructor just hands settings
 * and marker to the base view model.
 */
package app.settings.ui;

import app.settings.AppSettings;
import app.ui.base.BaseViewModel;
import app.marker.Marker;

public class SettingsPresenter extends BaseViewModel<SettingsView> {

    public SettingsPresenter(AppSettings settings, Marker marker) {
        super(settings, marker);

    }


}
