/*
 * Handles the result of the host-only link check on the UI thread. It either reports a network
 * failure and resets the check controls, or shows unknown, dangerous or safe status. An inactive
 * result for an address that looks like a login or .html page instead starts a second fetch of the
 * full address, handled by LinkRedirectCallback.
 */
package app.result;

import android.view.View;
import android.widget.Toast;

import app.config.LinkFetchRunnable;
import app.config.ResultCallback;
import app.config.ScanState;

import com.qr.scan.lens.R;
import com.smart.scanner.ui.result.ResultActivity;

public class LinkCheckCallback implements ResultCallback {

    public final ResultActivity activity;

    public LinkCheckCallback(ResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ScanState state) {
        // Results that arrive after the activity is finishing or destroyed are dropped, so no view
        // is touched.
        if (activity.isFinishing() || activity.isDestroyed()) return;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Any retryCount other than 200 counts as a failure: the animation stops, the
                // detect button returns and the result text is hidden.
                if (state.retryCount != 200) {
                    ResultActivity.stopSafeAnimation(activity);
                    activity.detectButton.setVisibility(View.VISIBLE);
                    activity.detectResultText.setVisibility(View.GONE);
                    Toast.makeText(activity, "Network disconnected!", Toast.LENGTH_SHORT).show();
                    return;
                }
                activity.detectResultIcon.setVisibility(View.VISIBLE);
                if (!state.isActive) {
                    boolean isLogin = activity.resultTitle.toLowerCase().contains("login") ||
                            activity.resultTitle.endsWith(".html") ||
                            activity.resultTitle.endsWith(".html/");
                    if (isLogin) {
                        // Check the full address again instead of only the host
                        LinkRedirectCallback callback = new LinkRedirectCallback(activity);
                        new Thread(new LinkFetchRunnable(activity.resultTitle, callback)).start();
                        // Returns without stopping the animation; LinkRedirectCallback stops it
                        // when the second result arrives.
                        return;
                    } else {
                        activity.detectResultIcon.setImageResource(R.drawable.icon_status_unknown);
                        activity.detectResultText.setText(R.string.result_qr_code_unknown);
                    }
                } else {
                    if (state.isDone) {
                        activity.detectResultIcon.setImageResource(R.drawable.icon_status_dangerous);
                        activity.detectResultText.setText(R.string.result_qr_code_dangerous);
                    } else {
                        activity.detectResultIcon.setImageResource(R.drawable.icon_status_safe);
                        activity.detectResultText.setText(R.string.result_qr_code_completed);
                    }
                }

                ResultActivity.stopSafeAnimation(activity);
            }
        });
    }
}
