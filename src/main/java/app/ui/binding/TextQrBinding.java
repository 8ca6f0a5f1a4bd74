/*
 * Holds the text QR form's create button, text input and QR image as final fields that a subclass
 * supplies once through the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

public abstract class TextQrBinding extends ViewDataBinding {

    public final AppCompatButton createButton;

    public final EditText createTextInput;

    public final ImageView qrImage;

    /**
     * Views are stored as given, with no null checks.
     */
    public TextQrBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton createButton, EditText createTextInput, ImageView qrImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.createButton = createButton;
        this.createTextInput = createTextInput;
        this.qrImage = qrImage;
    }

}
