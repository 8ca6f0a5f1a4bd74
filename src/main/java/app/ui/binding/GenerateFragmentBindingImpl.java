/*
 * Connects the QR-generation screen's five clickable views to presenter callbacks. The constructor
 * collects views by tag and id, builds one ClickListener with its own id for each clickable view,
 * and calls invalidateAll so the first executeBindings attaches them. Clicks come back through
 * onItemClick, which reads viewModel at that moment, so a presenter set after binding is still
 * reached without rewiring. dirtyFlags is read and written under synchronized(this) and holds
 * pending work: 2 asks for listener attachment and 1 marks a viewModel change.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import app.generate.GenerateCallbacks;
import app.generate.GenerateCallbacksPresenter;
import app.ui.toggle.ClickListener;

import com.google.android.material.tabs.TabLayout;
import com.qr.scan.lens.R;

public class GenerateFragmentBindingImpl extends GenerateFragmentBinding implements ClickListener.ItemClickHandler {

    /**
     * Supplies slots 6 to 11 of the bindings array; slots 1 to 5 are not listed here and are found
     * from the views' binding tags.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.generate_title, 6);
        viewIdMap.put(R.id.tab_generate, 7);
        viewIdMap.put(R.id.viewpager_generate, 8);
        viewIdMap.put(R.id.layout_generated, 9);
        viewIdMap.put(R.id.holder_created_qr, 10);
        viewIdMap.put(R.id.created_qr, 11);
    }

    public final RelativeLayout rootLayout;

    public final View.OnClickListener shareButtonAndroidViewViewOnClickListener;

    public final View.OnClickListener secondImageAndroidViewViewOnClickListener;

    public final View.OnClickListener firstImageAndroidViewViewOnClickListener;

    public final View.OnClickListener thirdImageAndroidViewViewOnClickListener;

    public final View.OnClickListener saveButtonAndroidViewViewOnClickListener;

    public long dirtyFlags;

    public GenerateFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Twelve slots: root at 0, clickable views at 1 to 5, id-mapped views at 6 to 11.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, viewIdMap));
    }

    private GenerateFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order must match the abstract constructor; for example, slot 11 (created_qr) becomes
        // qrCodeImage and slot 10 becomes createdQrCard.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (Button) bindings[4], (ImageButton) bindings[5], (ImageView) bindings[2], (ImageView) bindings[3], (ImageView) bindings[11], (TextView) bindings[6], (CardView) bindings[10], (ConstraintLayout) bindings[9], (TabLayout) bindings[7], (ViewPager) bindings[8]);
        dirtyFlags = -1L;
        // These tags only served to locate the views in mapBindings, so they are cleared once the
        // views are held.
        iconImage.setTag(null);
        saveButton.setTag(null);
        shareButton.setTag(null);
        copyImage.setTag(null);
        printImage.setTag(null);
        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);

        // A label with no matching case in onItemClick would leave that view's clicks doing
        // nothing.
        shareButtonAndroidViewViewOnClickListener = new ClickListener(this, 5);

        secondImageAndroidViewViewOnClickListener = new ClickListener(this, 2);

        firstImageAndroidViewViewOnClickListener = new ClickListener(this, 1);

        thirdImageAndroidViewViewOnClickListener = new ClickListener(this, 3);

        saveButtonAndroidViewViewOnClickListener = new ClickListener(this, 4);

        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long previousFlag;
        synchronized (this) {
            // Snapshot and clear under the lock, so a flag raised while bindings run is kept for
            // the next pass.
            previousFlag = dirtyFlags;
            dirtyFlags = 0L;
        }
        // Example: after construction the flags are 2, 2 & 2 is non-zero and the listeners attach;
        // a later setVariable leaves 1, 1 & 2 is zero and nothing is rewired, because handlers
        // read viewModel at click time.
        if ((previousFlag & 2) != 0L) {

            this.iconImage.setOnClickListener(this.firstImageAndroidViewViewOnClickListener);

            this.saveButton.setOnClickListener(this.saveButtonAndroidViewViewOnClickListener);

            this.shareButton.setOnClickListener(this.shareButtonAndroidViewViewOnClickListener);

            this.copyImage.setOnClickListener(this.secondImageAndroidViewViewOnClickListener);

            this.printImage.setOnClickListener(this.thirdImageAndroidViewViewOnClickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true after setVariable sets bit 1, until executeBindings clears it.
            if (dirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }

        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object,
            int fieldId) {
        // The local field count is 0, so there are no observed fields to react to.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 1 is accepted; the value is cast unchecked, so a non-presenter object throws
        // ClassCastException, and any other id returns false.
        if (1 == variableId) {
            this.viewModel = (GenerateCallbacksPresenter) variable;
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            notifyPropertyChanged(1);
            super.requestRebind();
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public final void onItemClick(int __internalId, View view) {
        int d;
        // Cases match the constructor's ClickListener ids: 1 icon calls showColorPicker, 2 copy calls
        // saveQr, 3 print calls shareQr, 4 save calls addToHistory and 5 share calls generate.
        switch (__internalId) {
        case 1: {
            d = 0;
            // While viewModel is null the click is dropped.
            GenerateCallbacksPresenter VM = this.viewModel;
            d = ((VM != null) ? 1 : 0);
            // getReference() is cast to GenerateCallbacks and called directly, so it must yield a
            // non-null GenerateCallbacks whenever a presenter is set.
            if (d != 0) {

                ((GenerateCallbacks) VM.getReference()).showColorPicker();
            }
            break;
        }
        case 2: {
            d = 0;
            GenerateCallbacksPresenter VM = this.viewModel;
            d = ((VM != null) ? 1 : 0);
            if (d != 0) {

                ((GenerateCallbacks) VM.getReference()).saveQr();
            }
            break;
        }
        case 3: {
            d = 0;
            GenerateCallbacksPresenter VM = this.viewModel;
            d = ((VM != null) ? 1 : 0);
            if (d != 0) {

                ((GenerateCallbacks) VM.getReference()).shareQr();
            }
            break;
        }
        case 4: {
            d = 0;
            GenerateCallbacksPresenter VM = this.viewModel;
            d = ((VM != null) ? 1 : 0);
            if (d != 0) {

                ((GenerateCallbacks) VM.getReference()).addToHistory();
            }
            break;
        }
        case 5: {
            d = 0;
            GenerateCallbacksPresenter VM = this.viewModel;
            d = ((VM != null) ? 1 : 0);
            if (d != 0) {

                ((GenerateCallbacks) VM.getReference()).generate();
            }
            break;
        }
        }
    }

}
