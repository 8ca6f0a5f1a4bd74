/*
 * Keeps the create button in step with the text field: shown while the input holds any non-blank
 * character, otherwise hidden together with the QR image.
 */
package app.create.text;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import app.util.qr.AppUtils;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class TextInputWatcher implements TextWatcher {

    public final CreateTextFragment fragment;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Trimming makes whitespace-only input count as empty, so "   " hides the button and the
        // image and calls sendHideGenerateButton with 0.
        if (s.toString().trim().length() != 0) {
            fragment.binding.createButton.setVisibility(View.VISIBLE);
        } else {
            AppUtils.sendHideGenerateButton(fragment.getContext(), 0);
            fragment.binding.createButton.setVisibility(View.GONE);
            fragment.binding.qrImage.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
