/*
 * Maps the in-app browser layout (favicon, title, close, WebView content, back, next, refresh,
 * more and the fr_ads frame) into SiteBindingBase, keeps its own LinearLayout root, and tracks a
 * single pending-rebind flag. With no variables or observed fields, a rebind only clears that
 * flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SiteBindingImpl extends app.ui.binding.SiteBindingBase {

    public static final SparseIntArray VIEWID__MAP;

    static {
        // The nine ids take slots 1 to 9 in layout order; slot 0 is the root.
        VIEWID__MAP = new SparseIntArray();
        VIEWID__MAP.put(com.qr.scan.lens.R.id.site_favicon, 1);
        VIEWID__MAP.put(com.qr.scan.lens.R.id.site_title, 2);
        VIEWID__MAP.put(com.qr.scan.lens.R.id.site_close, 3);
        VIEWID__MAP.put(com.qr.scan.lens.R.id.site_content, 4);
        VIEWID__MAP.put(com.qr.scan.lens.R.id.site_back, 5);
        VIEWID__MAP.put(com.qr.scan.lens.R.id.site_next, 6);
        VIEWID__MAP.put(com.qr.scan.lens.R.id.site_refresh, 7);
        VIEWID__MAP.put(com.qr.scan.lens.R.id.site_more, 8);
        VIEWID__MAP.put(com.qr.scan.lens.R.id.fr_ads, 9);
    }

    public final LinearLayout rootLayout;
    /**
     * Starts at -1, but the constructor's invalidateAll() call replaces it with 1.
     */
    public long bindingDirtyFlags = -1;

    public SiteBindingImpl(androidx.databinding.DataBindingComponent dataBindingComponent, View root) {
        // Ten slots cover the root plus the nine ids.
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 10, null, VIEWID__MAP));
    }

    private SiteBindingImpl(androidx.databinding.DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        // Arguments follow SiteBindingBase's constructor order: the fr_ads frame from slot 9 comes
        // first and site_title from slot 2 comes last, while the WebView is slot 4.
        super(dataBindingComponent, root, 0, (FrameLayout) bindings[9], (ImageView) bindings[5], (ImageView) bindings[3], (WebView) bindings[4], (ImageView) bindings[1], (ImageView) bindings[8], (ImageView) bindings[6], (ImageView) bindings[7], (TextView) bindings[2]);
        // The root is cast to LinearLayout, so a layout with another root type throws
        // ClassCastException here.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Resets the flag, so hasPendingBindings reports false until invalidateAll runs again.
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
        // Every id is accepted and ignored, so a caller's variable never reaches the views.
        return true;
    }
}
