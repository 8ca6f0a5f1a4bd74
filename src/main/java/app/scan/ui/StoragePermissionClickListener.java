/*
 * Click handler that opens the fragment's gallery when write-storage permission is already
 * granted, and otherwise asks the fragment to request that permission.
 */
package app.scan.ui;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.smart.scanner.ui.scan.ScanFragment;

public class StoragePermissionClickListener implements View.OnClickListener {
    public final ScanFragment fragment;

    public StoragePermissionClickListener(ScanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        // if storage permission is not granted, ask for it
        if (ContextCompat.checkSelfPermission(
                fragment.activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                PackageManager.PERMISSION_GRANTED) {
            // The request code 445 comes back with the permission result, so whatever handles that
            // result needs the same number to recognise this request; the gallery is not opened on
            // this path.
            fragment.requestPermissions(
                    new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
                    445);
        } else {
            // Permission is already held, so the gallery opens at once with no prompt.
            fragment.openGallery();
        }
    }
}
