/*
 * Click handler that dismisses the Dialog given at construction, leaving the EditActivity and its
 * data flags untouched.
 */
package app.edit;

import android.app.Dialog;
import android.view.View;

import com.smart.scanner.ui.edit.EditActivity;

public class DismissDialogListener implements View.OnClickListener {
    public final EditActivity activity;
    public final Dialog dialog;

    public DismissDialogListener(EditActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
