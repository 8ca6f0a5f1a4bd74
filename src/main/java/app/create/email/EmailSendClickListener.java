/*
 * On a create-button tap, builds the MATMSG text and stores it in the fragment. It then starts a
 * QrCodeGenerator whose bitmap goes to EmailQrCallback, shows the image view and hides the
 * keyboard.
 */
package app.create.email;

import android.graphics.Color;
import android.view.View;

import app.util.QrCodeGenerator;

import app.util.qr.AppUtils;

public class EmailSendClickListener implements View.OnClickListener {
    public final EmailFragment fragment;

    public EmailSendClickListener(EmailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AppUtils.sendShowGenerateButton(fragment.getContext(), 3);
        fragment.content = fragment.buildMailtoContent();
        // foregroundColor and barcodeMode are static, so they apply to every generator; both are
        // set, and the callback attached, before execute.
        QrCodeGenerator.foregroundColor = Color.BLACK;
        QrCodeGenerator generator = new QrCodeGenerator();
        generator.content = fragment.content;
        QrCodeGenerator.barcodeMode = 0;
        generator.listener = new EmailQrCallback(fragment);
        generator.execute();
        // Shown right after execute; the picture itself arrives whenever the callback sets it.
        fragment.emailBinding.imageQr.setVisibility(View.VISIBLE);
        EmailFragment.hideKeyboard(fragment.getContext(), v);
    }
}
