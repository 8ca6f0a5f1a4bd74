// Stand-in for zxing-android-embedded BeepManager: the device has no speaker or vibrator, so the beep is silent.
package com.journeyapps.barcodescanner;

import android.app.Activity;

public final class BeepManager {
    public BeepManager(Activity activity) {
    }

    /**
     * Silent here; the library beeps by default.
     */
    public synchronized void playBeepSoundAndVibrate() {
    }
}
