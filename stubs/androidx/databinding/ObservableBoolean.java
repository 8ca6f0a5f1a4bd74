// Stand-in for androidx.databinding ObservableBoolean: an observable boolean (obf: field c = value, d() = notifyChange, f(boolean) = set).
package androidx.databinding;

public class ObservableBoolean extends BaseObservable {

    /** The value (obfuscated field name of mValue). */
    public boolean c;

    public ObservableBoolean(boolean value) {
        c = value;
    }

    public boolean get() {
        return c;
    }

    public void set(boolean value) {
        if (value != c) {
            c = value;
            notifyChange();
        }
    }

    /** Obfuscated name of notifyChange(). */
    public void d() {
        notifyChange();
    }

    /** Obfuscated name of set(boolean). */
    public void f(boolean value) {
        set(value);
    }
}
