/*
 * Handles a tap on the URL screen's create button. It stores the address from getUrl, starts a QR
 * generator that reports to UrlImageCallback, shows the image view and hides the soft keyboard.
 */
package app.create.url;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.util.qr.AppUtils;

import app.util.QrCodeGenerator;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class UrlSubmitListener implements View.OnClickListener {

    public final CreateUrlFragment fragment;

    @Override
    public void onClick(View v) {
        AppUtils.sendShowGenerateButton(fragment.getContext(), 2);
        fragment.url = fragment.getUrl();
        // Colour and mode are static fields shared by all generators, so they are set here before
        // execute starts this run.
        QrCodeGenerator.foregroundColor = Color.BLACK;
        QrCodeGenerator generator = new QrCodeGenerator();
        generator.content = fragment.url;
        QrCodeGenerator.barcodeMode = 0;
        generator.listener = new UrlImageCallback(fragment);
        generator.execute();
        fragment.binding.qrImage.setVisibility(View.VISIBLE);
        InputMethodManager imm = (InputMethodManager) fragment.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }
}
