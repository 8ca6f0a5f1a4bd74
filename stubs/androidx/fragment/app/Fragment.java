// Stand-in for AndroidX Fragment Fragment: a screen part whose lifecycle its FragmentManager drives (attach..detach), with view, arguments, child manager, view models and result routing.
package androidx.fragment.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelStore;

public class Fragment {

    static final int INITIALIZING = 0;
    static final int ATTACHED = 1;
    static final int CREATED = 2;
    static final int ACTIVITY_CREATED = 3;
    static final int STARTED = 4;
    static final int RESUMED = 5;

    int mState = INITIALIZING;
    /** Highest state the owner allows (FragmentStatePagerAdapter keeps non-current pages below RESUMED). */
    int mMaxState = RESUMED;
    Bundle mArguments;
    FragmentActivity mHost;
    FragmentManager mFragmentManager;
    Fragment mParentFragment;
    FragmentManager mChildFragmentManager = new FragmentManager();
    int mFragmentId;
    int mContainerId;
    String mTag;
    ViewGroup mContainer;
    View mView;
    boolean mAdded;
    boolean mRemoving;
    boolean mFromLayout;
    int mBackStackNesting;
    boolean mMenuVisible = true;
    boolean mHasMenu;
    ViewModelStore mViewModelStore;

    public Fragment() {
    }

    /** Creates a fragment of the named class with its no-argument constructor (deprecated in the library). */
    @NonNull
    public static Fragment instantiate(@NonNull Context context, @NonNull String fname, @Nullable Bundle args) {
        try {
            Class<?> clazz = Class.forName(fname, true, context.getClassLoader());
            Fragment f = (Fragment) clazz.getConstructor().newInstance();
            if (args != null) {
                args.setClassLoader(f.getClass().getClassLoader());
                f.setArguments(args);
            }
            return f;
        } catch (Exception e) {
            throw new InstantiationException("Unable to instantiate fragment " + fname
                    + ": make sure class name exists, is public, and has an empty constructor that is public", e);
        }
    }

    public static class InstantiationException extends RuntimeException {
        public InstantiationException(@NonNull String msg, @Nullable Exception cause) {
            super(msg, cause);
        }
    }

    // ---- identity / arguments ----

    public final int getId() {
        return mFragmentId;
    }

    public void setArguments(@Nullable Bundle args) {
        // The bundle is stored with no check, while the library throws IllegalStateException when
        // the fragment is already added and its state has been saved.
        mArguments = args;
    }

    @Nullable
    public final Bundle getArguments() {
        return mArguments;
    }

    // ---- host access ----

    @Nullable
    public Context getContext() {
        return mHost;
    }

    @NonNull
    public final Context requireContext() {
        Context context = getContext();
        if (context == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        }
        return context;
    }

    @Nullable
    public final FragmentActivity getActivity() {
        return mHost;
    }

    @NonNull
    public final Resources getResources() {
        return requireContext().getResources();
    }

    @NonNull
    public final String getString(int resId) {
        return getResources().getString(resId);
    }

    @NonNull
    public final FragmentManager getParentFragmentManager() {
        if (mFragmentManager == null) {
            throw new IllegalStateException("Fragment " + this + " not associated with a fragment manager.");
        }
        return mFragmentManager;
    }

    @NonNull
    public final FragmentManager getChildFragmentManager() {
        if (mHost == null) {
            throw new IllegalStateException("Fragment " + this + " has not been attached yet.");
        }
        return mChildFragmentManager;
    }

    @Nullable
    public final Fragment getParentFragment() {
        return mParentFragment;
    }

    @NonNull
    public final LayoutInflater getLayoutInflater() {
        // A plain inflater is built from the context here, where the library returns the host's
        // inflater cloned with the child manager's factory installed.
        return LayoutInflater.from(requireContext());
    }

    @Nullable
    public View getView() {
        return mView;
    }

    @NonNull
    public ViewModelStore getViewModelStore() {
        if (mFragmentManager == null) {
            throw new IllegalStateException("Can't access ViewModels from detached fragment");
        }
        if (mViewModelStore == null) {
            // Each fragment makes its own store lazily and keeps it in the fragment object, while
            // the library keeps fragment stores in its manager's retained state so they survive
            // configuration changes.
            mViewModelStore = new ViewModelStore();
        }
        return mViewModelStore;
    }

    // ---- menu / visibility hints ----

    public void setHasOptionsMenu(boolean hasMenu) {
        // Only the flag is recorded, while the library also asks the host to invalidate the
        // options menu when the fragment is added and not hidden.
        mHasMenu = hasMenu;
    }

    public void setMenuVisibility(boolean menuVisible) {
        // As with setHasOptionsMenu, no menu invalidation happens here.
        mMenuVisible = menuVisible;
    }

    // ---- activities, results, permissions ----

    public void startActivity(Intent intent) {
        startActivity(intent, null);
    }

    public void startActivity(Intent intent, @Nullable Bundle options) {
        if (mHost == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to Activity");
        }
        mHost.startActivityFromFragment(this, intent, -1, options);
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode, null);
    }

    public void startActivityForResult(Intent intent, int requestCode, @Nullable Bundle options) {
        if (mHost == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to Activity");
        }
        mHost.startActivityFromFragment(this, intent, requestCode, options);
    }

    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    }

    public final void requestPermissions(@NonNull String[] permissions, int requestCode) {
        if (mHost == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to Activity");
        }
        mHost.requestPermissionsFromFragment(this, permissions, requestCode);
    }

    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    }

    // ---- lifecycle callbacks ----

    public void onInflate(@NonNull Context context, @NonNull AttributeSet attrs, @Nullable Bundle savedInstanceState) {
    }

    public void onAttach(@NonNull Context context) {
        if (context instanceof Activity) {
            onAttach((Activity) context);
        }
    }

    /** @deprecated use {@link #onAttach(Context)} */
    @Deprecated
    public void onAttach(@NonNull Activity activity) {
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
    }

    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    }

    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onSaveInstanceState(@NonNull Bundle outState) {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroyView() {
    }

    public void onDestroy() {
    }

    public void onDetach() {
    }

    @NonNull
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(getClass().getSimpleName());
        sb.append("{").append(Integer.toHexString(System.identityHashCode(this))).append("}");
        if (mFragmentId != 0) {
            sb.append(" id=0x").append(Integer.toHexString(mFragmentId));
        }
        if (mTag != null) {
            sb.append(" tag=").append(mTag);
        }
        return sb.toString();
    }
}
