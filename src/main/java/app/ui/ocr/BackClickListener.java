/*
 * Routes a click on its view to the held AICloudActivity's onBackPressed, the same path as a
 * system back press.
 */
package app.ui.ocr;

import android.view.View;

import com.smart.scanner.ocr.AICloudActivity;

public class BackClickListener implements View.OnClickListener {
    public final AICloudActivity activity;

    public BackClickListener(AICloudActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
