/*
 * Screen callbacks to confirm deleting all entries and to switch between the scanned and created
 * lists.
 */
package app.history;

public interface HistoryListener {

    void confirmDeleteAll();

    void showScanned();

    void showCreated();
}
