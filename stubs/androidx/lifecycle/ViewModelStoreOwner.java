// Stand-in for androidx.lifecycle ViewModelStoreOwner: owns a ViewModelStore (activities, fragments).
package androidx.lifecycle;

public interface ViewModelStoreOwner {
    ViewModelStore getViewModelStore();
}
