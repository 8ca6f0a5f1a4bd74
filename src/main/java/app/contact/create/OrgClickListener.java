/*
 * Handles taps on ContactFragment's organisation field by sending a show-soft-keyboard request
 * with the fragment's context and the value 1.
 */
package app.contact.create;

import android.view.View;

public class OrgClickListener implements View.OnClickListener
{
    public final ContactFragment fragment;

    public OrgClickListener(ContactFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v)
    {
        app.util.qr.AppUtils.sendShowSoftKeyboard(fragment.getContext(), 1);
    }
}
