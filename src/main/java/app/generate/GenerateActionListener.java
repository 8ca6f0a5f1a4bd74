/*
 * Click handler that calls showColorPicker on the GenerateFragment it was built with, and does
 * nothing else.
 */
package app.generate;

import android.view.View;

import com.smart.scanner.ui.generate.GenerateFragment;

public class GenerateActionListener implements View.OnClickListener {

    public final GenerateFragment fragment;

    public GenerateActionListener(GenerateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showColorPicker();
    }
}
