/*
 * Click handler whose onClick does nothing, so the view takes taps without any action.
 */
package app.result;

import android.view.View;

import com.smart.scanner.ui.result.ResultActivity;

public class NoopClickListener implements View.OnClickListener {

    public NoopClickListener(ResultActivity activity) {
        this.activity = activity;
    }

    public final ResultActivity activity;

    @Override
    public void onClick(View v) {

    }
}
