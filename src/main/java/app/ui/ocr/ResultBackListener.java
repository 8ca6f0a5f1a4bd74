/*
 * Routes a click on its view to the held AICloudResultActivity's onBackPressed, the same path as a
 * system back press.
 */
package app.ui.ocr;

import android.view.View;

import com.smart.scanner.ocr.AICloudResultActivity;

public class ResultBackListener implements View.OnClickListener {
    public final AICloudResultActivity activity;

    public ResultBackListener(AICloudResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
