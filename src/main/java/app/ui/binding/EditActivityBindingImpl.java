/*
 * Concrete binding for activity_edit with no expressions of its own: its work is to wire up and
 * drive the seven nested create-form bindings. Static tables tell mapBindings that the included
 * layouts go into slots 1 to 7 under the root in slot 0, and which ids fill slots 8 to 11. Dirty
 * bits 0x1 to 0x40 mark a change in one nested binding each, and 0x80 marks a full invalidation.
 * invalidateAll, hasPendingBindings and executeBindings each act on this binding first and then on
 * all seven children in the same fixed order.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.qr.scan.lens.R;

public class EditActivityBindingImpl extends EditActivityBinding {

    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    public static final SparseIntArray viewsWithIds;

    static {
        // Sized to the twelve binding slots, 0 to 11.
        includedLayouts = new ViewDataBinding.IncludedLayouts(12);
        // The three arrays line up by position, name, slot and layout id, all included under slot
        // 0; e.g. fragment_create_text goes to slot 1 and fragment_create_sms to slot 7.
        includedLayouts.setIncludes(0, new String[]{"fragment_create_text", "fragment_create_contact", "fragment_create_url", "fragment_create_email", "fragment_create_wifi", "fragment_create_barcode", "fragment_create_sms"},
                new int[]{1, 2, 3, 4, 5, 6, 7},
                new int[]{R.layout.fragment_create_text, R.layout.fragment_create_contact, R.layout.fragment_create_url, R.layout.fragment_create_email, R.layout.fragment_create_wifi, R.layout.fragment_create_barcode, R.layout.fragment_create_sms});
        // Ids of views with no binding expressions that still need fields, each paired with its
        // slot.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.imageBack, 8);
        viewsWithIds.put(R.id.txtEdit, 9);
        viewsWithIds.put(R.id.txtSave, 10);
        viewsWithIds.put(R.id.tab_generate, 11);
    }

    /**
     * Starts with every bit set, so everything counts as pending until the first executeBindings.
     */
    public long mDirtyFlags = -1L;
    /**
     * The layout's root view, slot 0.
     */
    public final LinearLayout mboundView0;

    public EditActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree once and returns a twelve-slot array the private
        // constructor reads from.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, includedLayouts, viewsWithIds));
    }

    private EditActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of observed local fields, one per nested binding, matching the
        // onFieldChange cases 0 to 6; the slots passed below follow the tables above, e.g. slot 9
        // (txtEdit) becomes editButton.
        super(bindingComponent, root, 7
                , (ImageView) bindings[8]
                , (BarcodeCreateBinding) bindings[6]
                , (ContactLayoutBinding) bindings[2]
                , (EmailBinding) bindings[4]
                , (TextQrBinding) bindings[1]
                , (SmsBaseBinding) bindings[7]
                , (UrlQrBinding) bindings[3]
                , (WifiQrBinding) bindings[5]
                , (TabLayout) bindings[11]
                , (TextView) bindings[9]
                , (TextView) bindings[10]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag mapBindings used to find the root, so it no longer marks the view.
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view so it can be found from that view later.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Marks everything dirty so the first frame runs all bindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x80 lies above the seven per-child bits, so a full invalidation is never mistaken
            // for one form's change.
            mDirtyFlags = 0x80L;
        }
        // Children are invalidated as well; without this their own bindings would not rerun.
        fragmentText.invalidateAll();
        fragmentContact.invalidateAll();
        fragmentUrl.invalidateAll();
        fragmentEmail.invalidateAll();
        fragmentWifi.invalidateAll();
        fragmentBarcode.invalidateAll();
        fragmentmsg.invalidateAll();
        // Schedules executeBindings for later instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any own dirty bit, or any child with work pending, makes the whole binding pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (fragmentText.hasPendingBindings()) {
            return true;
        }
        if (fragmentContact.hasPendingBindings()) {
            return true;
        }
        if (fragmentUrl.hasPendingBindings()) {
            return true;
        }
        if (fragmentEmail.hasPendingBindings()) {
            return true;
        }
        if (fragmentWifi.hasPendingBindings()) {
            return true;
        }
        if (fragmentBarcode.hasPendingBindings()) {
            return true;
        }
        if (fragmentmsg.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Stores nothing and answers true for any variable id.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each local field id names one nested binding; its handler sets that binding's dirty bit,
        // e.g. id 3 (SMS) sets 0x8.
        switch (localFieldId) {
            case 0:
                return onChangeFragmentContact((app.ui.binding.ContactLayoutBinding) object, fieldId);
            case 1:
                return onChangeFragmentText((app.ui.binding.TextQrBinding) object, fieldId);
            case 2:
                return onChangeFragmentBarcode((app.ui.binding.BarcodeCreateBinding) object, fieldId);
            case 3:
                return onChangeFragmentmsg((app.ui.binding.SmsBaseBinding) object, fieldId);
            case 4:
                return onChangeFragmentUrl((app.ui.binding.UrlQrBinding) object, fieldId);
            case 5:
                return onChangeFragmentEmail((app.ui.binding.EmailBinding) object, fieldId);
            case 6:
                return onChangeFragmentWifi((app.ui.binding.WifiQrBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeFragmentContact(ContactLayoutBinding FragmentContact, int fieldId) {
        // fieldId 0 is the id data binding uses for a change to the whole object; other field ids
        // are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFragmentText(TextQrBinding FragmentText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFragmentBarcode(BarcodeCreateBinding FragmentBarcode, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFragmentmsg(SmsBaseBinding Fragmentmsg, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFragmentUrl(UrlQrBinding FragmentUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFragmentEmail(EmailBinding FragmentEmail, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFragmentWifi(WifiQrBinding FragmentWifi, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Flags are cleared before the children run, so a change raised while they execute
            // stays pending for the next pass.
            mDirtyFlags = 0;
        }
        // Runs each nested binding's pending work now rather than waiting for its own scheduled
        // pass.
        executeBindingsOn(fragmentText);
        executeBindingsOn(fragmentContact);
        executeBindingsOn(fragmentUrl);
        executeBindingsOn(fragmentEmail);
        executeBindingsOn(fragmentWifi);
        executeBindingsOn(fragmentBarcode);
        executeBindingsOn(fragmentmsg);
    }
}
