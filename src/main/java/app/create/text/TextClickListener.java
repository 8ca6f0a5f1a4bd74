package app.create.text;

import android.view.View;

import app.util.qr.u;

import lombok.RequiredArgsConstructor;

/**
 * Calls u.U with 0 on every tap of the text input.
 */
@RequiredArgsConstructor
public class TextClickListener implements View.OnClickListener {

    public final CreateTextFragment fragment;

    @Override
    public void onClick(View v) {
        u.U(fragment.getContext(), 0);
    }
}
