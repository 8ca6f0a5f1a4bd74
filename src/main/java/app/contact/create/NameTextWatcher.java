/*
 * Keeps the generate button in step with the name field. On each text change it shows the button
 * only when the new name and the current phone are both non-blank, and hides it otherwise.
 */
package app.contact.create;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

public class NameTextWatcher implements TextWatcher
{
    public final ContactFragment fragment;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        if(s.toString().trim().length() != 0)
        {
            if (fragment.binding4.phoneInput.getText().toString().trim().length() != 0)
                fragment.binding4.generateButton.setVisibility(View.VISIBLE);
            else
                fragment.binding4.generateButton.setVisibility(View.GONE);
        } else
            fragment.binding4.generateButton.setVisibility(View.GONE);
        // Runs after the visibility decision, so any change that leaves the button hidden also
        // sends the hide request and hides the QR image; showing the button leaves the image as it
        // was.
        if (fragment.binding4.generateButton.getVisibility() == View.GONE)
        {
            app.util.qr.AppUtils.sendHideGenerateButton(fragment.getContext(), 1);
            fragment.binding4.qrImage.setVisibility(View.GONE);
        }

    }

    @Override
    public void afterTextChanged(Editable s)
    {

    }

    public NameTextWatcher(ContactFragment fragment)
    {
        this.fragment = fragment;
    }
}
