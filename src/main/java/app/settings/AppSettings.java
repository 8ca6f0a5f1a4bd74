/*
 * Names the settings contract the app depends on; it adds nothing to SettingsStore.
 */
package app.settings;

import app.settings.store.SettingsStore;

public interface AppSettings extends SettingsStore {
}
