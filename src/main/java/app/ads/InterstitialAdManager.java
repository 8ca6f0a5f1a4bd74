/*
 * Shows interstitial ads from a shared queue with a time throttle. showAd looks only at the head
 * of loadedAds and shows it only if it reports loaded. Once shown, a close listener removes it
 * from the queue. initializeAds starts the Mobile Ads SDK.
 */
package app.ads;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.List;

public class InterstitialAdManager {

    public static InterstitialAdManager INSTANCE = new InterstitialAdManager();
    public List<InterstitialAd> loadedAds = new ArrayList<>();

    /**
     * Epoch milliseconds of the last show; it starts at 0, so the first call always passes the
     * throttle.
     */
    public long lastShownTime;

    public static void initializeAds(Activity activity) {
        MobileAds.initialize(activity);
    }

    public void showAd() {
        long now = System.currentTimeMillis();
        long delta = now - lastShownTime;

        // Let's not show ads more than once in 3 seconds
        if (delta < 3_000) {
            return;
        }

        if (loadedAds.size() > 0) {
            InterstitialAd ad = loadedAds.get(0);

            if (ad.isLoaded()) {
                // The time is recorded only when an ad is actually shown, so an unloaded head does
                // not restart the window.
                lastShownTime = System.currentTimeMillis();
                ad.show();

                ad.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        // An unloaded ad at index 0 blocks the ones behind it; after removal, the
                        // next ad becomes the head.
                        loadedAds.remove(ad);
                    }
                });
            }


        }
    }
}
