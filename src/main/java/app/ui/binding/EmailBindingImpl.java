/*
 * Turns an inflated email-composer layout into an EmailBinding. mapBindings collects the views
 * into six slots, the private constructor casts them into the base fields, and bindingDirtyFlags
 * records whether a rebind is due. No variables are bound, so a rebind only resets the flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;

public class EmailBindingImpl extends app.ui.binding.EmailBinding {

    public static final SparseIntArray VIEWID__MAP;

    static {
        // email_to takes slot 1 and email_content takes slot 3. The constructor therefore passes
        // slots 3, 2 and 1 to fill the content, subject and to fields in the base-class order.
        VIEWID__MAP = new SparseIntArray();
        VIEWID__MAP.put(com.qr.scan.lens.R.id.email_to, 1);
        VIEWID__MAP.put(com.qr.scan.lens.R.id.email_subject, 2);
        VIEWID__MAP.put(com.qr.scan.lens.R.id.email_content, 3);
        VIEWID__MAP.put(com.qr.scan.lens.R.id.btnCreateQr, 4);
        VIEWID__MAP.put(com.qr.scan.lens.R.id.imageQr, 5);
    }

    public final RelativeLayout rootLayout;
    public long bindingDirtyFlags = -1;

    public EmailBindingImpl(androidx.databinding.DataBindingComponent dataBindingComponent, View root) {
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 6, null, VIEWID__MAP));
    }

    private EmailBindingImpl(androidx.databinding.DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        super(dataBindingComponent, root, 0, (AppCompatButton) bindings[4], (EditText) bindings[3], (EditText) bindings[2], (EditText) bindings[1], (ImageView) bindings[5]);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Storing this binding on the root under the dataBinding id lets it be found later from
        // the view alone.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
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
        // Runs after the flag is set and outside the lock, so the scheduled executeBindings pass
        // sees 1 and resets it to 0.
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
