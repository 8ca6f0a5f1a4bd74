/*
 * Handles taps on ContactFragment's email field by sending a show-soft-keyboard request with the
 * fragment's context and the value 1.
 */
package app.contact.create;

import android.view.View;

public class EmailClickListener implements View.OnClickListener
{
    public final ContactFragment fragment;

    public EmailClickListener(ContactFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v)
    {
        app.util.qr.AppUtils.sendShowSoftKeyboard(fragment.getContext(), 1);
    }
}
