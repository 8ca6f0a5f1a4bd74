/*
 * Builds the barcode-creation binding from an inflated root. mapBindings fills a slot array, the
 * private constructor casts the slots into the base-class fields, and one dirty flag tracks
 * whether a rebind is pending. No layout variables or observed fields exist, so executeBindings
 * only clears that flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;

public class BarcodeCreateBindingImpl extends app.ui.binding.BarcodeCreateBinding {

    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is left for the root, so the ids
     * take slots 1 to 3.
     */
    public static final SparseIntArray VIEWID__MAP;

    static {
        VIEWID__MAP = new SparseIntArray();
        VIEWID__MAP.put(com.qr.scan.lens.R.id.barcode_content, 1);
        VIEWID__MAP.put(com.qr.scan.lens.R.id.btnCreateQr, 2);
        VIEWID__MAP.put(com.qr.scan.lens.R.id.imageQr, 3);
    }

    public final RelativeLayout rootLayout;
    public long bindingDirtyFlags = -1;

    public BarcodeCreateBindingImpl(androidx.databinding.DataBindingComponent dataBindingComponent, View root) {
        // The count 4 covers the root in slot 0 plus slots 1 to 3 from VIEWID__MAP.
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 4, null, VIEWID__MAP));
    }

    private BarcodeCreateBindingImpl(androidx.databinding.DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        super(dataBindingComponent, root, 0, (EditText) bindings[1], (AppCompatButton) bindings[2], (ImageView) bindings[3]);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Registers this binding on the root view under the dataBinding id, where
        // DataBindingUtil.getBinding looks it up from the view alone.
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
