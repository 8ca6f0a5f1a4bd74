/*
 * Reacts to taps on the website field of the URL screen; unlike the text screen's click listener,
 * it also makes the generate-button call after the keyboard call.
 */
package app.create.url;

import android.view.View;

import app.util.qr.AppUtils;

import lombok.RequiredArgsConstructor;

/**
 * Calls sendShowSoftKeyboard then sendHideGenerateButton, both with 2, on every tap.
 */
@RequiredArgsConstructor
public class UrlClickListener implements View.OnClickListener {

    public final CreateUrlFragment fragment;

    @Override
    public void onClick(View v) {
        AppUtils.sendShowSoftKeyboard(fragment.getContext(), 2);
        AppUtils.sendHideGenerateButton(fragment.getContext(), 2);
    }
}
