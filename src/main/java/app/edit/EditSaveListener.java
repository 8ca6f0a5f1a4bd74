/*
 * Click handler that saves through EditActivity.saveData, then marks the exit as confirmed and the
 * data as unchanged.
 */
package app.edit;

import android.view.View;

import com.smart.scanner.ui.edit.EditActivity;

public class EditSaveListener implements View.OnClickListener {
    public final EditActivity activity;

    public EditSaveListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EditActivity.saveData(activity);
        // These flags are set only after saveData returns, so a throwing save leaves them as they
        // were.
        activity.exitConfirmed = true;
        activity.dataChanged = false;
    }
}
