/*
 * Opens CropActivity for a result under request code 2022, so the launching AICloudActivity can
 * tell that reply apart by this code when it arrives.
 */
package app.ui.ocr;

import android.content.Intent;
import android.view.View;

import com.smart.scanner.ocr.AICloudActivity;
import com.smart.scanner.ocr.CropActivity;

public class CropClickListener implements View.OnClickListener {
    public final AICloudActivity activity;

    public CropClickListener(AICloudActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.startActivityForResult(new Intent(this.activity, CropActivity.class), 2022);
    }
}
