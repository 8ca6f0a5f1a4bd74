/*
 * Click handler for the Wi-Fi fragment's none option: it clears the stored encryption, highlights
 * noneOption while making the WEP and WPA options transparent, may show the generate button for
 * tab 4, and hides the password row.
 */
package app.edit;

import android.os.Build;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.util.qr.AppUtils;

import com.qr.scan.lens.R;
import com.smart.scanner.ui.edit.EditActivity;

public class OpenSelectListener implements View.OnClickListener {
    public final EditActivity activity;

    public OpenSelectListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.wifiEncryption = "";
        // setBackgroundTintList needs API 21, so older devices keep their old highlight although
        // the encryption and password row still change.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.binding.fragmentWifi.wepOption.setBackgroundTintList(ContextCompat.getColorStateList(activity, android.R.color.transparent));
            activity.binding.fragmentWifi.wpaOption.setBackgroundTintList(ContextCompat.getColorStateList(activity, android.R.color.transparent));
            activity.binding.fragmentWifi.noneOption.setBackgroundTintList(ContextCompat.getColorStateList(activity, R.color.colorPrimary));
        }
        // Only a non-blank network name shows the button; a name of just spaces trims to length 0
        // and leaves the button as it was.
        if(activity.binding.fragmentWifi.nameInput.getText().toString().trim().length() != 0){
            AppUtils.sendShowGenerateButton(activity, 4);
        }

        activity.binding.fragmentWifi.passwordHolder.setVisibility(View.GONE);
    }
}
