/*
 * Connects the settings screen's rows and switches to a SettingsPresenter. No view content is
 * filled from the presenter; the binding only attaches three click listeners and three
 * checked-change listeners on a full rebind. Each callback looks up the presenter at the moment of
 * the event and forwards to the SettingsView it refers to. Dirty bit 0x1 marks a new presenter and
 * 0x2 a full rebind, and only 0x2 causes any view work.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import app.ui.toggle.CheckedChangeListener;
import app.ui.toggle.ClickListener;
import app.ui.base.BaseViewModel;
import app.settings.ui.SettingsPresenter;
import app.settings.ui.SettingsView;

import com.qr.scan.lens.R;

public class SettingsBinding extends SettingsBindingBase implements ClickListener.ItemClickHandler,
    CheckedChangeListener.ToggleHost {

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static
  {
    // Slots 7 to 11 come from ids; slot 0 is the root layout, and slots 1 to 6 are the switches
    // and rows found by their binding tags, as the constructor's casts show.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.scroll_view, 7);
    sViewsWithIds.put(R.id.general, 8);
    sViewsWithIds.put(R.id.general_text, 9);
    sViewsWithIds.put(R.id.tvt_language, 10);
    sViewsWithIds.put(R.id.other_text, 11);
  }
  // views
  @NonNull
  public final RelativeLayout rootLayout;
  @NonNull
  public final LinearLayout shareRowLayout;
  // listeners
  @NonNull
  public final View.OnClickListener shareClickListener;
  @NonNull
  public final View.OnClickListener rateClickListener;
  @NonNull
  public final CompoundButton.OnCheckedChangeListener notificationChangeListener;
  @NonNull
  public final View.OnClickListener languageClickListener;
  @NonNull
  public final CompoundButton.OnCheckedChangeListener vibrationChangeListener;
  @NonNull
  public final CompoundButton.OnCheckedChangeListener soundChangeListener;

  public SettingsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
  }
  private SettingsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
    // The casts must follow SettingsBindingBase's parameter order, for example slot 8 becomes
    // languageRow and slot 6 becomes shareRow; localFieldCount is 0 since no observable is
    // tracked.
    super(bindingComponent, root, 0
      , (LinearLayout) bindings[8]
      , (TextView) bindings[9]
      , (TextView) bindings[11]
      , (LinearLayout) bindings[6]
      , (ScrollView) bindings[7]
      , (LinearLayout) bindings[5]
      , (SwitchCompat) bindings[3]
      , (SwitchCompat) bindings[2]
      , (SwitchCompat) bindings[1]
      , (TextView) bindings[10]
      );
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    // shareRowLayout is slot 4 and is held here rather than in the base class; tagging root with
    // this binding lets the library find the binding from the root view.
    this.shareRowLayout = (LinearLayout) bindings[4];
    this.shareRowLayout.setTag(null);
    this.shareRow.setTag(null);
    this.rateRow.setTag(null);
    this.notificationSwitch.setTag(null);
    this.soundSwitch.setTag(null);
    this.vibrationSwitch.setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    // listeners
    shareClickListener = new ClickListener(this, 5);
    rateClickListener = new ClickListener(this, 6);
    notificationChangeListener = new CheckedChangeListener(this, 3);
    languageClickListener = new ClickListener(this, 4);
    vibrationChangeListener = new CheckedChangeListener(this, 1);
    soundChangeListener = new CheckedChangeListener(this, 2);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Only 0x2 triggers work in executeBindings, so this is what attaches the listeners; the 0x1
      // from setVariable alone changes no view.
      mDirtyFlags = 0x2L;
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
    boolean variableSet = true;
    // Only id 1 is taken; the value is cast to SettingsPresenter, so a wrong type throws
    // ClassCastException, and other ids return false without touching the binding.
    if (1 == variableId) {
      this.viewModel = (SettingsPresenter) variable;
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      // The rebind this requests does no view work because executeBindings acts only on 0x2;
      // callbacks pick up the new presenter the next time they fire.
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
    // No observables are registered, so there is never a field change to react to.
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // The view a listener is attached to decides the SettingsView call, not the listener's name.
    // shareRowLayout triggers onLanguageClicked, shareRow triggers rateApp, and rateRow triggers
    // shareApp.
    if ((dirtyFlags & 0x2L) != 0) {
      this.shareRowLayout.setOnClickListener(languageClickListener);
      this.shareRow.setOnClickListener(rateClickListener);
      this.rateRow.setOnClickListener(shareClickListener);
      // Passing null as the last argument installs only the checked-change listener, with no
      // two-way binding; notificationSwitch gets id 3 (setAutofocusEnabled), soundSwitch id 2
      // (setOpenUrlEnabled) and vibrationSwitch id 1 (setVibrateEnabled).
      CompoundButtonBindingAdapter.setListeners(this.notificationSwitch, notificationChangeListener, null);
      CompoundButtonBindingAdapter.setListeners(this.soundSwitch, soundChangeListener, null);
      CompoundButtonBindingAdapter.setListeners(this.vibrationSwitch, vibrationChangeListener, null);
    }
  }
  // callback impls
  @Override
  public final void onItemClick(int sourceId , View callbackArg_0) {
    // Each case copies the presenter into a local before checking it, so a concurrent setVariable
    // can't null it between the check and the call; with no presenter, or for an unlisted id, the
    // click does nothing.
    switch(sourceId) {
      case 4: {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        SettingsPresenter viewModel = this.viewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            ((SettingsView) ((BaseViewModel) viewModel).getReference()).onLanguageClicked();
        }
        break;
      }
      case 5: {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        SettingsPresenter viewModel = this.viewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            ((SettingsView) ((BaseViewModel) viewModel).getReference()).shareApp();
        }
        break;
      }
      case 6: {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        SettingsPresenter viewModel = this.viewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            ((SettingsView) ((BaseViewModel) viewModel).getReference()).rateApp();
        }
        break;
      }
    }
  }
  @Override
  public final void _internalCallbackOnCheckedChanged(int sourceId , CompoundButton callbackArg_0, boolean callbackArg_1) {
    // callbackArg_1 is the switch's new checked state and is passed straight to the SettingsView
    // setter; as with clicks, a missing presenter drops the change while the switch itself keeps
    // its new state.
    switch(sourceId) {
      case 3: {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        SettingsPresenter viewModel = this.viewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            ((SettingsView) ((BaseViewModel) viewModel).getReference()).setAutofocusEnabled(callbackArg_1);
        }
        break;
      }
      case 1: {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        SettingsPresenter viewModel = this.viewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            ((SettingsView) ((BaseViewModel) viewModel).getReference()).setVibrateEnabled(callbackArg_1);
        }
        break;
      }
      case 2: {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        SettingsPresenter viewModel = this.viewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            ((SettingsView) ((BaseViewModel) viewModel).getReference()).setOpenUrlEnabled(callbackArg_1);
        }
        break;
      }
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
