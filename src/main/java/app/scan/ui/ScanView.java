package app.scan.ui;

/**
 * Calls the scan presenter can make on its screen.
 */
public interface ScanView {
    void showScanning();
    void hideProgress();
    void showResult();
    void resetScanner();
}
