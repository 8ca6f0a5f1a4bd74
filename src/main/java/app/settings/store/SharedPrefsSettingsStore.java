/*
 * Persists the settings in a private SharedPreferences file whose name is fixed at construction.
 * Scalars sit under fixed keys and fall back to defaults when absent: autofocus and vibrate true,
 * flash and open URL false, camera id 0. Each string list is flattened into one string by
 * writeList, items joined by ARRAY_DIVIDER, and split back by readList, so every list getter and
 * setter goes through that pair. Every edit ends in apply(), which updates the in-memory values at
 * once and writes to disk in the background without reporting failure.
 */
package app.settings.store;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SharedPrefsSettingsStore implements SettingsStore {
    /**
     * Opened once in the constructor; every read and write below goes through this one instance.
     */
    public final SharedPreferences preferences;

    public SharedPrefsSettingsStore(final Context appContext, final String settingsName) {
        // MODE_PRIVATE limits the file to this app; the same name always yields the same
        // preferences within the process.
        this.preferences = appContext.getSharedPreferences(settingsName, Context.MODE_PRIVATE);
    }


    @Override
    public void setVibrate(final boolean vibrate) {
        preferences.edit().putBoolean(KEY_VIBRATE, vibrate).apply();
    }

    @Override
    public void setCreatedColors(final List<String> value) {
        writeList(KEY_color_list_of_created, value);
    }

    @Override
    public void setScannedResults(final List<String> value) {
        writeList(KEY_result_list_of_scanned, value);
    }

    @Override
    public void setScannedDates(final List<String> value) {
        writeList(KEY_date_list_of_scanned, value);
    }

    @Override
    public int getCameraId() {
        // 0 until a camera id has been stored.
        return preferences.getInt(KEY_CAM_ID, 0);
    }

    @Override
    public void setFlash(final boolean value) {
        preferences.edit().putBoolean(KEY_FLASH, value).apply();
    }

    @Override
    public void setCameraId(final int cameraId) {
        preferences.edit().putInt(KEY_CAM_ID, cameraId).apply();
    }

    @Override
    public List<String> getScannedColors() {
        return readList(KEY_color_list_of_scanned);
    }

    @Override
    public void setScannedColors(final List<String> value) {
        writeList(KEY_color_list_of_scanned, value);
    }

    @Override
    public boolean isAutofocus() {
        // Autofocus counts as on until the user turns it off.
        return preferences.getBoolean(KEY_AUTOFOCUS, true);
    }

    @Override
    public boolean isFlash() {
        return preferences.getBoolean(KEY_FLASH, false);
    }

    @Override
    public List<String> getScannedDates() {
        return readList(KEY_date_list_of_scanned);
    }

    @Override
    public List<String> getScannedResults() {
        return readList(KEY_result_list_of_scanned);
    }

    @Override
    public void setOpenUrl(final boolean value) {
        preferences.edit().putBoolean(KEY_OPEN_URL, value).apply();
    }

    @Override
    public List<String> getCreatedResults() {
        return readList(KEY_result_list_of_created);
    }

    @Override
    public boolean isVibrate() {
        // Vibration likewise defaults to on when never set.
        return preferences.getBoolean(KEY_VIBRATE, true);
    }

    @Override
    public void setCreatedDates(final List<String> value) {
        writeList(KEY_date_list_of_created, value);
    }

    @Override
    public List<String> getCreatedDates() {
        return readList(KEY_date_list_of_created);
    }

    @Override
    public List<String> getCreatedColors() {
        return readList(KEY_color_list_of_created);
    }

    @Override
    public boolean isOpenUrl() {
        return preferences.getBoolean(KEY_OPEN_URL, false);
    }

    @Override
    public void setAutofocus(final boolean value) {
        preferences.edit().putBoolean(KEY_AUTOFOCUS, value).apply();
    }

    @Override
    public void setCreatedResults(final List<String> value) {
        writeList(KEY_result_list_of_created, value);
    }

    /**
     * Returns a new mutable list each call: empty when the key is absent, otherwise the stored
     * string split on the divider, e.g. "a" + divider + "b" gives [a, b]. String.split drops
     * trailing empty strings, so a stored value ending in the divider loses its final empty items,
     * while a stored empty string gives a list with one empty item.
     */
    public final List<String> readList(final String key) {
        // A fresh list per call, so callers may add to the result without touching stored data.
        final List<String> defaultValue = new ArrayList();
        final String colors = preferences.getString(key, null);
        return colors != null
                ? new ArrayList<>(Arrays.asList(colors.split(ARRAY_DIVIDER)))
                : defaultValue;
    }

    // Stores the items joined by the divider; a null or empty list removes the key.
    public final void writeList(final String key, final List<String> list) {
        // listStr stays null for a null or empty list, and putString with null removes the key.
        String listStr = null;
        if (list != null && !list.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            // Items must be non-null; contains on a null item throws NullPointerException before
            // anything is written.
            for (String obj : list) {
                // keep the divider out of stored items
                if (obj.contains(ARRAY_DIVIDER))
                    obj = obj.replace(ARRAY_DIVIDER, "!!");
                // An empty builder means nothing has been written yet, so the item starts the
                // string with no leading divider; this also means empty items add nothing while
                // the builder is still empty, so ["", "b"] is stored as "b".
                if (sb.length() == 0) {
                    sb = new StringBuilder(obj);
                } else {
                    sb.append(ARRAY_DIVIDER);
                    sb.append(obj);
                }
            }
            listStr = sb.toString();
        }
        // Replaces the whole stored value for the key in one edit; a reader never sees a
        // half-written list.
        preferences.edit().putString(key, listStr).apply();
    }

    /**
     * These strings are the names in the preferences file; renaming one makes values saved under
     * the old name unreachable.
     */
    private static final String KEY_color_list_of_created = "color_list_of_created";
    private static final String KEY_result_list_of_scanned = "result_list_of_scanned";
    private static final String KEY_date_list_of_scanned = "date_list_of_scanned";
    private static final String KEY_CAM_ID = "cam_id";
    private static final String KEY_FLASH = "flash";
    private static final String KEY_color_list_of_scanned = "color_list_of_scanned";
    private static final String KEY_AUTOFOCUS = "autofocus";
    private static final String KEY_date_list_of_created = "date_list_of_created";
    private static final String KEY_result_list_of_created = "result_list_of_created";
    private static final String KEY_OPEN_URL = "open_url";
    private static final String KEY_VIBRATE = "vibrate";
    /**
     * Separator between list items; writeList turns any copy of it inside an item into "!!", so
     * such an item reads back changed, and changing this value alters how lists already stored are
     * split.
     */
    private static final String ARRAY_DIVIDER = "\u203c";
}
