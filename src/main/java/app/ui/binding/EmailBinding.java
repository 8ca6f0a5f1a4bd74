/*
 * Holds the email-composer views as final public fields: the to, subject and content inputs, a
 * create button and an image.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

public abstract class EmailBinding extends ViewDataBinding {

    public final AppCompatButton btnCreateQr;

    public final EditText emailContent;

    public final EditText emailSubject;

    public final EditText emailTo;

    public final ImageView imageQr;

    /**
     * Fields are assigned as passed; the subclass decides which inflated view each one receives.
     */
    public EmailBinding(Object component, View root, int index, AppCompatButton btnCreateQr, EditText emailContent, EditText emailSubject, EditText emailTo, ImageView imageQr) {
        super(component, root, index);
        this.btnCreateQr = btnCreateQr;
        this.emailContent = emailContent;
        this.emailSubject = emailSubject;
        this.emailTo = emailTo;
        this.imageQr = imageQr;
    }
}
