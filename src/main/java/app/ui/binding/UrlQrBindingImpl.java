/*
 * Binds the URL QR form's eight views, root included, without variables or expressions. The
 * constructor maps them once, and invalidateAll leaves a single flag that executeBindings clears.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.qr.scan.lens.R;

public class UrlQrBindingImpl extends UrlQrBinding {

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Slots 1 to 7 follow these ids in order; slot 0 is the root, found by tag.
        viewIdMap.put(R.id.url_website, 1);
        viewIdMap.put(R.id.url_http, 2);
        viewIdMap.put(R.id.url_https, 3);
        viewIdMap.put(R.id.url_www, 4);
        viewIdMap.put(R.id.url_com, 5);
        viewIdMap.put(R.id.btnCreateQr, 6);
        viewIdMap.put(R.id.imageQr, 7);
    }

    public final RelativeLayout rootLayout;

    public long dirtyFlags;

    public UrlQrBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, viewIdMap));
    }

    private UrlQrBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed out of order to match the base constructor: 6 button, 7 image, 5
        // comLink, 2 httpLink, 3 httpsLink, 1 websiteInput, 4 wwwLink. A wrong index here gives a
        // ClassCastException or a field bound to the wrong view.
        super(bindingComponent, root, 0, (AppCompatButton) bindings[6], (ImageView) bindings[7], (TextView) bindings[5], (TextView) bindings[2], (TextView) bindings[3], (EditText) bindings[1], (TextView) bindings[4]);
        dirtyFlags = -1L;
        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);
        // Registers this binding on the root so it can be fetched back from that view.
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

        // Returns true for any id without storing the value.
        return true;
    }

}
