/*
 * Binds the SMS QR form's views without any expressions or variables. The constructor locates them
 * by id and root tag, and executeBindings only clears the pending flag that invalidateAll set.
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

public class SmsBindingImpl extends SmsBaseBinding {

    /**
     * Maps layout ids to slots 1 to 4; slot 0, the root, is found through its binding tag.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.sms_to, 1);
        viewIdMap.put(R.id.sms_message, 2);
        viewIdMap.put(R.id.btnCreateQr, 3);
        viewIdMap.put(R.id.imageQr, 4);
    }

    public final RelativeLayout rootLayout;

    public long dirtyFlags;

    public SmsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIdMap));
    }

    private SmsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered for the base constructor: slot 3 is the button, 4 the image, 2 the
        // message input and 1 the recipient input.
        super(bindingComponent, root, 0, (AppCompatButton) bindings[3], (ImageView) bindings[4], (EditText) bindings[2], (EditText) bindings[1]);
        dirtyFlags = -1L;
        // The cast requires the layout's root view to be a RelativeLayout.
        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public void executeBindings() {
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

        // There are no variables, so the value is not stored and true is returned for every id.
        return true;
    }

}
