/*
 * Binds the contact-entry screen: seven text fields, a create button and an image, mapped from the
 * inflated root into ContactLayoutBinding. A single flag records a pending rebind. There are no
 * variables, so executeBindings only clears that flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;

public class ContactBindingImpl extends app.ui.binding.ContactLayoutBinding {

    public static final SparseIntArray VIEWID__MAP;

    static {
        // Ids take slots 1 to 9 in layout order: the seven contact fields first, then the button
        // and the image.
        VIEWID__MAP = new SparseIntArray();
        VIEWID__MAP.put(com.qr.scan.lens.R.id.contact_name, 1);
        VIEWID__MAP.put(com.qr.scan.lens.R.id.contact_phone, 2);
        VIEWID__MAP.put(com.qr.scan.lens.R.id.contact_email, 3);
        VIEWID__MAP.put(com.qr.scan.lens.R.id.contact_company, 4);
        VIEWID__MAP.put(com.qr.scan.lens.R.id.contact_job, 5);
        VIEWID__MAP.put(com.qr.scan.lens.R.id.contact_address, 6);
        VIEWID__MAP.put(com.qr.scan.lens.R.id.contact_memo, 7);
        VIEWID__MAP.put(com.qr.scan.lens.R.id.btnCreateQr, 8);
        VIEWID__MAP.put(com.qr.scan.lens.R.id.imageQr, 9);
    }

    public final RelativeLayout rootLayout;
    public long bindingDirtyFlags = -1;

    public ContactBindingImpl(androidx.databinding.DataBindingComponent dataBindingComponent, View root) {
        // Ten slots: the root in slot 0 plus the nine mapped views.
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 10, null, VIEWID__MAP));
    }

    private ContactBindingImpl(androidx.databinding.DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        // Argument order follows the base constructor, not the slots. For example, the button is
        // slot 8 but is passed first, and contact_name (slot 1) is passed seventh.
        super(dataBindingComponent, root, 0, (AppCompatButton) bindings[8], (EditText) bindings[6], (EditText) bindings[4], (EditText) bindings[3], (EditText) bindings[5], (EditText) bindings[7], (EditText) bindings[1], (EditText) bindings[2], (ImageView) bindings[9]);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Sets the flag to 1, replacing the initial -1, and schedules a rebind.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            bindingDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (bindingDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            bindingDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id and stores nothing, so callers never get a false result from
        // this binding.
        return true;
    }
}
