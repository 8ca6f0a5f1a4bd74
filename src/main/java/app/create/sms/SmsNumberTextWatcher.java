/*
 * SmsFragment attaches this watcher to the message field. On each edit, if that text or the
 * recipient is blank after trimming, it calls AppUtils.sendHideGenerateButton with 6 and hides the
 * create button and QR image. Otherwise it reveals the button.
 */
package app.create.sms;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import app.util.qr.AppUtils;

public class SmsNumberTextWatcher implements TextWatcher {
    public final SmsFragment fragment;

    public SmsNumberTextWatcher(SmsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.toString().trim().length() == 0
                || fragment.smsBinding.recipientInput.getText().toString().trim().length() == 0) {
            AppUtils.sendHideGenerateButton(fragment.getContext(), 6);
            fragment.smsBinding.createButton.setVisibility(View.GONE);
            fragment.smsBinding.qrImage.setVisibility(View.GONE);
        } else {
            // Only the button reappears; SmsSendClickListener is what makes the QR image visible
            // again.
            fragment.smsBinding.createButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {}
}
