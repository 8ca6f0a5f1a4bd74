/*
 * Routes a click on its view to the held CropActivity's onBackPressed, the same path as a system
 * back press.
 */
package app.ui.ocr;

import android.view.View;

import com.smart.scanner.ocr.CropActivity;

public class CropBackListener implements View.OnClickListener {
    public final CropActivity activity;

    public CropBackListener(CropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
