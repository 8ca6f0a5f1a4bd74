/*
 * Drives the scanner screen's buttons from a ScanPresenter: two ObservableBoolean fields, loading
 * and errorFlag, pick the torch button's icon and hide or show actionButton, and four click
 * listeners forward presses to the ScanView the presenter refers to. setVariable and onFieldChange
 * only set bits in mDirtyFlags and ask for a rebind; executeBindings later takes and clears those
 * bits and updates only the views whose inputs changed. Bits 0x1 and 0x2 mean loading or errorFlag
 * changed, 0x4 means a new presenter, and 0x8 means a full rebind that also attaches the
 * listeners.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;

import app.ui.toggle.ClickListener;
import app.ui.base.BaseViewModel;
import app.scan.ui.ScanPresenter;
import app.scan.ui.ScanView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.AdView;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.qr.scan.lens.R;

public class ScannerBinding extends ScanFragmentBinding implements ClickListener.ItemClickHandler {

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static
  {
    // Id-matched views take slots 5 to 14 of the bindings array; slots 0 to 4 are left to views
    // found by their binding tags, with the root layout in slot 0.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.frame_scanner, 5);
    sViewsWithIds.put(R.id.top_btn, 6);
    sViewsWithIds.put(R.id.buyProApp, 7);
    sViewsWithIds.put(R.id.line2, 8);
    sViewsWithIds.put(R.id.line1, 9);
    sViewsWithIds.put(R.id.zoom_container, 10);
    sViewsWithIds.put(R.id.zoomout_icon, 11);
    sViewsWithIds.put(R.id.zoom_seekbar, 12);
    sViewsWithIds.put(R.id.zoomin_icon, 13);
    sViewsWithIds.put(R.id.banner_view, 14);
  }
  // views
  @NonNull
  public final RelativeLayout rootLayout;
  // listeners
  @Nullable
  public final View.OnClickListener zoomInListener;
  @Nullable
  public final View.OnClickListener zoomOutListener;
  @Nullable
  public final View.OnClickListener resetZoomListener;
  @Nullable
  public final View.OnClickListener flashListener;

  public ScannerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
  }

  private ScannerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // localFieldCount is 2 because two observables are tracked: local field 0 for loading and 1
    // for errorFlag, the same ids that updateRegistration and onFieldChange use.
    super(bindingComponent, root, 2,
            (Button) bindings[4], (AdView) bindings[14], (LottieAnimationView) bindings[7],
            (ImageView) bindings[2], (ImageView) bindings[1], (DecoratedBarcodeView) bindings[5],
            (ImageView) bindings[3], (LinearLayout) bindings[9], (LinearLayout) bindings[8],
            (RelativeLayout) bindings[6], (LinearLayout) bindings[10], (SeekBar) bindings[12],
            (ImageView) bindings[13], (ImageView) bindings[11]);
    this.actionButton.setTag(null);
    this.flashButton.setTag(null);
    this.torchButton.setTag(null);
    this.galleryButton.setTag(null);
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    // listeners
    zoomInListener = new ClickListener(this, 4);
    zoomOutListener = new ClickListener(this, 2);
    resetZoomListener = new ClickListener(this, 3);
    flashListener = new ClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Setting only 0x8 is enough for a full rebind, because 0x8 is included in every mask
      // executeBindings tests (0xd, 0xe and the listener check).
      mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Only id 1 is accepted; the value is cast to ScanPresenter, so another type throws
    // ClassCastException, while null is allowed and makes both flags read as false on the next
    // pass.
    boolean variableSet = true;
    if (1 == variableId) {
      this.mViewModel = (ScanPresenter) variable;
      synchronized(this) {
        // 0x4 falls in both 0xd and 0xe, so a new presenter refreshes the torch icon and
        // actionButton visibility and re-registers both observables, but leaves the listeners
        // alone because 0x8 is not set.
        mDirtyFlags |= 0x4L;
      }
      notifyPropertyChanged(1);
      super.requestRebind();
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 : {
        ObservableBoolean viewModelRetryFlag = (ObservableBoolean) object;
        // Only fieldId 0 counts as a change of the flag; returning true tells the library this
        // binding needs a rebind, while false leaves it untouched.
        if (fieldId == 0) {
          synchronized(this) {
            mDirtyFlags |= 0x1L;
          }
          return true;
        }
        return false;
      }
      case 1 : {
        ObservableBoolean viewModelErrorFlag = (ObservableBoolean) object;
        if (fieldId == 0) {
          synchronized(this) {
            mDirtyFlags |= 0x2L;
          }
          return true;
        }
        return false;
      }
    }
    return false;
  }

  @Override
  public void executeBindings() {
    // Bits are copied and cleared under the lock, so a change that lands while views are being
    // updated sets fresh bits for the next pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int ViewModelErrorFlagViewVISIBILITYGONEViewVISIBLE = 0;
    Drawable torchButtonAndroidDrawableic_flash_offAndroidDrawableic_flash_on = null;
    ScanPresenter viewModel = this.mViewModel;

    if ((dirtyFlags & 0xfL) != 0) {
      // 0xd is 0x1|0x4|0x8: the torch icon is recomputed when loading changed, the presenter
      // changed or a full rebind was asked; for example, dirtyFlags of 0x2 skips this block.
      if ((dirtyFlags & 0xdL) != 0) {
        ObservableBoolean viewModelRetryFlagObservable = viewModel != null ? viewModel.loading : null;
        // updateRegistration moves the listener for local field 0 onto the current loading
        // observable and drops the one on a replaced presenter's field; with a null presenter it
        // leaves nothing registered.
        updateRegistration(0, viewModelRetryFlagObservable);
        // read viewModel.loading (the torch state)
        boolean viewModelRetryFlag = viewModelRetryFlagObservable != null ? viewModelRetryFlagObservable.get() : false;
        if(viewModelRetryFlag) {
              // Bits 0x10 to 0x80 only record which branch was taken in the local copy; they are
              // never written back to mDirtyFlags.
              dirtyFlags |= 0x20L;
        }
        else {
              dirtyFlags |= 0x10L;
        }

        // read viewModelRetryFlag ? @drawable/ic_flash_off : @drawable/ic_flash_on
        torchButtonAndroidDrawableic_flash_offAndroidDrawableic_flash_on = AppCompatResources.getDrawable(
            this.torchButton.getContext(), viewModelRetryFlag ? R.drawable.ic_flash_off : R.drawable.ic_flash_on);
      }
      // 0xe is 0x2|0x4|0x8, so an errorFlag change alone, dirtyFlags 0x2, updates only
      // actionButton's visibility.
      if ((dirtyFlags & 0xeL) != 0) {
        ObservableBoolean viewModelErrorFlagObservable = viewModel != null ? viewModel.errorFlag : null;
        updateRegistration(1, viewModelErrorFlagObservable);
        // read viewModelErrorFlag
        boolean viewModelErrorFlag = viewModelErrorFlagObservable != null ? viewModelErrorFlagObservable.get() : false;
        if(viewModelErrorFlag) {
              dirtyFlags |= 0x80L;
        }
        else {
              dirtyFlags |= 0x40L;
        }

        // read viewModelErrorFlag ? View.GONE : View.VISIBLE
        ViewModelErrorFlagViewVISIBILITYGONEViewVISIBLE = ((viewModelErrorFlag) ? (View.GONE) : (View.VISIBLE));
      }
    }
    // Listeners never change after construction, so they are attached only on a full rebind.
    // Wiring: actionButton goes to id 4 (requestCameraPermission), flashButton to id 2 (switchCamera),
    // torchButton to id 1 (toggleTorch), galleryButton to id 3 (onGalleryClicked).
    if ((dirtyFlags & 0x8L) != 0) {
      this.actionButton.setOnClickListener(zoomInListener);
      this.flashButton.setOnClickListener(zoomOutListener);
      this.torchButton.setOnClickListener(flashListener);
      this.galleryButton.setOnClickListener(resetZoomListener);
    }
    // Applied under the same 0xe mask as the computation, so the default 0 (View.VISIBLE) is never
    // written by a pass that skipped that block.
    if ((dirtyFlags & 0xeL) != 0) {
      this.actionButton.setVisibility(ViewModelErrorFlagViewVISIBILITYGONEViewVISIBLE);
    }
    if ((dirtyFlags & 0xdL) != 0) {
      this.torchButton.setImageDrawable(torchButtonAndroidDrawableic_flash_offAndroidDrawableic_flash_on);
    }
  }
  // callback impls
  @Override
  public final void onItemClick(int sourceId , View callbackArg_0) {
    // localize variables for thread safety
    // viewModel
    ScanPresenter viewModel = this.mViewModel;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;

    // The presenter is read once into a local before the switch, so a concurrent setVariable can't
    // swap it between the null check and the call; with no presenter a click does nothing, and an
    // unknown source id is ignored.
    switch(sourceId) {
      case 4: {
        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            ((ScanView) ((BaseViewModel) viewModel).getReference()).requestCameraPermission();
        }
        break;
      }
      case 2: {
        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            ((ScanView) ((BaseViewModel) viewModel).getReference()).switchCamera();
        }
        break;
      }
      case 3: {
        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            ((ScanView) ((BaseViewModel) viewModel).getReference()).onGalleryClicked();
        }
        break;
      }
      case 1: {
        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            ((ScanView) ((BaseViewModel) viewModel).getReference()).toggleTorch();
        }
        break;
      }
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
