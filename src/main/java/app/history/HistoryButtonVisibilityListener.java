/*
 * Adapter callback that hides the fragment's back button once any history exists and shows it when
 * there is none.
 */
package app.history;

import android.view.View;
import android.widget.ImageButton;

import com.smart.scanner.ui.history.HistoryFragment;

public class HistoryButtonVisibilityListener implements HistoryAdapter.HistoryActions {

    public final HistoryFragment fragment;

    public HistoryButtonVisibilityListener(HistoryFragment f) {
        this.fragment = f;
    }

    @Override
    public void updateButtonVisibility(boolean hasHistory) {
        ImageButton editButton = fragment.binding.backButton;
        // true gives GONE, so the button also takes no layout space; false makes it visible.
        editButton.setVisibility(hasHistory ? View.GONE : View.VISIBLE);
    }
}
