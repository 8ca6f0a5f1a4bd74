package app.create.text;

import android.view.View;

import app.util.qr.AppUtils;

import lombok.RequiredArgsConstructor;

/**
 * Calls AppUtils.sendShowSoftKeyboard with 0 on every tap of the text input.
 */
@RequiredArgsConstructor
public class TextClickListener implements View.OnClickListener {

    public final CreateTextFragment fragment;

    @Override
    public void onClick(View v) {
        AppUtils.sendShowSoftKeyboard(fragment.getContext(), 0);
    }
}
