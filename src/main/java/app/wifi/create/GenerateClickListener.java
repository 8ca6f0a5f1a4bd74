/*
 * Click handler for the create button that builds the Wi-Fi QR text from the fragment's inputs,
 * starts a QrCodeGenerator for it and then hides the soft keyboard. The bitmap comes back through
 * QrBitmapCallback, which puts it into the fragment's qrImage view.
 */
package app.wifi.create;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.util.qr.AppUtils;

import app.util.QrCodeGenerator;

public class GenerateClickListener implements View.OnClickListener {
    public final WifiFragment fragment;

    public GenerateClickListener(WifiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AppUtils.sendShowGenerateButton(fragment.getContext(), 4);
        fragment.binding9.qrImage.setVisibility(View.VISIBLE);
        // The built string is kept in qrContent on the fragment and is also the generator's input.
        fragment.qrContent = fragment.buildWifiString();
        // foregroundColor and barcodeMode are static, so these writes apply to every
        // QrCodeGenerator; they are made before execute so this run uses them.
        QrCodeGenerator.foregroundColor = Color.BLACK;
        QrCodeGenerator generator = new QrCodeGenerator();
        generator.content = fragment.qrContent;
        QrCodeGenerator.barcodeMode = 0;
        // The listener must be in place before execute, since it is how the bitmap reaches the
        // image view.
        generator.listener = new QrBitmapCallback(fragment);
        generator.execute();
        fragment.binding9.qrImage.setVisibility(View.VISIBLE);
        InputMethodManager imm = (InputMethodManager) fragment.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the clicked view's window token, so the keyboard attached to that window is the one
        // hidden.
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }
}
