/*
 * Click handler that appends the httpsLink view's text to the current websiteInput value, holding
 * the result in the activity's urlText before writing it back.
 */
package app.edit;

import android.view.View;

import com.smart.scanner.ui.edit.EditActivity;

public class AppendSecondFieldListener implements View.OnClickListener {
    public final EditActivity activity;

    public AppendSecondFieldListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // urlText is overwritten here, not added to, so text the user typed in the meantime is not
        // lost.
        activity.urlText = activity.binding.fragmentUrl.websiteInput.getText().toString();
        activity.urlText += activity.binding.fragmentUrl.httpsLink.getText();
        activity.binding.fragmentUrl.websiteInput.setText(activity.urlText);
    }
}
