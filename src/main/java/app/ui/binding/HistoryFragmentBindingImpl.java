/*
 * Binds the history screen to a HistoryPresenter. Three click listeners all call onItemClick with
 * a source id, which forwards to the presenter's reference as a HistoryListener: 1 calls
 * showScanned, 2 showCreated, 3 confirmDeleteAll. The presenter's toggle is observed as local
 * field 0, and executeBindings recolors appNameText and refreshText whenever the toggle, the view
 * model or everything is marked dirty. Dirty bit 0x1 means the toggle changed, 0x2 that a new view
 * model was set, 0x4 a full invalidation.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.toggle.ClickListener;
import app.history.HistoryListener;
import app.history.HistoryPresenter;
import com.qr.scan.lens.R;

public class HistoryFragmentBindingImpl extends HistoryFragmentBinding implements ClickListener.ItemClickHandler {

    /**
     * Slots for views that have ids but no binding expressions.
     */
    public static final SparseIntArray mViewsWithIds;
    /**
     * All bits set, so everything is pending until the first executeBindings.
     */
    public long mDirtyFlags = -1L;
    /**
     * Built with source id 1 and set on refreshText, so a tap calls showScanned.
     */
    public final View.OnClickListener mCallback4;
    /**
     * Built with source id 2 and set on appNameText, so a tap calls showCreated.
     */
    public final View.OnClickListener mCallback5;
    /**
     * Built with source id 3 and set on backButton, so a tap calls confirmDeleteAll.
     */
    public final View.OnClickListener mCallback3;

    static {
        mViewsWithIds = new SparseIntArray();
        mViewsWithIds.put(R.id.Top_btns, 4);
        mViewsWithIds.put(R.id.recycler_view, 5);
        mViewsWithIds.put(R.id.noResultView, 6);
    }

    public HistoryFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seven slots and no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, mViewsWithIds));
    }

    private HistoryFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, the observed toggle.
        super(bindingComponent, root, 1
                , (LinearLayout) bindings[4]
                , (TextView) bindings[2]
                , (ImageButton) bindings[3]
                , (LinearLayout) bindings[0]
                , (LinearLayout) bindings[6]
                , (RecyclerView) bindings[5]
                , (TextView) bindings[1]
        );
        // Clears the tags mapBindings used to find these views.
        this.appNameText.setTag(null);
        this.backButton.setTag(null);
        this.contentLayout.setTag(null);
        this.refreshText.setTag(null);
        // Attaches this binding to the root view so it can be found from that view later.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);

        // The number passed to each ClickListener is the source id onItemClick switches on; it
        // does not follow the field suffix.
        this.mCallback3 = new ClickListener(this, 3);
        this.mCallback4 = new ClickListener(this, 1);
        this.mCallback5 = new ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public final void onItemClick(final int sourceId, final View callbackArg_0) {
        boolean viewModelNonNull1 = false;
        switch (sourceId) {
            case 1: {
                // The view model is read at click time, so a model set after binding is used; its
                // reference must be a HistoryListener or the cast throws ClassCastException.
                HistoryPresenter viewModel = mViewModel;
                viewModelNonNull1 = (viewModel != null);
                if (viewModelNonNull1) {
                    ((HistoryListener) viewModel.getReference()).showScanned();
                }
                break;
            }
            case 2: {
                HistoryPresenter viewModel = mViewModel;
                viewModelNonNull1 = (viewModel != null);
                if (viewModelNonNull1) {
                    ((HistoryListener) viewModel.getReference()).showCreated();
                }
                break;
            }
            case 3: {
                HistoryPresenter viewModel = mViewModel;
                viewModelNonNull1 = (viewModel != null);
                if (viewModelNonNull1) {
                    ((HistoryListener) viewModel.getReference()).confirmDeleteAll();
                }
                break;
            }

        }
    }

    @Override
    public void executeBindings() {
        // Flags are copied and cleared under the lock, so changes arriving during this pass stay
        // pending for the next one.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableBoolean toggle = null;
        HistoryPresenter viewModel = mViewModel;
        // 7 covers 0x1, 0x2 and 0x4: a changed toggle, a new view model or a full invalidation all
        // need new colors.
        long toggleDirtyFlags = dirtyFlags & 7L;
        boolean toggleValue = false;
        int appNameTextColor = 0;
        int refreshTextColor;

        if (toggleDirtyFlags != 0) {

            if (viewModel != null) {
                toggle = viewModel.toggle;
            }
            // Points local field 0 at the current toggle, or at nothing, so a toggle from a
            // replaced view model is no longer observed.
            updateRegistration(0, toggle);

            if (toggle != null) {
                // A missing view model or toggle counts as false.
                toggleValue = toggle.get();
            }

            if (toggleDirtyFlags != 0) {
                if (toggleValue) {
                    dirtyFlags |= 0x10L | 0x40L;
                } else {
                    dirtyFlags |= 0x8L | 0x20L;
                }
            }

            // the two texts act as tabs: the selected one is drawn in the primary color
            refreshTextColor = toggleValue
                    ? getColorFromResource(refreshText, R.color.colorPrimary)
                    : getColorFromResource(refreshText, R.color.colorNoSelectedTab);
            // Toggle true: refreshText gets colorPrimary and appNameText colorNoSelectedTab; false
            // gives the reverse.
            appNameTextColor = toggleValue
                    ? getColorFromResource(appNameText, R.color.colorNoSelectedTab)
                    : getColorFromResource(appNameText, R.color.colorPrimary);
        } else {
            // Never applied: the color check below tests the same three bits, so colors are set
            // only in the pass that just computed them.
            refreshTextColor = 0;
        }
        // Listeners are attached only on a full invalidation, which the constructor triggers
        // through invalidateAll.
        if ((dirtyFlags & 4) != 0) {
            this.appNameText.setOnClickListener(mCallback5);
            this.backButton.setOnClickListener(mCallback3);
            this.refreshText.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 7) != 0) {
            this.appNameText.setTextColor(appNameTextColor);
            this.refreshText.setTextColor(refreshTextColor);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the full-invalidation bit, which makes executeBindings both attach listeners
            // and recolor.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelToggle1((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelToggle1(ObservableBoolean ViewModelToggle, int fieldId) {
        // ObservableBoolean reports a value change with fieldId 0; any other id is ignored.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // variable id 1 is the view model
        if (1 == variableId) {
            // The cast throws ClassCastException if the value is not a HistoryPresenter.
            this.mViewModel = (HistoryPresenter) variable;
            synchronized (this) {
                // 0x2 makes the next executeBindings read the toggle from the new model.
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(1);
            // Schedules executeBindings so the new model's toggle is applied.
            super.requestRebind();
        } else {
            variableSet = false;
        }
        return variableSet;
    }

}
