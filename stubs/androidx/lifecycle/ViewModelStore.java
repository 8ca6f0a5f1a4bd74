// Stand-in for androidx.lifecycle ViewModelStore: keyed view models of one owner (obf: field a = the map).
package androidx.lifecycle;

import java.util.HashMap;

public class ViewModelStore {

    /** The stored view models by key (obfuscated field name of mMap). */
    public final HashMap<String, ViewModel> a = new HashMap<>();

    public ViewModelStore() {
    }

    /** Clears every stored view model and empties the store. */
    public final void clear() {
        for (ViewModel vm : a.values()) {
            vm.a();
        }
        a.clear();
    }
}
