/*
 * A pager adapter for the create forms. getCount returns the position field, and getItem builds a
 * new fragment for each requested page index.
 */
package app.history;

import androidx.annotation.NonNull;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.contact.create.ContactFragment;
import app.create.email.EmailFragment;
import app.create.sms.SmsFragment;
import app.create.text.CreateTextFragment;
import app.create.url.CreateUrlFragment;
import app.ui.barcode.CreateBarcodeFragment;
import app.wifi.create.WifiFragment;

public class HistoryTabAdapter extends FragmentStatePagerAdapter {

    /**
     * Starts at 0, so the pager shows no pages until this is set.
     */
    public int position;

    public HistoryTabAdapter(@NonNull final FragmentManager fm) {
        // 1 is FragmentStatePagerAdapter's BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, which resumes
        // only the visible page's fragment.
        super(fm, 1);
    }

    /**
     * The page count: GenerateFragment sets it to its number of tabs.
     */
    @Override
    public int getCount() {
        return position;
    }

    /**
     * The form of each page: 0 text, 1 contact, 2 URL, 3 e-mail, 4 Wi-Fi, 5 barcode, 6 SMS.
     */
    @NonNull
    @Override
    public Fragment getItem(int page) {
        switch (page) {
            case 1:
                return new ContactFragment();
            case 2:
                return new CreateUrlFragment();
            case 3:
                return new EmailFragment();
            case 4:
                return new WifiFragment();
            case 5:
                return new CreateBarcodeFragment();
            case 6:
                return new SmsFragment();
            // Any index outside 1 to 6, not only 0, gives the text form.
            default:
                return new CreateTextFragment();
        }
    }
}
