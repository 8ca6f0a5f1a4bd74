/*
 * Turns the current form into a vCard and starts QR generation for it when the generate button is
 * tapped. It then shows the image view and hides the soft keyboard. The finished bitmap arrives
 * through VCardImageCallback.
 */
package app.contact.create;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.util.QrCodeGenerator;

public class SaveClickListener implements View.OnClickListener
{
    public final ContactFragment fragment;

    @Override
    public void onClick(View v)
    {
        app.util.qr.AppUtils.sendShowGenerateButton(fragment.getContext(), 1);
        // The vCard is stored on the fragment as well as handed to the generator, so vCardText
        // always holds the text behind the latest request.
        fragment.vCardText = fragment.buildVCard();

        // foregroundColor and barcodeMode are static, so they apply to the class as a whole and
        // must be set before execute.
        QrCodeGenerator.foregroundColor = Color.BLACK;
        QrCodeGenerator generator = new QrCodeGenerator();
        generator.content = fragment.vCardText;
        QrCodeGenerator.barcodeMode = 0;
        generator.listener = new VCardImageCallback(fragment);
        generator.execute();

        fragment.binding4.qrImage.setVisibility(View.VISIBLE);

        InputMethodManager imm = (InputMethodManager)fragment.getContext().getSystemService(Context
                .INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    public SaveClickListener(ContactFragment fragment)
    {
        this.fragment = fragment;
    }
}
