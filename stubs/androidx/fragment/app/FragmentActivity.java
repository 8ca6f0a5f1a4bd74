// Stand-in for AndroidX Fragment FragmentActivity: an Activity with a support FragmentManager it drives through its own lifecycle, <fragment>/FragmentContainerView inflation, view-model store, and result/permission routing to fragments.
package androidx.fragment.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelStore;

import java.util.HashMap;

public class FragmentActivity extends Activity {

    final FragmentManager mFragments = new FragmentManager();
    private ViewModelStore mViewModelStore;
    private boolean mCreated;
    private final HashMap<Integer, Fragment> mPendingFragmentRequests = new HashMap<>();
    private int mNextRequestIndex;

    public FragmentActivity() {
        mFragments.attachController(this, null);
    }

    @NonNull
    public FragmentManager getSupportFragmentManager() {
        return mFragments;
    }

    @NonNull
    public ViewModelStore getViewModelStore() {
        if (getApplication() == null) {
            throw new IllegalStateException("Your activity is not yet attached to the Application instance. You can't request ViewModel before onCreate call.");
        }
        if (mViewModelStore == null) {
            Object last = getLastNonConfigurationInstance();
            if (last instanceof ViewModelStore) {
                mViewModelStore = (ViewModelStore) last;
            }
            if (mViewModelStore == null) {
                mViewModelStore = new ViewModelStore();
            }
        }
        return mViewModelStore;
    }

    @Override
    public Object onRetainNonConfigurationInstance() {
        return mViewModelStore;
    }

    /** Inflates {@code <fragment>} tags and FragmentContainerView into fragments of the support manager. */
    @Override
    public View onCreateView(@Nullable View parent, @NonNull String name, @NonNull Context context, @NonNull AttributeSet attrs) {
        if ("fragment".equals(name) || FragmentContainerView.class.getName().equals(name)) {
            return new FragmentContainerView(context, attrs, mFragments);
        }
        return super.onCreateView(parent, name, context, attrs);
    }

    // ---- lifecycle forwarding ----

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFragments.dispatchCreate();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!mCreated) {
            mCreated = true;
            mFragments.dispatchActivityCreated();
        }
        mFragments.noteStateNotSaved();
        mFragments.execPendingActions();
        mFragments.dispatchStart();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        onResumeFragments();
    }

    protected void onResumeFragments() {
        mFragments.dispatchResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mFragments.dispatchPause();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The outState bundle is not handed to the fragment manager, so no fragment state is
        // written into it here, unlike the library, which saves the manager's state into the
        // bundle and restores it in onCreate.
        mFragments.dispatchSaveInstanceState();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mFragments.dispatchStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mFragments.dispatchDestroyView();
        mFragments.dispatchDestroy();
        if (mViewModelStore != null && !isChangingConfigurations()) {
            mViewModelStore.clear();
        }
    }

    /** Back first pops the fragment back stacks (primary navigation fragment first), else finishes as usual. */
    @Override
    public void onBackPressed() {
        if (!mFragments.popBackStackImmediate()) {
            super.onBackPressed();
        }
    }

    // ---- results and permissions for fragments ----

    private int allocateRequestIndex(Fragment fragment) {
        int index = mNextRequestIndex;
        mNextRequestIndex = (mNextRequestIndex + 1) % 0xfffe;
        // The next index is taken without skipping ones still pending, so after wrapping past
        // 0xfffe a newer request replaces the older fragment's entry, while the library skips
        // indexes in use and throws IllegalStateException when all are taken.
        mPendingFragmentRequests.put(index, fragment);
        return index;
    }

    public void startActivityFromFragment(@NonNull Fragment fragment, Intent intent, int requestCode, @Nullable Bundle options) {
        if (requestCode == -1) {
            startActivityForResult(intent, -1, options);
            return;
        }
        if ((requestCode & 0xffff0000) != 0) {
            throw new IllegalArgumentException("Can only use lower 16 bits for requestCode");
        }
        int requestIndex = allocateRequestIndex(fragment);
        startActivityForResult(intent, ((requestIndex + 1) << 16) + (requestCode & 0xffff), options);
    }

    void requestPermissionsFromFragment(Fragment fragment, String[] permissions, int requestCode) {
        if ((requestCode & 0xffff0000) != 0) {
            throw new IllegalArgumentException("Can only use lower 16 bits for requestCode");
        }
        int requestIndex = allocateRequestIndex(fragment);
        requestPermissions(permissions, ((requestIndex + 1) << 16) + (requestCode & 0xffff));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        int requestIndex = requestCode >> 16;
        if (requestIndex != 0) {
            Fragment fragment = mPendingFragmentRequests.remove(requestIndex - 1);
            if (fragment != null) {
                fragment.onActivityResult(requestCode & 0xffff, resultCode, data);
            }
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        int index = (requestCode >> 16) & 0xffff;
        if (index != 0) {
            Fragment fragment = mPendingFragmentRequests.remove(index - 1);
            if (fragment != null) {
                fragment.onRequestPermissionsResult(requestCode & 0xffff, permissions, grantResults);
            }
        }
    }
}
