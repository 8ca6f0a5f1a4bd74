/*
 * Holds final references to the ten views of the settings layout, plus a public viewModel field
 * that the binding code sets and reads when dispatching events. The constructor passes the binding
 * component, root and local field count to ViewDataBinding, then stores each view in its field.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SettingsBindingBase extends ViewDataBinding {

  @NonNull
  public final android.widget.LinearLayout languageRow;
  @NonNull
  public final android.widget.TextView generalText;
  @NonNull
  public final android.widget.TextView otherText;
  @NonNull
  public final android.widget.LinearLayout shareRow;
  @NonNull
  public final android.widget.ScrollView scrollView;
  @NonNull
  public final android.widget.LinearLayout rateRow;
  @NonNull
  public final androidx.appcompat.widget.SwitchCompat notificationSwitch;
  @NonNull
  public final androidx.appcompat.widget.SwitchCompat soundSwitch;
  @NonNull
  public final androidx.appcompat.widget.SwitchCompat vibrationSwitch;
  @NonNull
  public final android.widget.TextView languageValue;

  // variables
  public app.settings.ui.SettingsPresenter viewModel;

  /**
   * Views must be passed in this parameter order; several share a type (three TextViews, three
   * LinearLayouts, three SwitchCompats), so a swapped argument still compiles but lands in the
   * wrong field.
   */
  public SettingsBindingBase(Object bindingComponent, View root,
        int localFieldCount, android.widget.LinearLayout languageRow, android.widget.TextView generalText,
        android.widget.TextView otherText, android.widget.LinearLayout shareRow,
        android.widget.ScrollView scrollView, android.widget.LinearLayout rateRow,
        androidx.appcompat.widget.SwitchCompat notificationSwitch,
        androidx.appcompat.widget.SwitchCompat soundSwitch,
        androidx.appcompat.widget.SwitchCompat vibrationSwitch,
        android.widget.TextView languageValue) {
    // No null check follows, so a null argument leaves its field null despite the NonNull
    // annotation.
    super(bindingComponent, root, localFieldCount);
    this.languageRow = languageRow;
    this.generalText = generalText;
    this.otherText = otherText;
    this.shareRow = shareRow;
    this.scrollView = scrollView;
    this.rateRow = rateRow;
    this.notificationSwitch = notificationSwitch;
    this.soundSwitch = soundSwitch;
    this.vibrationSwitch = vibrationSwitch;
    this.languageValue = languageValue;
  }
}
