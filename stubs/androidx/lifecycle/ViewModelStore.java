// Stand-in for androidx.lifecycle ViewModelStore: keyed view models of one owner.
package androidx.lifecycle;

import java.util.HashMap;

public class ViewModelStore {

    private final HashMap<String, ViewModel> mMap = new HashMap<>();

    public ViewModelStore() {
    }

    /** Stores the view model under key, clearing the one it replaces. */
    public final void put(String key, ViewModel viewModel) {
        ViewModel oldViewModel = mMap.put(key, viewModel);
        if (oldViewModel != null) {
            oldViewModel.clear();
        }
    }

    public final ViewModel get(String key) {
        return mMap.get(key);
    }

    /** Clears every stored view model and empties the store. */
    public final void clear() {
        for (ViewModel vm : mMap.values()) {
            vm.clear();
        }
        mMap.clear();
    }
}
