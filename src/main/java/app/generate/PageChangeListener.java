/*
 * Reacts to the generate screen's ViewPager landing on a page: it closes the main drawer, hides
 * the share button and any shown generated layout, then records the page in the static
 * GenerateFragment.currentTab and sets the matching title. Because currentTab is static, every
 * fragment instance sees the last page selected.
 */
package app.generate;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.util.qr.AppUtils;

import com.qr.scan.lens.R;
import com.smart.scanner.ui.generate.GenerateFragment;
import com.smart.scanner.ui.main.MainActivity;

public class PageChangeListener implements ViewPager.OnPageChangeListener {
    public final GenerateFragment fragment;

    public PageChangeListener(GenerateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        ((MainActivity) fragment.activity2).closeDrawer();
        fragment.binding11.shareButton.setVisibility(View.GONE);
        // The slide-down only runs while the generated layout is shown, so an already hidden
        // layout is not animated again.
        if (fragment.binding11.generatedLayout.isShown())
            AppUtils.hideViewSlideDown(fragment.binding11.generatedLayout);
        // Positions 1 to 6 map to their own tab number and title; 0 and any other value fall to
        // default, so a page at position 7 is treated as tab 0 with the text title, and switching
        // to 4 gives the Wi-Fi title.
        switch (position) {
            case 5:
                GenerateFragment.currentTab = 5;
                fragment.binding11.generateTitle.setText(R.string.result_barcode);
                break;
            case 1:
                GenerateFragment.currentTab = 1;
                fragment.binding11.generateTitle.setText(R.string.result_vcard);
                break;
            case 2:
                GenerateFragment.currentTab = 2;
                fragment.binding11.generateTitle.setText(R.string.result_url);
                break;
            case 6:
                GenerateFragment.currentTab = 6;
                fragment.binding11.generateTitle.setText(R.string.result_sms);
                break;
            case 3:
                GenerateFragment.currentTab = 3;
                fragment.binding11.generateTitle.setText(R.string.result_email);
                break;
            case 4:
                GenerateFragment.currentTab = 4;
                fragment.binding11.generateTitle.setText(R.string.result_wifi);
                break;
            default:
                GenerateFragment.currentTab = 0;
                fragment.binding11.generateTitle.setText(R.string.result_text);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
