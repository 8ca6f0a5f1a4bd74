// Stand-in for AndroidX Fragment FragmentManager: holds a host's (activity or parent fragment) fragments, runs transactions and a back stack, moves fragments through their lifecycle and puts their views into the container views.
package androidx.fragment.app;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * This stub runs no animations or transitions and passes no saved state, so a recreated host
 * always starts its fragments fresh; AndroidX keeps and restores fragment state across recreation.
 */
public class FragmentManager {

    public static final int POP_BACK_STACK_INCLUSIVE = 1;

    public interface OnBackStackChangedListener {
        void onBackStackChanged();
    }

    final ArrayList<Fragment> mAdded = new ArrayList<>();
    final ArrayList<Fragment> mActive = new ArrayList<>();
    final ArrayList<FragmentTransaction> mBackStack = new ArrayList<>();
    final ArrayList<Runnable> mPendingActions = new ArrayList<>();
    final ArrayList<OnBackStackChangedListener> mBackStackListeners = new ArrayList<>();
    FragmentActivity mHost;
    Fragment mParent;
    Fragment mPrimaryNav;
    int mCurState = Fragment.INITIALIZING;
    int mNextIndex;
    boolean mStateSaved;
    boolean mExecuting;
    private Handler mHandler;
    private final Runnable mExecCommit = new Runnable() {
        @Override
        public void run() {
            execPendingActions();
        }
    };

    FragmentManager() {
    }

    void attachController(FragmentActivity host, Fragment parent) {
        mHost = host;
        mParent = parent;
    }

    // ---- public API ----

    @NonNull
    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    @Nullable
    public Fragment findFragmentById(int id) {
        for (int i = mAdded.size() - 1; i >= 0; i--) {
            Fragment f = mAdded.get(i);
            if (f.mFragmentId == id) {
                return f;
            }
        }
        for (int i = mActive.size() - 1; i >= 0; i--) {
            Fragment f = mActive.get(i);
            if (f.mFragmentId == id) {
                return f;
            }
        }
        return null;
    }

    @Nullable
    public Fragment findFragmentByTag(@Nullable String tag) {
        if (tag == null) {
            return null;
        }
        for (int i = mAdded.size() - 1; i >= 0; i--) {
            Fragment f = mAdded.get(i);
            if (tag.equals(f.mTag)) {
                return f;
            }
        }
        for (int i = mActive.size() - 1; i >= 0; i--) {
            Fragment f = mActive.get(i);
            if (tag.equals(f.mTag)) {
                return f;
            }
        }
        return null;
    }

    @NonNull
    public List<Fragment> getFragments() {
        return Collections.unmodifiableList(new ArrayList<>(mAdded));
    }

    @Nullable
    public Fragment getPrimaryNavigationFragment() {
        return mPrimaryNav;
    }

    public int getBackStackEntryCount() {
        return mBackStack.size();
    }

    public void addOnBackStackChangedListener(@NonNull OnBackStackChangedListener listener) {
        mBackStackListeners.add(listener);
    }

    public void popBackStack(@Nullable final String name, final int flags) {
        enqueuePop(name, -1, flags);
    }

    public boolean popBackStackImmediate() {
        execPendingActions();
        if (mPrimaryNav != null && mPrimaryNav.mHost != null
                && mPrimaryNav.mChildFragmentManager.popBackStackImmediate()) {
            return true;
        }
        return popBackStackState(null, -1, 0);
    }

    /**
     * Only mStateSaved is reported here, and dispatchStop does not set it; AndroidX also returns
     * true once the host has been stopped.
     */
    public boolean isStateSaved() {
        return mStateSaved;
    }

    // ---- pending actions ----

    int allocBackStackIndex() {
        return mNextIndex++;
    }

    void enqueueAction(final FragmentTransaction transaction) {
        enqueue(new Runnable() {
            @Override
            public void run() {
                executeTransaction(transaction);
            }
        });
    }

    private void enqueuePop(final String name, final int id, final int flags) {
        enqueue(new Runnable() {
            @Override
            public void run() {
                popBackStackState(name, id, flags);
            }
        });
    }

    /**
     * Neither mStateSaved nor the calling thread is checked, so commit and popBackStack after
     * onSaveInstanceState are queued as usual; AndroidX throws IllegalStateException for both.
     */
    private void enqueue(Runnable action) {
        mPendingActions.add(action);
        if (mPendingActions.size() == 1) {
            if (mHandler == null) {
                mHandler = new Handler(Looper.getMainLooper());
            }
            mHandler.post(mExecCommit);
        }
    }

