/*
 * Fills the safety-check binding from its root view and tracks one pending-rebind flag. No
 * variables or observed fields exist, so a rebind only resets the flag. When this binding is
 * embedded in ScanResultBinding, that outer binding's invalidateAll and hasPendingBindings call
 * into this one.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

public class CheckSafeBindingImpl extends app.ui.binding.CheckSafeBinding {

    /**
     * Ids take slots 1 to 6. Slot 0 is the root LinearLayout, which has no entry here.
     */
    public static final SparseIntArray VIEWID__MAP;

    static {
        VIEWID__MAP = new SparseIntArray();
        VIEWID__MAP.put(com.qr.scan.lens.R.id.fl_check_area, 1);
        VIEWID__MAP.put(com.qr.scan.lens.R.id.iv_safe_center, 2);
        VIEWID__MAP.put(com.qr.scan.lens.R.id.scan_line, 3);
        VIEWID__MAP.put(com.qr.scan.lens.R.id.iv_detect_result, 4);
        VIEWID__MAP.put(com.qr.scan.lens.R.id.btn_detect, 5);
        VIEWID__MAP.put(com.qr.scan.lens.R.id.text_checking, 6);
    }

    public long bindingDirtyFlags = -1;

    public CheckSafeBindingImpl(androidx.databinding.DataBindingComponent dataBindingComponent, View root) {
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 7, null, VIEWID__MAP));
    }

    private CheckSafeBindingImpl(androidx.databinding.DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        // Slots are read out of order to match the base constructor. For example, btnDetect comes
        // from slot 5 and rootLayout from slot 0.
        super(dataBindingComponent, root, 0, (Button) bindings[5], (FrameLayout) bindings[1], (ImageView) bindings[4], (ImageView) bindings[2], (LinearLayout) bindings[0], (CardView) bindings[3], (TextView) bindings[6]);
        // Uses the rootLayout field set by the super call above, so this line must follow it.
        this.rootLayout.setTag(null);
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
            // Any non-zero value counts as pending, including the initial -1.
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
