/*
 * Loads the MyNative library when the class is first initialized and exposes its native methods as
 * static calls. getAppContext returns App.instance, which is null until App.onCreate sets it.
 * start has an empty body, so calling it only triggers that static initializer.
 */
package com.smart.scanner;

import android.content.Context;

public class AppLibrary {

    static {
        System.loadLibrary("MyNative");
    }

    public static void start() {
    }

    public static Context getAppContext() {
        return App.instance;
    }

    public static native String getCloudApiUrl();

    public static native String getCloudApiKey();

    public static native boolean checkSignature(Object object);

    public static native String getCheckSafeKey();

    public static native String getCheckSafeUrl();


    public static void debug(String s) {
    }
}
