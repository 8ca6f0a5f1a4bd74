/*
 * Mirrors the name-field check for the phone field: each text change shows the generate button
 * only when the new phone and the current name are both non-blank.
 */
package app.contact.create;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

public class PhoneTextWatcher implements TextWatcher
{
    public final ContactFragment fragment;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        // s is the phone text after the change, while the name is read from its field; trimming
        // makes a space-only entry count as blank.
        if(s.toString().trim().length() != 0)
        {
            if (fragment.binding4.nameInput.getText().toString().trim().length() != 0)
                fragment.binding4.generateButton.setVisibility(View.VISIBLE);
            else
            {
                // Both hide branches send the hide request and hide the button and QR image
                // together, so a change that blanks either field also removes the QR image.
                app.util.qr.AppUtils.sendHideGenerateButton(fragment.getContext(), 1);
                fragment.binding4.generateButton.setVisibility(View.GONE);
                fragment.binding4.qrImage.setVisibility(View.GONE);
            }
        } else
        {
            app.util.qr.AppUtils.sendHideGenerateButton(fragment.getContext(), 1);
            fragment.binding4.generateButton.setVisibility(View.GONE);
            fragment.binding4.qrImage.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable s)
    {

    }

    public PhoneTextWatcher(ContactFragment fragment)
    {
        this.fragment = fragment;
    }
}
