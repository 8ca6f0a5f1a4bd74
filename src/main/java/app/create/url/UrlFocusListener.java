/*
 * Makes the same two calls as the click listener, sendShowSoftKeyboard then sendHideGenerateButton
 * with 2, on each focus gain and loss alike.
 */
package app.create.url;

import android.view.View;

import app.util.qr.AppUtils;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class UrlFocusListener implements View.OnFocusChangeListener {

    public final CreateUrlFragment fragment;

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        AppUtils.sendShowSoftKeyboard(fragment.getContext(), 2);
        AppUtils.sendHideGenerateButton(fragment.getContext(), 2);
    }
}
