// Stand-in for androidx.databinding DataBindingComponent (generated per app): holds no binding adapters here.
package androidx.databinding;

public interface DataBindingComponent {
}
