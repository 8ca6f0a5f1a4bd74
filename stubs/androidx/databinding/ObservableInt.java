// Stand-in for androidx.databinding ObservableInt: an observable int (obf: field c = value).
package androidx.databinding;

public class ObservableInt extends BaseObservable {

    /** The value (obfuscated field name of mValue). */
    public int c;

    public ObservableInt(int value) {
        c = value;
    }

    public void set(int value) {
        if (value != c) {
            c = value;
            notifyChange();
        }
    }
}
