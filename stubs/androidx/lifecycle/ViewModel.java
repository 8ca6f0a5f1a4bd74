// Stand-in for androidx.lifecycle ViewModel: screen state kept in a ViewModelStore; clear() runs onCleared() when the store drops it.
package androidx.lifecycle;

public abstract class ViewModel {

    protected void onCleared() {
    }

    /**
     * Only runs onCleared(), where the library's clear() also closes the Closeable tags kept on
     * the view model.
     */
    final void clear() {
        onCleared();
    }
}
