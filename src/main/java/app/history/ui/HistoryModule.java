/*
 * Empty class with no members, state or behaviour.
 */
package app.history.ui;

public class HistoryModule {
}
