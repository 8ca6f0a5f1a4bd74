/*
 * Applies the app's saved language to a context's resources. With an empty saved value it
 * reapplies the default locale; otherwise it builds a Locale from the saved tag, stores the tag in
 * the prefs file under language, makes it the default and updates the resources configuration.
 * setContext only stores a context in a static field that applyLanguage does not read.
 */
package app.util;

import android.content.Context;
import android.content.res.Configuration;

import app.util.qr.AppUtils;

import java.util.Locale;

public class LocaleHelper {
    public static Context appContext;
    public static Locale locale;
    public static void setContext(Context context){
        appContext=context;
    }

    public static void applyLanguage(Context context) {

        String lang = AppUtils.getSavedLanguage(context);
        // An empty saved value keeps the current default locale.
        if (lang.equals("")) {
            Configuration config = new Configuration();
            Locale locale = Locale.getDefault();
            Locale.setDefault(locale);
            config.locale = locale;
            context.getResources().updateConfiguration(config,
                    context.getResources().getDisplayMetrics());
        } else if (!lang.equalsIgnoreCase("")) {
            // Assigns the static locale field, unlike the local variable in the empty branch, so
            // the static is set only when a language is saved; for example "fr" gives French with
            // no country.
            locale = new Locale(lang);
            // Writes the tag back into prefs under language on every call with a non-empty value.
            context.getSharedPreferences("prefs", Context.MODE_PRIVATE)
                    .edit()
                    .putString("language", lang)
                    .apply();

            Locale.setDefault(locale);
            Configuration config = new Configuration();
            config.locale = locale;

            // Updates this context's resources so later string lookups use the new locale; views
            // already built keep their text.
            context.getResources().updateConfiguration(config,
                    context.getResources().getDisplayMetrics());
        }

    }
}
