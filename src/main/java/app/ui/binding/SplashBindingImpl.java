/*
 * Builds a SplashBinding from the inflated splash layout using five slots and a one-bit dirty
 * flag. No variables exist, so executeBindings only clears the flag and setVariable ignores its
 * input.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class SplashBindingImpl extends app.ui.binding.SplashBinding {

    public static final SparseIntArray VIEWID__MAP;

    static {
        VIEWID__MAP = new SparseIntArray();
        // Ids take slots 1 to 4; the root in slot 0 is found without an id entry.
        VIEWID__MAP.put(com.qr.scan.lens.R.id.splashIcon, 1);
        VIEWID__MAP.put(com.qr.scan.lens.R.id.textTitle, 2);
        VIEWID__MAP.put(com.qr.scan.lens.R.id.textTitleMore, 3);
        VIEWID__MAP.put(com.qr.scan.lens.R.id.progressBar, 4);
    }

    public long bindingDirtyFlags = -1;

    public SplashBindingImpl(androidx.databinding.DataBindingComponent dataBindingComponent, View root) {
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 5, null, VIEWID__MAP));
    }

    private SplashBindingImpl(androidx.databinding.DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        // Slot 4 is passed first as the progress bar, and slot 0 second as the root layout.
        super(dataBindingComponent, root, 0, (ProgressBar) bindings[4], (RelativeLayout) bindings[0], (ImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);
        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Replaces the initial -1 with 1 and schedules the first rebind. Until executeBindings
        // runs, hasPendingBindings returns true.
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
        // No observable fields are registered, so this never asks for a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
