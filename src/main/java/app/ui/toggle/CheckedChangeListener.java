/*
 * Forwards a switch change to the SettingsView referenced by the binding's view model, picking the
 * setting by the position fixed at construction: 1 sets vibrate, 2 sets open-URL, 3 sets
 * autofocus. Any other position does nothing, and a null view model drops the change.
 */
package app.ui.toggle;

import android.widget.CompoundButton;

import app.ui.binding.SettingsBinding;
import app.ui.binding.SettingsBindingBase;
import app.ui.base.BaseViewModel;
import app.settings.ui.SettingsView;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    public interface ToggleHost {
        void _internalCallbackOnCheckedChanged(int sourceId, CompoundButton callbackArg_0, boolean callbackArg_1);
    }

    public final ToggleHost host;
    public final int position;

    public CheckedChangeListener(ToggleHost host, int position) {
        this.host = host;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The host must be a SettingsBinding; any other ToggleHost makes this cast throw
        // ClassCastException.
        SettingsBindingBase binding = (SettingsBinding) this.host;
        // The position tells which settings toggle was changed
        if (this.position == 1) {
            // The result of getReference is cast to SettingsView, so the view model must reference
            // one or the cast throws.
            BaseViewModel viewModel = binding.viewModel;
            if (viewModel != null) {
                ((SettingsView) viewModel.getReference()).setVibrateEnabled(isChecked);
            }
        } else if (this.position == 2) {
            BaseViewModel viewModel = binding.viewModel;
            if (viewModel != null) {
                ((SettingsView) viewModel.getReference()).setOpenUrlEnabled(isChecked);
            }
        } else if (this.position == 3) {
            BaseViewModel viewModel = binding.viewModel;
            if (viewModel != null) {
                ((SettingsView) viewModel.getReference()).setAutofocusEnabled(isChecked);
            }
        }
    }
}
