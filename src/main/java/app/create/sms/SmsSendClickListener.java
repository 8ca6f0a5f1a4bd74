/*
 * On a create-button tap, builds the SMSTO text and starts a QrCodeGenerator whose bitmap goes to
 * SmsQrCallback. It then shows the image view and hides the keyboard. Unlike the email form, it
 * keeps the text only in a local variable.
 */
package app.create.sms;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.util.QrCodeGenerator;

import app.util.qr.AppUtils;

public class SmsSendClickListener implements View.OnClickListener {
    public final SmsFragment fragment;

    public SmsSendClickListener(SmsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AppUtils.sendShowGenerateButton(fragment.getContext(), 6);
        String content = fragment.buildSmsContent();
        // foregroundColor and barcodeMode are static, shared by every generator, and both are set,
        // along with the callback, before execute.
        QrCodeGenerator.foregroundColor = Color.BLACK;
        QrCodeGenerator generator = new QrCodeGenerator();
        generator.content = content;
        QrCodeGenerator.barcodeMode = 0;
        generator.listener = new SmsQrCallback(fragment);
        generator.execute();
        fragment.smsBinding.qrImage.setVisibility(View.VISIBLE);
        // Hides the keyboard for the tapped view's window, the same call
        // EmailFragment.hideKeyboard makes.
        InputMethodManager imm = (InputMethodManager) fragment.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }
}