    /**
     * A nested call while actions run, or a call with no host, just returns false here; AndroidX
     * throws IllegalStateException in both cases: already executing transactions, or not attached
     * to a host or already destroyed.
     */
    boolean execPendingActions() {
        if (mExecuting || mHost == null) {
            return false;
        }
        boolean didSomething = false;
        mExecuting = true;
        try {
            while (!mPendingActions.isEmpty()) {
                ArrayList<Runnable> actions = new ArrayList<>(mPendingActions);
                mPendingActions.clear();
                for (Runnable action : actions) {
                    action.run();
                    didSomething = true;
                }
            }
        } finally {
            mExecuting = false;
        }
        return didSomething;
    }

    /**
     * Nesting is allowed here, so commitNowAllowingStateLoss may run inside another transaction;
     * AndroidX's commitNow throws when the manager is already executing transactions.
     */
    void executeNow(FragmentTransaction transaction) {
        boolean wasExecuting = mExecuting;
        mExecuting = true;
        try {
            executeTransaction(transaction);
        } finally {
            mExecuting = wasExecuting;
        }
    }

    // ---- transactions ----

    private void executeTransaction(FragmentTransaction t) {
        boolean toBackStack = t.mAddToBackStack;
        ArrayList<FragmentTransaction.Op> executed = new ArrayList<>();
        for (FragmentTransaction.Op op : t.mOps) {
            Fragment f = op.fragment;
            switch (op.cmd) {
                case FragmentTransaction.OP_REPLACE: {
                    boolean alreadyAdded = false;
                    for (int i = mAdded.size() - 1; i >= 0; i--) {
                        Fragment old = mAdded.get(i);
                        if (old.mContainerId != f.mContainerId) {
                            continue;
                        }
                        if (old == f) {
                            alreadyAdded = true;
                            continue;
                        }
                        if (old == mPrimaryNav) {
                            FragmentTransaction.Op unset = new FragmentTransaction.Op(FragmentTransaction.OP_UNSET_PRIMARY_NAV, old);
                            executed.add(unset);
                            mPrimaryNav = null;
                        }
                        FragmentTransaction.Op remove = new FragmentTransaction.Op(FragmentTransaction.OP_REMOVE, old);
                        run(remove, toBackStack, executed);
                    }
                    if (!alreadyAdded) {
                        run(new FragmentTransaction.Op(FragmentTransaction.OP_ADD, f), toBackStack, executed);
                    }
                    break;
                }
                default:
                    run(op, toBackStack, executed);
                    break;
            }
        }
        t.mExecuted = executed;
        if (toBackStack) {
            mBackStack.add(t);
            reportBackStackChanged();
        }
    }

    private void run(FragmentTransaction.Op op, boolean toBackStack, ArrayList<FragmentTransaction.Op> executed) {
        Fragment f = op.fragment;
        if (toBackStack && f != null) {
            f.mBackStackNesting++;
        }
        executed.add(op);
        switch (op.cmd) {
            case FragmentTransaction.OP_ADD:
                addFragment(f);
                break;
            case FragmentTransaction.OP_REMOVE:
                removeFragment(f);
                break;
            case FragmentTransaction.OP_SET_PRIMARY_NAV:
                op.oldFragment = mPrimaryNav;
                mPrimaryNav = f;
                return;
            case FragmentTransaction.OP_UNSET_PRIMARY_NAV:
                mPrimaryNav = null;
                return;
            case FragmentTransaction.OP_SET_MAX_STATE:
                op.oldState = f.mMaxState;
                f.mMaxState = op.state;
                break;
            default:
                break;
        }
        moveToExpectedState(f);
    }

    private void popTransaction(FragmentTransaction t) {
        ArrayList<FragmentTransaction.Op> ops = t.mExecuted != null ? t.mExecuted : new ArrayList<FragmentTransaction.Op>();
        for (FragmentTransaction.Op op : ops) {
            if (op.fragment != null && op.fragment.mBackStackNesting > 0) {
                op.fragment.mBackStackNesting--;
            }
        }
        for (int i = ops.size() - 1; i >= 0; i--) {
            FragmentTransaction.Op op = ops.get(i);
            Fragment f = op.fragment;
            switch (op.cmd) {
                case FragmentTransaction.OP_ADD:
                    removeFragment(f);
                    break;
                case FragmentTransaction.OP_REMOVE:
                    addFragment(f);
                    break;
                case FragmentTransaction.OP_SET_PRIMARY_NAV:
                    mPrimaryNav = op.oldFragment;
                    continue;
                case FragmentTransaction.OP_UNSET_PRIMARY_NAV:
                    mPrimaryNav = f;
                    continue;
                case FragmentTransaction.OP_SET_MAX_STATE:
                    f.mMaxState = op.oldState;
                    break;
                default:
                    break;
            }
            moveToExpectedState(f);
        }
        // Fragments only kept for this record (removed, no longer on the back stack) go away.
        for (FragmentTransaction.Op op : ops) {
            if (op.fragment != null) {
                moveToExpectedState(op.fragment);
            }
        }
    }

