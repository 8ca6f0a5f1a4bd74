/*
 * Binds the text QR form with no variables or expressions. Lookup happens once in the constructor,
 * and the dirty flag only tracks whether the single pending rebind from invalidateAll has run.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.qr.scan.lens.R;

public class TextQrBindingImpl extends TextQrBinding {
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // These ids fill slots 1 to 3; mapBindings is given 4 slots so index 0 can hold the root.
        viewIdMap.put(R.id.create_text, 1);
        viewIdMap.put(R.id.btnCreateQr, 2);
        viewIdMap.put(R.id.imageQr, 3);
    }

    public final RelativeLayout rootLayout;

    public long dirtyFlags;

    public TextQrBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIdMap));
    }

    private TextQrBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the base constructor: slot 2 is the button, slot 1 the text input and slot
        // 3 the image.
        super(bindingComponent, root, 0, (AppCompatButton) bindings[2], (EditText) bindings[1], (ImageView) bindings[3]);
        dirtyFlags = -1L;
        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // There is nothing to apply, so running bindings just clears the flag, after which
        // hasPendingBindings reports false.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }

        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object,
            int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {

        // Every id is accepted and the value is discarded.
        return true;
    }

}
