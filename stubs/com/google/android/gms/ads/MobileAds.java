// Stand-in for Google Mobile Ads MobileAds: there is no ad service; initializing only records the call.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    private static boolean initialized;

    public static void initialize(Context context) {
        initialized = true;
    }

    /** Test-visible: whether initialize was called. */
    public static boolean isInitialized() {
        return initialized;
    }
}
