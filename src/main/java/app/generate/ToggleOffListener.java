/*
 * Click handler that saves the current content with sharing turned off, and only while the
 * fragment's copyImage view is on screen.
 */
package app.generate;

import android.view.View;

import com.smart.scanner.ui.generate.GenerateFragment;

public class ToggleOffListener implements View.OnClickListener {
    public final GenerateFragment fragment;

    public ToggleOffListener(GenerateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // isShown is false if the view or any ancestor is hidden, so a click then changes neither
        // the flag nor the save state.
        if (fragment.binding11.copyImage.isShown()) {
            fragment.shareAfterSave = false;
            fragment.saveOrShareQr(false, fragment.currentContent);
        }
    }
}
