// Stand-in for androidx.lifecycle ViewModel: screen state kept in a ViewModelStore; a() (obfuscated, public) clears it through onCleared().
package androidx.lifecycle;

public abstract class ViewModel {

    protected void onCleared() {
    }

    /** Obfuscated clear entry called when the store drops this view model; runs onCleared(). */
    public void a() {
        onCleared();
    }
}
