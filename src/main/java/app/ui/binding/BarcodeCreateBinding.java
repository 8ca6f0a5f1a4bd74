/*
 * Holds the three views of the barcode-creation screen as final public fields, so callers use the
 * text field, button and image directly instead of looking them up.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

public abstract class BarcodeCreateBinding extends ViewDataBinding {

    public final EditText barcodeContent;

    public final AppCompatButton btnCreateQr;

    public final ImageView imageQr;

    /**
     * Arguments go straight to ViewDataBinding, and the views are stored exactly as passed,
     * without checks.
     */
    public BarcodeCreateBinding(Object component, View root, int index, EditText barcodeContent, AppCompatButton btnCreateQr, ImageView imageQr) {
        super(component, root, index);
        this.barcodeContent = barcodeContent;
        this.btnCreateQr = btnCreateQr;
        this.imageQr = imageQr;
    }
}
