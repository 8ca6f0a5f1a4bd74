// Stand-in for AndroidX Navigation NavHostFragment: owns a NavController (graph from app:navGraph) whose fragment destinations it hosts in its child FragmentManager; with app:defaultNavHost it becomes the primary navigation fragment (gets back presses).
package androidx.navigation.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainerView;
import androidx.navigation.NavController;
import androidx.navigation.Navigator;

public class NavHostFragment extends Fragment {

    private NavController mNavController;
    private int mGraphId;
    private boolean mDefaultNavHost;
    private int mFallbackContainerId;

    @NonNull
    public final NavController getNavController() {
        if (mNavController == null) {
            throw new IllegalStateException("NavController is not available before onCreate()");
        }
        return mNavController;
    }

    /** Reads app:navGraph and app:defaultNavHost from the layout. */
    @Override
    public void onInflate(@NonNull Context context, @NonNull AttributeSet attrs, @Nullable Bundle savedInstanceState) {
        super.onInflate(context, attrs, savedInstanceState);
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            String name = attrs.getAttributeName(i);
            if ("navGraph".equals(name)) {
                mGraphId = attrs.getAttributeResourceValue(i, 0);
            } else if ("defaultNavHost".equals(name)) {
                mDefaultNavHost = attrs.getAttributeBooleanValue(i, false);
            }
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (mDefaultNavHost) {
            getParentFragmentManager().beginTransaction().setPrimaryNavigationFragment(this).commit();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        final Context context = requireContext();
        // No back-press dispatcher, lifecycle owner or saved navigator state is wired in this
        // stub, unlike AndroidX, which also restores the controller's state from
        // savedInstanceState.
        mNavController = new NavController(context);
        mNavController.getNavigatorProvider().addNavigator(createFragmentNavigator());
        // The graph id comes only from layout inflation in this stub, unlike AndroidX, which also
        // reads it from the fragment's arguments.
        if (mGraphId != 0) {
            mNavController.setGraph(mGraphId);
        }
        super.onCreate(savedInstanceState);
    }

    @NonNull
    protected Navigator<? extends FragmentNavigator.Destination> createFragmentNavigator() {
        return new FragmentNavigator(requireContext(), getChildFragmentManager(), getContainerId());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentContainerView containerView = new FragmentContainerView(inflater.getContext());
        containerView.setId(getContainerId());
        return containerView;
    }

    private int getContainerId() {
        int id = getId();
        if (id != 0 && id != View.NO_ID) {
            return id;
        }
        if (mFallbackContainerId == 0) {
            // When the fragment has no id, this stub generates one, unlike AndroidX, which falls
            // back to its fixed nav_host_fragment_container id.
            mFallbackContainerId = View.generateViewId();
        }
        return mFallbackContainerId;
    }
}
