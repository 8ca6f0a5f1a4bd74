/*
 * Binds the scan-result screen. It gathers 34 views into slots, wires sixteen of them to numbered
 * click listeners, embeds a CheckSafeBinding, and turns each click into one ResultView action. The
 * presenter arrives through setVariable and is kept in viewModel; onItemClick reads it and calls
 * the view returned by getReference(). dirtyFlags tracks pending work, and every invalidate,
 * pending check and rebind also reaches the embedded check-safe binding. Clicks that arrive before
 * a presenter is set do nothing.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.result.ResultPresenter;
import app.result.ResultView;
import app.ui.base.BaseViewModel;
import app.ui.toggle.ClickListener;

public class ScanResultBinding extends ContentBindingBase implements ClickListener.ItemClickHandler {

    /**
     * 34 slots in total: 0 to 17 for views found by tag, 18 for the embedded check-safe layout,
     * and 19 to 33 for views found by id.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDE_MAP =
            new ViewDataBinding.IncludedLayouts(34);
    public static final SparseIntArray VIEW_ID_MAP;

    static {
        // The view in slot 2 (layoutContent) contains the include_check_safe layout, and that
        // layout's binding is stored in slot 18 of the same array.
        INCLUDE_MAP.setIncludes(2, new String[]{"include_check_safe"}, new int[]{18},
                new int[]{com.qr.scan.lens.R.layout.include_check_safe});
        // Ids take only slots 19 to 33, so they never collide with the tagged slots 0 to 17 or
        // with include slot 18.
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(com.qr.scan.lens.R.id.title_result, 19);
        VIEW_ID_MAP.put(com.qr.scan.lens.R.id.layoutMain, 20);
        VIEW_ID_MAP.put(com.qr.scan.lens.R.id.resultIcon, 21);
        VIEW_ID_MAP.put(com.qr.scan.lens.R.id.scanned_result_tile, 22);
        VIEW_ID_MAP.put(com.qr.scan.lens.R.id.scanned_result_time, 23);
        VIEW_ID_MAP.put(com.qr.scan.lens.R.id.result, 24);
        VIEW_ID_MAP.put(com.qr.scan.lens.R.id.layout_action, 25);
        VIEW_ID_MAP.put(com.qr.scan.lens.R.id.fr_ads, 26);
        VIEW_ID_MAP.put(com.qr.scan.lens.R.id.capturedQr, 27);
        VIEW_ID_MAP.put(com.qr.scan.lens.R.id.action_fab, 28);
        VIEW_ID_MAP.put(com.qr.scan.lens.R.id.icon_fab, 29);
        VIEW_ID_MAP.put(com.qr.scan.lens.R.id.layout_generated, 30);
        VIEW_ID_MAP.put(com.qr.scan.lens.R.id.holder_created_qr, 31);
        VIEW_ID_MAP.put(com.qr.scan.lens.R.id.created_qr, 32);
        VIEW_ID_MAP.put(com.qr.scan.lens.R.id.frame_content, 33);
    }

    public final RelativeLayout rootLayout;
    /**
     * Owned by this binding: invalidation, pending checks and rebinds are all passed on to it.
     */
    public final CheckSafeBinding includedCheckSafe;
    public final LinearLayout layoutContent;
    /**
     * Each listener carries one number from 1 to 16, matching the cases in onItemClick. The fields
     * are final and created once, so each full rebind reattaches the same objects.
     */
    public final View.OnClickListener clickListener12;
    public final View.OnClickListener clickListener8;
    public final View.OnClickListener clickListener4;
    public final View.OnClickListener clickListener15;
    public final View.OnClickListener clickListener1;
    public final View.OnClickListener clickListener13;
    public final View.OnClickListener clickListener9;
    public final View.OnClickListener clickListener16;
    public final View.OnClickListener clickListener2;
    public final View.OnClickListener clickListener10;
    public final View.OnClickListener clickListener6;
    public final View.OnClickListener clickListener14;
    public final View.OnClickListener clickListener5;
    public final View.OnClickListener clickListener11;
    public final View.OnClickListener clickListener7;
    public final View.OnClickListener clickListener3;
    // bit 0: presenter changed, bit 1: full rebind
    public long dirtyFlags = -1L;

    public ScanResultBinding(androidx.databinding.DataBindingComponent dataBindingComponent, View root) {
        // mapBindings walks the root and fills the 34-slot array from both maps, including the
        // included binding in slot 18.
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 34, INCLUDE_MAP, VIEW_ID_MAP));
    }

    private ScanResultBinding(androidx.databinding.DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        // Slots are passed in the order ContentBindingBase's constructor expects, not in slot
        // order. For example, slot 9 comes first and slot 1 third.
        super(dataBindingComponent, root, 0
                , (LinearLayout) bindings[9]
                , (LinearLayout) bindings[10]
                , (ImageView) bindings[1]
                , (LinearLayout) bindings[12]
                , (LinearLayout) bindings[8]
                , (LinearLayout) bindings[4]
                , (LinearLayout) bindings[5]
                , (ConstraintLayout) bindings[28]
                , (LinearLayout) bindings[6]
                , (Button) bindings[15]
                , (Button) bindings[14]
                , (LinearLayout) bindings[16]
                , (LinearLayout) bindings[7]
                , (LinearLayout) bindings[11]
                , (LinearLayout) bindings[13]
                , (LinearLayout) bindings[3]
                , (LinearLayout) bindings[17]
                , (ImageView) bindings[27]
                , (ImageView) bindings[32]
                , (FrameLayout) bindings[26]
                , (FrameLayout) bindings[33]
                , (CardView) bindings[31]
                , (ImageView) bindings[29]
                , (LinearLayout) bindings[25]
                , (ConstraintLayout) bindings[30]
                , (ScrollView) bindings[20]
                , (TextView) bindings[24]
                , (ImageView) bindings[21]
                , (TextView) bindings[22]
                , (TextView) bindings[23]
                , (TextView) bindings[19]
        );
        // These setTag(null) calls act on base-class fields set by the super call above, so they
        // must stay after it.
        this.headerLayout.setTag(null);
        this.contentLayout.setTag(null);
        this.iconImage.setTag(null);
        this.itemLayoutA.setTag(null);
        this.itemLayoutB.setTag(null);
        this.itemLayoutC.setTag(null);
        this.itemLayoutD.setTag(null);
        this.itemLayoutE.setTag(null);
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.sectionLayoutA.setTag(null);
        this.sectionLayoutB.setTag(null);
        this.sectionLayoutC.setTag(null);
        this.sectionLayoutD.setTag(null);
        this.sectionLayoutE.setTag(null);
        this.sectionLayoutF.setTag(null);
        // The root and the content container are not base-class fields, so they are read here from
        // slots 0 and 2.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.layoutContent = (LinearLayout) bindings[2];
        this.layoutContent.setTag(null);
        // executeBindings(), hasPendingBindings() and invalidateAll() use this field without a null
        // check, so the layout is expected to fill slot 18.
        this.includedCheckSafe = (CheckSafeBinding) bindings[18];
        // Makes this binding the container of the check-safe binding, so a rebind that the
        // included binding requests is handled through this one.
        setContainedBinding(this.includedCheckSafe);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // These listeners must exist before invalidateAll() below. The full-rebind flag it sets makes
        // executeBindings() attach these fields, and a null field would attach nothing.
        this.clickListener12 = new ClickListener(this, 12);
        this.clickListener8 = new ClickListener(this, 8);
        this.clickListener4 = new ClickListener(this, 4);
        this.clickListener15 = new ClickListener(this, 15);
        this.clickListener1 = new ClickListener(this, 1);
        this.clickListener13 = new ClickListener(this, 13);
        this.clickListener9 = new ClickListener(this, 9);
        this.clickListener16 = new ClickListener(this, 16);
        this.clickListener2 = new ClickListener(this, 2);
        this.clickListener10 = new ClickListener(this, 10);
        this.clickListener6 = new ClickListener(this, 6);
        this.clickListener14 = new ClickListener(this, 14);
        this.clickListener5 = new ClickListener(this, 5);
        this.clickListener11 = new ClickListener(this, 11);
        this.clickListener7 = new ClickListener(this, 7);
        this.clickListener3 = new ClickListener(this, 3);
        // Sets only the full-rebind bit, invalidates the included binding as well, and schedules
        // the first executeBindings pass.
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are copied and cleared under the lock, and the work below runs on the copy. A
            // setVariable call during the pass therefore leaves its bit for the next pass instead
            // of losing it.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // click listeners are only attached on a full rebind
        if ((dirtyFlags & 0x2L) != 0) {
            // Views and ids are not paired in order. For example, headerLayout gets id 8, which
            // callbackClick turns into addContact.
            this.headerLayout.setOnClickListener(this.clickListener8);
            // Each view gets a listener with a different number. For example, contentLayout uses 9
            // (addEmailContact) and iconImage uses 1 (goBack).
            this.contentLayout.setOnClickListener(this.clickListener9);
            this.iconImage.setOnClickListener(this.clickListener1);
            this.itemLayoutA.setOnClickListener(this.clickListener11);
            this.itemLayoutB.setOnClickListener(this.clickListener7);
            this.itemLayoutC.setOnClickListener(this.clickListener3);
            this.itemLayoutD.setOnClickListener(this.clickListener4);
            this.itemLayoutE.setOnClickListener(this.clickListener5);
            // primaryButton maps to 14 (hideActions) and secondaryButton to 13 (saveQr).
            this.primaryButton.setOnClickListener(this.clickListener14);
            this.secondaryButton.setOnClickListener(this.clickListener13);
            this.sectionLayoutA.setOnClickListener(this.clickListener15);
            this.sectionLayoutB.setOnClickListener(this.clickListener6);
            this.sectionLayoutC.setOnClickListener(this.clickListener10);
            this.sectionLayoutD.setOnClickListener(this.clickListener12);
            this.sectionLayoutE.setOnClickListener(this.clickListener2);
            // sectionLayoutF takes 16 (showActions), the last case in onItemClick.
            this.sectionLayoutF.setOnClickListener(this.clickListener16);
        }
        // Runs on every pass, whatever the flags, so pending work in the check-safe binding is
        // flushed together with this one.
        executeBindingsOn(this.includedCheckSafe);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts, including bit 0 when setVariable alone ran.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Checked outside the lock. The included binding reads its own flags, so this binding
        // reports pending work even when its own flags are clear.
        if (includedCheckSafe.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending bit 0 from setVariable is replaced by the
            // full-rebind bit.
            dirtyFlags = 0x2L;
        }
        // Invalidated before requestRebind, so the scheduled pass also finds the included binding
        // dirty when executeBindingsOn reaches it.
        this.includedCheckSafe.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never requests a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 1 is accepted; any other id returns false and changes nothing.
        boolean variableSet = true;
        if (1 == variableId) {
            // The cast throws ClassCastException if the value is not a ResultPresenter. A null
            // value passes and disables clicks until a presenter is set.
            this.viewModel = (ResultPresenter) variable;
            synchronized (this) {
                // ORed in, so a pending full rebind (bit 1) is kept.
                dirtyFlags |= 0x1L;
            }
            // Tells property listeners that id 1 changed before the rebind is scheduled.
            notifyPropertyChanged(1);
            super.requestRebind();
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void onItemClick(int sourceId, View view) {
        // Read once into a local, so each check and call within a case uses the same presenter
        // even if setVariable replaces it meanwhile.
        BaseViewModel ViewModel = this.viewModel;

        // Values 1 to 16 each call one ResultView method; any other sourceId does nothing.
        switch (sourceId) {
            case 1: {
                // getReference() must return a ResultView, because the cast and the call assume a
                // non-null view of that type.
                if (ViewModel != null) {
                    ((ResultView) ViewModel.getReference()).goBack();
                }
                break;
            }

            // Reached from sectionLayoutE.
            case 2: {
                if (ViewModel != null) {
                    ((ResultView) ViewModel.getReference()).shareQr();
                }
                break;
            }

            // Reached from itemLayoutC.
            case 3: {
                if (ViewModel != null) {
                    ((ResultView) ViewModel.getReference()).copyText();
                }
                break;
            }

            // Reached from itemLayoutD.
            case 4: {
                if (ViewModel != null) {
                    ((ResultView) ViewModel.getReference()).copyWifiPassword();
                }
                break;
            }

            // Reached from itemLayoutE.
            case 5: {
                if (ViewModel != null) {
                    ((ResultView) ViewModel.getReference()).visitLink();
                }
                break;
            }

            // Reached from sectionLayoutB.
            case 6: {
                if (ViewModel != null) {
                    ((ResultView) ViewModel.getReference()).searchWeb();
                }
                break;
            }

            // Reached from itemLayoutB.
            case 7: {
                if (ViewModel != null) {
                    ((ResultView) ViewModel.getReference()).connectWifi();
                }
                break;
            }

            case 8: {
                if (ViewModel != null) {
                    ((ResultView) ViewModel.getReference()).addContact();
                }
                break;
            }

            case 9: {
                if (ViewModel != null) {
                    ((ResultView) ViewModel.getReference()).addEmailContact();
                }
                break;
            }

            // Reached from sectionLayoutC.
            case 10: {
                if (ViewModel != null) {
                    ((ResultView) ViewModel.getReference()).sendEmail();
                }
                break;
            }

            // Reached from itemLayoutA.
            case 11: {
                if (ViewModel != null) {
                    ((ResultView) ViewModel.getReference()).callNumber();
                }
                break;
            }

            // Reached from sectionLayoutD.
            case 12: {
                if (ViewModel != null) {
                    ((ResultView) ViewModel.getReference()).sendSms();
                }
                break;
            }

            case 13: {
                if (ViewModel != null) {
                    ((ResultView) ViewModel.getReference()).saveQr();
                }
                break;
            }

            case 14: {
                if (ViewModel != null) {
                    ((ResultView) ViewModel.getReference()).hideActions();
                }
                break;
            }

            // Reached from sectionLayoutA.
            case 15: {
                if (ViewModel != null) {
                    ((ResultView) ViewModel.getReference()).scanAgain();
                }
                break;
            }

            case 16: {
                if (ViewModel != null) {
                    ((ResultView) ViewModel.getReference()).showActions();
                }
                break;
            }

            // Unknown ids, including 0, are ignored.
            default:
                break;
        }
    }
}
