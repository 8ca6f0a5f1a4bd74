// Stand-in for Google Mobile Ads InterstitialAd (19.x): never loaded, so never shown.
package com.google.android.gms.ads;


public final class InterstitialAd {
    private AdListener adListener;

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }

    public void setAdListener(AdListener adListener) {
        // Kept but never called.
        this.adListener = adListener;
    }
}
