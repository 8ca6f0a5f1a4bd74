// Stand-in for AndroidX Fragment FragmentTransaction: records add/replace/remove/attach/detach/primary-navigation operations and runs them through its FragmentManager (also its back-stack record).
package androidx.fragment.app;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

public class FragmentTransaction {

    static final int OP_ADD = 1;
    static final int OP_REPLACE = 2;
    static final int OP_REMOVE = 3;
    static final int OP_SET_PRIMARY_NAV = 8;
    static final int OP_UNSET_PRIMARY_NAV = 9;
    static final int OP_SET_MAX_STATE = 10;

    static final class Op {
        int cmd;
        Fragment fragment;
        int state;
        /** For reversal: the primary navigation fragment / max state before this op ran. */
        Fragment oldFragment;
        int oldState;

        Op(int cmd, Fragment fragment) {
            this.cmd = cmd;
            this.fragment = fragment;
        }
    }

    final FragmentManager mManager;
    final ArrayList<Op> mOps = new ArrayList<>();
    boolean mAddToBackStack;
    String mName;
    int mIndex = -1;
    boolean mCommitted;
    /** The operations as executed (replace expanded), kept for popping. */
    ArrayList<Op> mExecuted;

    FragmentTransaction(FragmentManager manager) {
        mManager = manager;
    }

    @NonNull
    public FragmentTransaction add(int containerViewId, @NonNull Fragment fragment) {
        doAddOp(containerViewId, fragment, null, OP_ADD);
        return this;
    }

    @NonNull
    public FragmentTransaction add(int containerViewId, @NonNull Fragment fragment, @Nullable String tag) {
        doAddOp(containerViewId, fragment, tag, OP_ADD);
        return this;
    }

    @NonNull
    public FragmentTransaction add(@NonNull ViewGroup container, @NonNull Fragment fragment, @Nullable String tag) {
        fragment.mContainer = container;
        return add(container.getId(), fragment, tag);
    }

    @NonNull
    public FragmentTransaction replace(int containerViewId, @NonNull Fragment fragment) {
        return replace(containerViewId, fragment, null);
    }

    @NonNull
    public FragmentTransaction replace(int containerViewId, @NonNull Fragment fragment, @Nullable String tag) {
        if (containerViewId == 0) {
            throw new IllegalArgumentException("Must use non-zero containerViewId");
        }
        doAddOp(containerViewId, fragment, tag, OP_REPLACE);
        return this;
    }

    /**
     * No check is made on the fragment's class; AndroidX throws when it is anonymous, non-public
     * or a non-static member class, because such a fragment could not be recreated from saved
     * state.
     */
    private void doAddOp(int containerViewId, Fragment fragment, String tag, int cmd) {
        if (tag != null) {
            if (fragment.mTag != null && !tag.equals(fragment.mTag)) {
                throw new IllegalStateException("Can't change tag of fragment " + fragment + ": was " + fragment.mTag + " now " + tag);
            }
            fragment.mTag = tag;
        }
        if (containerViewId != 0) {
            if (fragment.mFragmentId != 0 && fragment.mFragmentId != containerViewId) {
                throw new IllegalStateException("Can't change container ID of fragment " + fragment + ": was " + fragment.mFragmentId + " now " + containerViewId);
            }
            fragment.mContainerId = fragment.mFragmentId = containerViewId;
        }
        mOps.add(new Op(cmd, fragment));
    }

    @NonNull
    public FragmentTransaction remove(@NonNull Fragment fragment) {
        mOps.add(new Op(OP_REMOVE, fragment));
        return this;
    }

    @NonNull
    public FragmentTransaction setPrimaryNavigationFragment(@Nullable Fragment fragment) {
        mOps.add(new Op(OP_SET_PRIMARY_NAV, fragment));
        return this;
    }

    /** Caps a fragment's state (used by FragmentStatePagerAdapter, in place of setMaxLifecycle). */
    FragmentTransaction setMaxState(@NonNull Fragment fragment, int state) {
        Op op = new Op(OP_SET_MAX_STATE, fragment);
        op.state = state;
        mOps.add(op);
        return this;
    }

    @NonNull
    public FragmentTransaction addToBackStack(@Nullable String name) {
        mAddToBackStack = true;
        mName = name;
        return this;
    }

    @NonNull
    public FragmentTransaction setReorderingAllowed(boolean reorderingAllowed) {
        return this;
    }

    public int commit() {
        return commitInternal();
    }

    public void commitNowAllowingStateLoss() {
        if (mAddToBackStack) {
            throw new IllegalStateException("This transaction is already being added to the back stack");
        }
        if (mCommitted) {
            throw new IllegalStateException("commit already called");
        }
        mCommitted = true;
        mManager.executeNow(this);
    }

    private int commitInternal() {
        if (mCommitted) {
            throw new IllegalStateException("commit already called");
        }
        mCommitted = true;
        mIndex = mAddToBackStack ? mManager.allocBackStackIndex() : -1;
        mManager.enqueueAction(this);
        return mIndex;
    }

    @Nullable
    public String getName() {
        return mName;
    }
}
