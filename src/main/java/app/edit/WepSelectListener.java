/*
 * Click handler for the WEP option: it stores "WEP" in wifiEncryption, highlights wepOption while
 * the WPA and none options turn transparent, shows the password row and may hide the generate
 * button for tab 4.
 */
package app.edit;

import android.os.Build;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.util.qr.AppUtils;

import com.qr.scan.lens.R;
import com.smart.scanner.ui.edit.EditActivity;

public class WepSelectListener implements View.OnClickListener {
    public final EditActivity activity;

    public WepSelectListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.wifiEncryption = "WEP";
        // The tint change needs API 21; below it only the stored encryption and the password row
        // change.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.binding.fragmentWifi.wpaOption.setBackgroundTintList(ContextCompat.getColorStateList(activity, android.R.color.transparent));
            activity.binding.fragmentWifi.noneOption.setBackgroundTintList(ContextCompat.getColorStateList(activity, android.R.color.transparent));
            activity.binding.fragmentWifi.wepOption.setBackgroundTintList(ContextCompat.getColorStateList(activity, R.color.colorPrimary));
        }

        // The row is shown before the password check; a non-blank password leaves the generate
        // button in whatever state it already had.
        activity.binding.fragmentWifi.passwordHolder.setVisibility(View.VISIBLE);
        // WEP needs a password too, so a blank one hides the generate button, as on the WPA path.
        if (activity.binding.fragmentWifi.passwordInput.getText().toString().trim().length() == 0)
            AppUtils.sendHideGenerateButton(activity, 4);
    }
}
