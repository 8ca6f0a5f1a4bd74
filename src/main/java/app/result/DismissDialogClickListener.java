/*
 * Click handler that closes the dialog passed at construction; each dialog needs its own instance.
 */
package app.result;

import android.app.Dialog;
import android.view.View;

import com.smart.scanner.ui.result.ResultActivity;

public class DismissDialogClickListener implements View.OnClickListener {

    public final ResultActivity activity;
    public final Dialog dialog;

    public DismissDialogClickListener(ResultActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
