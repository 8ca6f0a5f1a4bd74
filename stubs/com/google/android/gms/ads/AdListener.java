// Stand-in for Google Mobile Ads AdListener: ad events; with no ad service none is ever sent.
package com.google.android.gms.ads;

public abstract class AdListener {
    /**
     * The only callback here; the SDK's class declares more.
     */
    public void onAdClosed() {
    }
}
