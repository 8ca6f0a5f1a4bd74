/*
 * Click handler that selects the scan destination in the main activity's bottom navigation. Unlike
 * the other tab handlers, it shows no interstitial ad.
 */
package app.main;

import android.view.View;

import com.qr.scan.lens.R;
import com.smart.scanner.ui.main.MainActivity;

public class ScanTabClickListener implements View.OnClickListener {


    public final MainActivity activity;

    public ScanTabClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.binding.bottomNavigation.setSelectedItemId(R.id.scanFragment);

    }
}
