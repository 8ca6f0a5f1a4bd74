// Stand-in for the androidx.databinding library R class: the id used as the view-tag key for a root's binding.
package androidx.databinding.library;

public final class R {
    public static final class id {
        /** Resource-like value: View.setTag(int, Object) rejects keys whose top byte is below 2. */
        public static int dataBinding = 0x7f0f0001;
    }
}
