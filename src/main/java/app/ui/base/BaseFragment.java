package app.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import b.l.g_2;
import b.p.d.o;
import app.util.qr.u;

import dagger.android.AndroidInjector;
import dagger.android.HasAndroidInjector;

/**
 * Base fragment: injects in onCreate, inflates its layout in onCreateView and binds the view model
 * once the view exists.
 */
public abstract class BaseFragment<T extends ViewDataBinding, V extends BaseViewModel> extends Fragment {

    public T binding;
    public BaseActivity activity;
    public V viewModel;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // activity stays null when the host is not a BaseActivity.
        if (context instanceof BaseActivity) {
            activity = (BaseActivity) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        u.j(this, "fragment");
        // Nearest parent fragment, else the activity, else the application that provides an injector
        Object parentFragment = this;
        // Walks up until an injector is found. When the chain ends it falls back to the activity,
        // then its application, and throws IllegalArgumentException if neither has one.
        do {
            parentFragment = ((Fragment) parentFragment).getParentFragment();
            if (parentFragment == null) {
                parentFragment = getActivity();
                if (!(parentFragment instanceof HasAndroidInjector)) {
                    if (!(((o) parentFragment).getApplication() instanceof HasAndroidInjector)) {
                        throw new IllegalArgumentException(
                                String.format("No injector was found for %s", this.getClass().getCanonicalName()));
                    }

                    parentFragment = ((o) parentFragment).getApplication();
                }
                break;
            }
        } while (!(parentFragment instanceof HasAndroidInjector));

        HasAndroidInjector hasAndroidInjector = (HasAndroidInjector) parentFragment;
        // Level 3 is DEBUG, so this logs only when that tag is enabled for debug output.
        if (Log.isLoggable("dagger.android.support", 3)) {
            Log.d("dagger.android.support", String.format("An injector for %s was found in %s", this.getClass().getCanonicalName(), hasAndroidInjector.getClass().getCanonicalName()));
        }

        AndroidInjector<Object> injector = hasAndroidInjector.androidInjector();
        u.i(injector, "%s.androidInjector() returned null", hasAndroidInjector.getClass());
        injector.inject(this);
        super.onCreate(savedInstanceState);
        // Unlike BaseActivity, this always replaces viewModel, so a subclass cannot preset it.
        viewModel = createViewModel();
        setHasOptionsMenu(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root view itself.
        this.binding = g_2.c(inflater, this.getLayoutId(), container, false, g_2.b);
        return this.binding.g;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both fields are set by now, since onCreate runs before onCreateView and onViewCreated.
        binding.u(getVariableId(), viewModel);
        binding.j();
    }

    public abstract int getVariableId();

    public abstract int getLayoutId();

    public abstract V createViewModel();
}