    boolean popBackStackState(String name, int id, int flags) {
        if (mBackStack.isEmpty()) {
            return false;
        }
        int last = mBackStack.size() - 1;
        int index;
        if (name == null && id < 0 && (flags & POP_BACK_STACK_INCLUSIVE) == 0) {
            index = last - 1;
        } else {
            index = last;
            while (index >= 0) {
                FragmentTransaction t = mBackStack.get(index);
                if ((name != null && name.equals(t.getName())) || (id >= 0 && id == t.mIndex)) {
                    break;
                }
                index--;
            }
            if (index < 0) {
                return false;
            }
            if ((flags & POP_BACK_STACK_INCLUSIVE) != 0) {
                index--;
                while (index >= 0) {
                    FragmentTransaction t = mBackStack.get(index);
                    if ((name != null && name.equals(t.getName())) || (id >= 0 && id == t.mIndex)) {
                        index--;
                    } else {
                        break;
                    }
                }
            }
        }
        if (index == last) {
            return false;
        }
        for (int i = last; i > index; i--) {
            popTransaction(mBackStack.remove(i));
        }
        reportBackStackChanged();
        return true;
    }

    private void reportBackStackChanged() {
        for (OnBackStackChangedListener listener : new ArrayList<>(mBackStackListeners)) {
            listener.onBackStackChanged();
        }
    }

    private void addFragment(Fragment f) {
        if (mAdded.contains(f)) {
            throw new IllegalStateException("Fragment already added: " + f);
        }
        if (!mActive.contains(f)) {
            mActive.add(f);
        }
        f.mRemoving = false;
        mAdded.add(f);
        f.mAdded = true;
    }

    private void removeFragment(Fragment f) {
        mAdded.remove(f);
        f.mAdded = false;
        f.mRemoving = true;
    }

    // ---- lifecycle ----

    int computeExpectedState(Fragment f) {
        int max = Math.min(mCurState, f.mMaxState);
        if (f.mRemoving) {
            max = f.mBackStackNesting > 0 ? Math.min(max, Fragment.CREATED) : Fragment.INITIALIZING;
        } else if (!f.mAdded) {
            max = Fragment.INITIALIZING;
        }
        return max;
    }

    void moveToExpectedState(Fragment f) {
        if (f != null && (f.mFragmentManager == null || f.mFragmentManager == this)) {
            moveToState(f, computeExpectedState(f));
        }
    }

    /**
     * The callbacks are called directly, with no check that each override called super; AndroidX
     * throws SuperNotCalledException for that. onViewStateRestored is never called, and every
     * savedInstanceState argument is null.
     */
    private void moveToState(Fragment f, int newState) {
        while (f.mState < newState) {
            switch (f.mState) {
                case Fragment.INITIALIZING:
                    f.mHost = mHost;
                    f.mParentFragment = mParent;
                    f.mFragmentManager = this;
                    f.mChildFragmentManager.attachController(mHost, f);
                    f.mState = Fragment.ATTACHED;
                    f.onAttach((android.content.Context) mHost);
                    break;
                case Fragment.ATTACHED:
                    f.mState = Fragment.CREATED;
                    f.onCreate(null);
                    f.mChildFragmentManager.dispatchCreate();
                    break;
                case Fragment.CREATED:
                    createView(f);
                    f.onActivityCreated(null);
                    f.mState = Fragment.ACTIVITY_CREATED;
                    f.mChildFragmentManager.dispatchActivityCreated();
                    break;
                case Fragment.ACTIVITY_CREATED:
                    f.mState = Fragment.STARTED;
                    f.onStart();
                    f.mChildFragmentManager.dispatchStart();
                    break;
                case Fragment.STARTED:
                    f.mState = Fragment.RESUMED;
                    f.onResume();
                    f.mChildFragmentManager.dispatchResume();
                    break;
                default:
                    return;
            }
        }
        while (f.mState > newState) {
            switch (f.mState) {
                case Fragment.RESUMED:
                    f.mChildFragmentManager.dispatchPause();
                    f.onPause();
                    f.mState = Fragment.STARTED;
                    break;
                case Fragment.STARTED:
                    f.mChildFragmentManager.dispatchStop();
                    f.onStop();
                    f.mState = Fragment.ACTIVITY_CREATED;
                    break;
                case Fragment.ACTIVITY_CREATED:
                    f.mChildFragmentManager.dispatchDestroyView();
                    f.onDestroyView();
                    if (f.mView != null && f.mView.getParent() instanceof ViewGroup) {
                        ((ViewGroup) f.mView.getParent()).removeView(f.mView);
                    }
                    f.mView = null;
                    if (!f.mFromLayout) {
                        f.mContainer = null;
                    }
                    f.mState = Fragment.CREATED;
                    break;
                case Fragment.CREATED:
                    f.mChildFragmentManager.dispatchDestroy();
                    f.onDestroy();
                    if (f.mViewModelStore != null && !(mHost != null && mHost.isChangingConfigurations())) {
                        f.mViewModelStore.clear();
                        f.mViewModelStore = null;
                    }
                    f.mState = Fragment.ATTACHED;
                    break;
                case Fragment.ATTACHED:
                    f.onDetach();
                    f.mState = Fragment.INITIALIZING;
                    f.mHost = null;
                    f.mParentFragment = null;
                    if (!f.mAdded && f.mBackStackNesting == 0) {
                        mActive.remove(f);
                        if (mPrimaryNav == f) {
                            mPrimaryNav = null;
                        }
                        f.mFragmentManager = null;
                        f.mChildFragmentManager = new FragmentManager();
                        f.mRemoving = false;
                    }
                    break;
                default:
                    return;
            }
        }
    }

