/*
 * Binds the Wi-Fi QR form without variables or expressions. The constructor finds eleven views,
 * the root by its tag and ten by id, and hands them to the base class. It then schedules one
 * rebind whose only effect is to clear dirtyFlags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.qr.scan.lens.R;

public class WifiQrBindingImpl extends WifiQrBinding {

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Ids fill slots 1 to 10 in layout order; the base constructor receives them in a
        // different order.
        viewIdMap.put(R.id.wifi_name, 1);
        viewIdMap.put(R.id.ll_wifi_mode, 2);
        viewIdMap.put(R.id.wifi_wpa, 3);
        viewIdMap.put(R.id.wifi_wep, 4);
        viewIdMap.put(R.id.wifi_none, 5);
        viewIdMap.put(R.id.holder_password, 6);
        viewIdMap.put(R.id.wifi_password, 7);
        viewIdMap.put(R.id.wifi_hidden, 8);
        viewIdMap.put(R.id.btnCreateQr, 9);
        viewIdMap.put(R.id.imageQr, 10);
    }

    public final RelativeLayout rootLayout;

    public long dirtyFlags;

    public WifiQrBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eleven slots: index 0 for the root plus the ten mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, viewIdMap));
    }

    private WifiQrBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Mapping by slot: 9 button, 6 passwordHolder, 10 image, 2 wifiModeLayout, 8 hiddenSwitch,
        // 1 nameInput, 5 noneOption, 7 passwordInput, 4 wepOption, 3 wpaOption.
        super(bindingComponent, root, 0, (AppCompatButton) bindings[9], (LinearLayout) bindings[6], (ImageView) bindings[10], (LinearLayout) bindings[2], (SwitchCompat) bindings[8], (EditText) bindings[1], (TextView) bindings[5], (EditText) bindings[7], (TextView) bindings[4], (TextView) bindings[3]);
        // The value -1 marks every bit dirty until invalidateAll narrows it to 1.
        dirtyFlags = -1L;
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
        // There are no observed fields, so changes are never reported.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {

        // Any id returns true and the value is dropped.
        return true;
    }

}
