/*
 * Data-binding base for the contact form. The binding implementation passes the form's views into
 * the constructor once. The final fields then give the form code direct access to the generate
 * button, the seven text inputs and the QR preview image.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the contact form views (fragment_create_contact). Parameters follow the view ids in
 * alphabetical order, as ContactBindingImpl passes them.
 */
public abstract class ContactLayoutBinding extends ViewDataBinding {

    public final AppCompatButton generateButton;

    public final EditText addressInput;

    public final EditText orgInput;

    public final EditText emailInput;

    public final EditText titleInput;

    public final EditText noteInput;

    public final EditText nameInput;

    public final EditText phoneInput;

    public final ImageView qrImage;

    /**
     * The view arguments must come in the order the binding implementation passes them. Swapping
     * two EditText parameters still compiles but wires the wrong inputs, for example putting the
     * name into the phone field.
     */
    public ContactLayoutBinding(Object component, View root, int index, AppCompatButton generateButton, EditText addressInput, EditText orgInput, EditText emailInput, EditText titleInput, EditText noteInput, EditText nameInput, EditText phoneInput, ImageView qrImage) {
        super(component, root, index);
        this.generateButton = generateButton;
        this.addressInput = addressInput;
        this.orgInput = orgInput;
        this.emailInput = emailInput;
        this.titleInput = titleInput;
        this.noteInput = noteInput;
        this.nameInput = nameInput;
        this.phoneInput = phoneInput;
        this.qrImage = qrImage;
    }
}
