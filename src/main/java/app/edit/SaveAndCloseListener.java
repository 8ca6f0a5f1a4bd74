/*
 * Click handler that saves the edit data, clears dataChanged, dismisses the dialog and finishes
 * the activity, in that order.
 */
package app.edit;

import android.app.Dialog;
import android.view.View;

import com.smart.scanner.ui.edit.EditActivity;

public class SaveAndCloseListener implements View.OnClickListener {
    public final EditActivity activity;
    public final Dialog dialog;

    public SaveAndCloseListener(EditActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // saveData runs first, so if it throws, the dialog stays open and the activity keeps
        // running.
        EditActivity.saveData(activity);
        activity.dataChanged = false;
        dialog.dismiss();
        activity.finish();
    }
}
