// Stand-in for zxing-android-embedded CameraSettings: records the requested camera id and focus settings.
package com.journeyapps.barcodescanner.camera;

public class CameraSettings {
    private int requestedCameraId = -1;
    private boolean autoFocusEnabled = true;
    /**
     * There is no setter for this here, unlike the library, so it stays false and
     * setAutoFocusEnabled never picks CONTINUOUS.
     */
    private boolean continuousFocusEnabled = false;
    private FocusMode focusMode = FocusMode.AUTO;

    public enum FocusMode {
        AUTO,
        CONTINUOUS,
        INFINITY,
        MACRO
    }

    public int getRequestedCameraId() {
        return requestedCameraId;
    }

    public void setRequestedCameraId(int requestedCameraId) {
        this.requestedCameraId = requestedCameraId;
    }

    public boolean isAutoFocusEnabled() {
        return autoFocusEnabled;
    }

    public void setAutoFocusEnabled(boolean autoFocusEnabled) {
        this.autoFocusEnabled = autoFocusEnabled;
        if (autoFocusEnabled && continuousFocusEnabled) {
            focusMode = FocusMode.CONTINUOUS;
        } else if (autoFocusEnabled) {
            focusMode = FocusMode.AUTO;
        } else {
            focusMode = null;
        }
    }

    public FocusMode getFocusMode() {
        return focusMode;
    }
}
