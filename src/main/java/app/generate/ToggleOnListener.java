/*
 * Click handler that saves and then shares the current content, and only while the fragment's
 * printImage view is on screen.
 */
package app.generate;

import android.view.View;

import com.smart.scanner.ui.generate.GenerateFragment;

public class ToggleOnListener implements View.OnClickListener {
    public final GenerateFragment fragment;

    public ToggleOnListener(GenerateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // When printImage or an ancestor is hidden, the click is ignored and shareAfterSave keeps
        // its old value.
        if (fragment.binding11.printImage.isShown()) {
            fragment.shareAfterSave = true;
            fragment.saveOrShareQr(true, fragment.currentContent);
        }
    }
}
