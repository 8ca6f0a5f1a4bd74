/*
 * Two public boolean flags: enableLogging defaults to false and enableAds to true.
 */
package app.databinding;

public class ScanFlags {
    public boolean enableLogging = false;

    public boolean enableAds = true;
}
