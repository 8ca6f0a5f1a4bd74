/*
 * Click handler that finishes the EditActivity directly, without calling saveData or clearing
 * dataChanged.
 */
package app.edit;

import android.view.View;

import com.smart.scanner.ui.edit.EditActivity;

public class FinishActivityListener implements View.OnClickListener {
    public final EditActivity activity;

    public FinishActivityListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
