/*
 * Calls sendShowSoftKeyboard with 0 on every focus change, on gain and loss alike, since hasFocus
 * is never read.
 */
package app.create.text;

import android.view.View;

import app.util.qr.AppUtils;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class TextFocusListener implements View.OnFocusChangeListener {

    public final CreateTextFragment fragment;

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        AppUtils.sendShowSoftKeyboard(fragment.getContext(), 0);
    }
}
