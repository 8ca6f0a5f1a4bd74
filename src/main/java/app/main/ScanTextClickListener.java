/*
 * Click handler that opens the text-scanning activity from the main activity and then asks the
 * interstitial ad manager to show an ad.
 */
package app.main;

import android.content.Intent;
import android.view.View;

import app.ads.InterstitialAdManager;

import com.smart.scanner.ui.main.MainActivity;
import com.smart.scanner.ui.ocr.ScanTextActivity;

public class ScanTextClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public ScanTextClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // startActivity returns at once, so the ad request follows directly after the launch.
        activity.startActivity(new Intent(activity, ScanTextActivity.class));
        InterstitialAdManager.INSTANCE.showAd();
    }
}
