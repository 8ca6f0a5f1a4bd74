/*
 * Handles the result of the full-address recheck started by LinkCheckCallback. It stops the scan
 * animation, then either reports a network failure and restores the detect button, or shows
 * unknown, dangerous or safe status. An inactive result here is final and starts no further fetch.
 */
package app.result;

import android.view.View;
import android.widget.Toast;

import app.config.ResultCallback;
import app.config.ScanState;

import com.qr.scan.lens.R;
import com.smart.scanner.ui.result.ResultActivity;

public class LinkRedirectCallback implements ResultCallback {

    public final ResultActivity activity;

    public LinkRedirectCallback(ResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ScanState state) {
        // Results that arrive after the activity is finishing or destroyed are dropped before any
        // UI work.
        if (activity.isFinishing() || activity.isDestroyed()) return;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Stopped first, so the animation left running by LinkCheckCallback ends on every
                // path.
                ResultActivity.stopSafeAnimation(activity);
                if (state.retryCount != 200) {
                    ResultActivity.stopSafeAnimation(activity);
                    activity.detectButton.setVisibility(View.VISIBLE);
                    activity.detectResultText.setVisibility(View.GONE);
                    Toast.makeText(activity, "Network disconnected!", Toast.LENGTH_SHORT).show();
                    return;
                }
                activity.detectResultIcon.setVisibility(View.VISIBLE);
                if (!state.isActive) {
                    activity.detectResultIcon.setImageResource(R.drawable.icon_status_unknown);
                    activity.detectResultText.setText(R.string.result_qr_code_unknown);
                } else {
                    // isDone matters only when isActive is true; it chooses dangerous over safe.
                    if (state.isDone) {
                        activity.detectResultIcon.setImageResource(R.drawable.icon_status_dangerous);
                        activity.detectResultText.setText(R.string.result_qr_code_dangerous);
                    } else {
                        activity.detectResultIcon.setImageResource(R.drawable.icon_status_safe);
                        activity.detectResultText.setText(R.string.result_qr_code_completed);
                    }
                }
            }
        });
    }
}
