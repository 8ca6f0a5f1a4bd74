/*
 * Click handler that dismisses the Dialog passed to its constructor, doing nothing with the
 * GenerateFragment argument.
 */
package app.generate;

import android.app.Dialog;
import android.view.View;

import com.smart.scanner.ui.generate.GenerateFragment;

public class CancelDialogListener implements View.OnClickListener {
    public final Dialog dialog;

    public CancelDialogListener(GenerateFragment fragment, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
