/*
 * Holds the four views of the SMS QR form (recipient and message inputs, the create button and the
 * QR image) as final fields set once by a subclass through the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

public abstract class SmsBaseBinding extends ViewDataBinding {

    public final AppCompatButton createButton;

    public final ImageView qrImage;

    public final EditText messageInput;

    public final EditText recipientInput;

    public SmsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton createButton, ImageView qrImage, EditText messageInput, EditText recipientInput) {
        super(_bindingComponent, _root, _localFieldCount);
        this.createButton = createButton;
        this.qrImage = qrImage;
        this.messageInput = messageInput;
        this.recipientInput = recipientInput;
    }

}
