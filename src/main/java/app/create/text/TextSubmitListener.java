/*
 * Handles a tap on the create button. It stores the trimmed input in the fragment, starts a QR
 * generator whose result goes to TextImageCallback, reveals the image and result layouts, and
 * hides the soft keyboard.
 */
package app.create.text;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.util.qr.AppUtils;

import app.util.QrCodeGenerator;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class TextSubmitListener implements View.OnClickListener {

    public final CreateTextFragment fragment;

    @Override
    public void onClick(View v) {
        AppUtils.sendShowGenerateButton(fragment.getContext(), 0);
        fragment.text = fragment.binding.createTextInput.getText().toString().trim();
        // Colour and mode are static fields shared by all generators, so they are set here before
        // execute starts this run.
        QrCodeGenerator.foregroundColor = Color.BLACK;
        QrCodeGenerator generator = new QrCodeGenerator();
        generator.content = fragment.text;
        QrCodeGenerator.barcodeMode = 0;
        generator.listener = new TextImageCallback(fragment);
        generator.execute();
        // Shown at once; its bitmap is replaced when the callback delivers the new one.
        fragment.binding.qrImage.setVisibility(View.VISIBLE);
        fragment.resultBinding.generatedLayout.setVisibility(View.VISIBLE);
        InputMethodManager imm = (InputMethodManager) fragment.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }
}
