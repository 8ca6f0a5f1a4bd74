/*
 * Sends a show-soft-keyboard request with the value 1 on every focus change of ContactFragment's
 * organisation field, since hasFocus is never checked.
 */
package app.contact.create;

import android.view.View;

public class OrgFocusListener implements View.OnFocusChangeListener
{
    public final ContactFragment fragment;

    public OrgFocusListener(ContactFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus)
    {
        app.util.qr.AppUtils.sendShowSoftKeyboard(fragment.getContext(), 1);
    }
}
