/*
 * Abstract data-binding type for the activity_edit layout, holding a back image, a tab layout, two
 * text views and seven nested bindings, one for each create form: text, contact, URL, email,
 * Wi-Fi, barcode and SMS. The constructor stores each view and registers every nested binding with
 * setContainedBinding, so a rebind requested inside a form is passed up to this binding. Instances
 * come from inflate or from EditActivityBindingImpl, which fills these fields from the slots
 * mapped out of the view tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.qr.scan.lens.R;

public abstract class EditActivityBinding extends ViewDataBinding {
    public final ImageView imageBack;

    public final BarcodeCreateBinding fragmentBarcode;

    public final ContactLayoutBinding fragmentContact;

    public final EmailBinding fragmentEmail;

    public final TextQrBinding fragmentText;

    public final SmsBaseBinding fragmentmsg;

    public final UrlQrBinding fragmentUrl;

    public final WifiQrBinding fragmentWifi;


    public final TabLayout tabLayout;

    /**
     * Filled from the view with id txtEdit in EditActivityBindingImpl.
     */
    public final TextView editButton;

    public final TextView txtSave;

    public EditActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageBack, BarcodeCreateBinding fragmentBarcode, ContactLayoutBinding fragmentContact, EmailBinding fragmentEmail, TextQrBinding fragmentText, SmsBaseBinding fragmentmsg, UrlQrBinding fragmentUrl, WifiQrBinding fragmentWifi, TabLayout tabLayout, TextView editButton, TextView txtSave) {
        // Nested bindings are registered right after being stored, before any rebind can be
        // requested through them.
        super(_bindingComponent, _root, _localFieldCount);
        this.imageBack = imageBack;
        this.fragmentBarcode = fragmentBarcode;
        setContainedBinding(this.fragmentBarcode);
        this.fragmentContact = fragmentContact;
        setContainedBinding(this.fragmentContact);
        this.fragmentEmail = fragmentEmail;
        setContainedBinding(this.fragmentEmail);
        this.fragmentText = fragmentText;
        setContainedBinding(this.fragmentText);
        this.fragmentmsg = fragmentmsg;
        setContainedBinding(this.fragmentmsg);
        this.fragmentUrl = fragmentUrl;
        setContainedBinding(this.fragmentUrl);
        this.fragmentWifi = fragmentWifi;
        setContainedBinding(this.fragmentWifi);
        this.tabLayout = tabLayout;
        this.editButton = editButton;
        this.txtSave = txtSave;
    }

    public static EditActivityBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and attachToParent false, so the caller must add the root to a
        // container itself; the cast expects DataBindingUtil to create an EditActivityBinding for
        // activity_edit.
        return (EditActivityBinding) DataBindingUtil.inflate(inflater, R.layout.activity_edit, null, false, DataBindingUtil.getDefaultComponent());
    }
}
