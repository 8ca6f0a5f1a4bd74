/*
 * Holds the URL QR form's views: the website input, four TextViews (comLink, httpLink, httpsLink,
 * wwwLink), the create button and the QR image. Each is final and set once from the subclass
 * constructor in the parameter order shown.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

public abstract class UrlQrBinding extends ViewDataBinding {

    public final AppCompatButton createButton;

    public final ImageView qrImage;

    public final TextView comLink;

    public final TextView httpLink;

    public final TextView httpsLink;

    public final EditText websiteInput;

    public final TextView wwwLink;

    public UrlQrBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton createButton, ImageView qrImage, TextView comLink, TextView httpLink, TextView httpsLink, EditText websiteInput, TextView wwwLink) {
        super(_bindingComponent, _root, _localFieldCount);
        this.createButton = createButton;
        this.qrImage = qrImage;
        this.comLink = comLink;
        this.httpLink = httpLink;
        this.httpsLink = httpsLink;
        this.websiteInput = websiteInput;
        this.wwwLink = wwwLink;
    }

}
