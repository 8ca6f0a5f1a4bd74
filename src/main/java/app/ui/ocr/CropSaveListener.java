package app.ui.ocr;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import com.qr.scan.lens.R;
import com.smart.scanner.ocr.AICloudActivity;
import com.smart.scanner.ocr.CropActivity;

import java.io.File;
import java.io.FileOutputStream;

public class CropSaveListener implements View.OnClickListener {
    public final CropActivity activity;

    public CropSaveListener(CropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Overwrites the image at AICloudActivity.imagePath with the crop as a quality-100 JPEG.
        try {
            File f = new File(AICloudActivity.imagePath);
            if (f.exists()) {
                f.delete();
            }
            try (FileOutputStream stream = new FileOutputStream(f)) {
                Bitmap bitmap = this.activity.cropView.getCroppedBitmap();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                stream.flush();
            }
            // Reached only after the file is written. Any exception skips this, so the activity
            // stays open with no result set, and a toast tells of the failure.
            this.activity.setResult(-1);
            this.activity.finish();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this.activity, R.string.error_unexpected, Toast.LENGTH_SHORT).show();
        }
    }
}
