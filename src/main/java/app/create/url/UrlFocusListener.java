package app.create.url;

import android.view.View;

import app.util.qr.u;

import lombok.RequiredArgsConstructor;

/**
 * Runs when focus is gained and when it is lost; hasFocus is not checked.
 */
@RequiredArgsConstructor
public class UrlFocusListener implements View.OnFocusChangeListener {

    public final CreateUrlFragment fragment;

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        u.U(fragment.getContext(), 2);
        u.S(fragment.getContext(), 2);
    }
}
