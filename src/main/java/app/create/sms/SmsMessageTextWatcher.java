/*
 * SmsFragment attaches this watcher to the recipient field. On each edit, if that text or the
 * message field is blank after trimming, it calls AppUtils.sendHideGenerateButton with 6 and hides
 * the create button and QR image. Otherwise it shows the button.
 */
package app.create.sms;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import app.util.qr.AppUtils;

public class SmsMessageTextWatcher implements TextWatcher {
    public final SmsFragment fragment;

    public SmsMessageTextWatcher(SmsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.toString().trim().length() == 0
                || fragment.smsBinding.messageInput.getText().toString().trim().length() == 0) {
            AppUtils.sendHideGenerateButton(fragment.getContext(), 6);
            fragment.smsBinding.createButton.setVisibility(View.GONE);
            fragment.smsBinding.qrImage.setVisibility(View.GONE);
        } else {
            // The QR image stays hidden until the create button is tapped again.
            fragment.smsBinding.createButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {}
}
