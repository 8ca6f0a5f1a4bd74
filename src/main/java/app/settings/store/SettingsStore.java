/*
 * Contract for persisted settings: four boolean toggles read through is methods (vibrate, flash,
 * autofocus, open URL), one camera id, and six string lists holding results, dates and colors for
 * scanned items and for created items, each with a getter and a setter. Defaults and storage
 * format are left to implementations.
 */
package app.settings.store;

import java.util.List;

public interface SettingsStore {
    void setVibrate(final boolean vibrate);
    void setCreatedColors(final List<String> value);
    void setScannedResults(final List<String> value);
    void setScannedDates(final List<String> value);
    int getCameraId();
    void setFlash(final boolean value);

    void setCameraId(final int cameraId);

    List<String> getScannedColors();

    void setScannedColors(final List<String> value);

    boolean isAutofocus();
    boolean isFlash();
    List<String> getScannedDates();
    List<String> getScannedResults();

    void setOpenUrl(final boolean value);

    List<String> getCreatedResults();

    boolean isVibrate();

    void setCreatedDates(final List<String> value);

    List<String> getCreatedDates();

    List<String> getCreatedColors();

    boolean isOpenUrl();

    void setAutofocus(final boolean value);

    void setCreatedResults(final List<String> value);
}
