package app.settings.ui;

/**
 * Calls the settings presenter can make on its screen.
 */
public interface SettingsView {
    void clearResults();
    void setTorchEnabled(boolean isEnabled);
    void setCameraEnabled(boolean isEnabled);
    void setSoundEnabled(boolean isEnabled);
    void showHelp();
    void hideHelp();
}
