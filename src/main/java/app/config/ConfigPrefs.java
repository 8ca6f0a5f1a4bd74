/*
 * Keeps one shared wrapper around the "scanner_config" preferences, created on first request under
 * a class lock; a null context falls back to App.instance.
 */
package app.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.smart.scanner.App;

public class ConfigPrefs {
    public final SharedPreferences prefs;
    public static ConfigPrefs instance = null;

    public ConfigPrefs(Context context) {
        if (context == null) {
            context = App.instance;
        }
        this.prefs = context.getSharedPreferences("scanner_config", 0);
    }

    public static ConfigPrefs getInstance(Context context) {
        synchronized (ConfigPrefs.class) {
            // Only the first caller's context is used; once instance is set, later contexts are
            // ignored.
            if (instance == null) {
                instance = new ConfigPrefs(context);
            }
        }
        return instance;
    }
}
