// Stand-in for zxing-android-embedded IntentIntegrator: reads a scan activity's answer for its own request code only.
package com.google.zxing.integration.android;

import android.app.Activity;
import android.content.Intent;

public class IntentIntegrator {
    public static final int REQUEST_CODE = 0x0000c0de;

    public static IntentResult parseActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode != REQUEST_CODE) {
            return null;
        }
        // Reads only SCAN_RESULT; the library also reads format, bytes and orientation.
        String contents = resultCode == Activity.RESULT_OK && intent != null ? intent.getStringExtra("SCAN_RESULT") : null;
        return new IntentResult(contents);
    }
}
