/*
 * Empty class with no members, state or behaviour.
 */
package app.settings.ui;

public class SettingsModule {
}