    private void createView(Fragment f) {
        ViewGroup container = f.mContainer;
        if (container == null && f.mContainerId != 0) {
            View found = null;
            if (mParent != null) {
                if (mParent.mView != null) {
                    found = mParent.mView.findViewById(f.mContainerId);
                }
            } else if (mHost != null) {
                found = mHost.findViewById(f.mContainerId);
            }
            if (!(found instanceof ViewGroup)) {
                String name;
                try {
                    name = mHost.getResources().getResourceName(f.mContainerId);
                } catch (Exception e) {
                    name = "unknown";
                }
                throw new IllegalArgumentException("No view found for id 0x" + Integer.toHexString(f.mContainerId)
                        + " (" + name + ") for fragment " + f);
            }
            container = (ViewGroup) found;
        }
        f.mContainer = container;
        View view = f.onCreateView(f.getLayoutInflater(), container, null);
        f.mView = view;
        if (view != null) {
            view.setSaveFromParentEnabled(false);
            if (container != null && view.getParent() == null) {
                container.addView(view);
            }
            f.onViewCreated(view, null);
        }
    }

    private void moveAll(int newState) {
        mCurState = newState;
        for (Fragment f : new ArrayList<>(mAdded)) {
            moveToExpectedState(f);
        }
        for (Fragment f : new ArrayList<>(mActive)) {
            if (!f.mAdded) {
                moveToExpectedState(f);
            }
        }
    }

    private void dispatch(int newState) {
        moveAll(newState);
        execPendingActions();
    }

    void dispatchCreate() {
        mStateSaved = false;
        dispatch(Fragment.CREATED);
    }

    void dispatchActivityCreated() {
        mStateSaved = false;
        dispatch(Fragment.ACTIVITY_CREATED);
    }

    void dispatchStart() {
        mStateSaved = false;
        execPendingActions();
        dispatch(Fragment.STARTED);
    }

    void dispatchResume() {
        mStateSaved = false;
        execPendingActions();
        dispatch(Fragment.RESUMED);
    }

    void dispatchPause() {
        moveAll(Fragment.STARTED);
    }

    void dispatchStop() {
        moveAll(Fragment.ACTIVITY_CREATED);
    }

    void dispatchDestroyView() {
        moveAll(Fragment.CREATED);
    }

    void dispatchDestroy() {
        execPendingActions();
        moveAll(Fragment.INITIALIZING);
        mHost = null;
        mParent = null;
        mPrimaryNav = null;
    }

    /**
     * Each fragment writes into a fresh Bundle that is then dropped, so nothing saved here is ever
     * handed back; AndroidX stores these bundles and returns them when fragments are recreated.
     */
    void dispatchSaveInstanceState() {
        for (Fragment f : new ArrayList<>(mAdded)) {
            if (f.mState >= Fragment.CREATED) {
                f.onSaveInstanceState(new android.os.Bundle());
                f.mChildFragmentManager.dispatchSaveInstanceState();
            }
        }
        mStateSaved = true;
    }

    void noteStateNotSaved() {
        mStateSaved = false;
        for (Fragment f : new ArrayList<>(mAdded)) {
            f.mChildFragmentManager.noteStateNotSaved();
        }
    }

}
