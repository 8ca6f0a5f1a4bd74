/*
 * Holds observable scan-screen flags that data binding can watch, and passes settings and marker
 * to the base view model.
 */
package app.scan.ui;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;

import app.settings.AppSettings;
import app.ui.base.BaseViewModel;
import app.marker.Marker;

public class ScanPresenter extends BaseViewModel<ScanView> {

    /**
     * Starts at 0; nothing in this class changes it.
     */
    public ObservableInt state =new ObservableInt(0);
    /**
     * Loading and error both start true and retry starts false; nothing in this class changes
     * these flags.
     */
    public ObservableBoolean loadingFlag =new ObservableBoolean(true);
    public ObservableBoolean errorFlag =new ObservableBoolean(true);
    public ObservableBoolean retryFlag =new ObservableBoolean(false);

    public ScanPresenter(AppSettings settings, Marker marker) {
        super(settings, marker);
    }


}
