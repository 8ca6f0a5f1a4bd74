/*
 * Click handler that selects the settings destination in the main activity's bottom navigation and
 * then asks the shared interstitial ad manager to show an ad.
 */
package app.main;

import android.view.View;

import app.ads.InterstitialAdManager;

import com.qr.scan.lens.R;
import com.smart.scanner.ui.main.MainActivity;

public class SettingsTabClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public SettingsTabClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.binding.bottomNavigation.setSelectedItemId(R.id.settingsFragment);
        InterstitialAdManager.INSTANCE.showAd();
    }
}
