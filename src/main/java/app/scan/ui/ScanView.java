/*
 * Callbacks a scan screen implements for gallery, camera permission, torch and camera switching.
 */
package app.scan.ui;

public interface ScanView {
    void onGalleryClicked();
    void requestCameraPermission();
    void toggleTorch();
    void switchCamera();
}
