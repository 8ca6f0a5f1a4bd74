/*
 * Callbacks a settings screen implements: language choice, on/off toggles for vibrate, autofocus
 * and URL opening, and rating and sharing the app.
 */
package app.settings.ui;

public interface SettingsView {
    void onLanguageClicked();
    void setVibrateEnabled(boolean isEnabled);
    void setAutofocusEnabled(boolean isEnabled);
    void setOpenUrlEnabled(boolean isEnabled);
    void rateApp();
    void shareApp();
}
