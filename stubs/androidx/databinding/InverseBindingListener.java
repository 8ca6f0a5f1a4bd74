// Stand-in for androidx.databinding InverseBindingListener: told when a two-way bound attribute changed.
package androidx.databinding;

public interface InverseBindingListener {
    void onChange();
}
