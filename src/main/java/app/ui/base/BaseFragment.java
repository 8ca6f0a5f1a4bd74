/*
 * Base for data-bound fragments. onCreate searches for a dependency injector, injects this
 * fragment and only then builds the view model, so subclasses can use injected factories.
 * onCreateView inflates the layout from getLayoutId, and onViewCreated binds the view model to
 * getVariableId. Subclasses cast binding and viewModel to their own types.
 */
package app.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import app.util.qr.AppUtils;

import dagger.android.AndroidInjector;
import dagger.android.HasAndroidInjector;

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
        AppUtils.checkNotNullOrThrow(this, "fragment");
        // Nearest parent fragment, else the activity, else the application that provides an injector
        Object parentFragment = this;
        // Walks up parent fragments until one implements HasAndroidInjector. At the top it falls
        // back to the activity, then to the application, and throws if neither provides an
        // injector. For example, a fragment inside fragment A, hosted by an injector activity,
        // checks A first, finds no further parent and uses the activity.
        do {
            parentFragment = ((Fragment) parentFragment).getParentFragment();
            if (parentFragment == null) {
                parentFragment = getActivity();
                if (!(parentFragment instanceof HasAndroidInjector)) {
                    if (!(((FragmentActivity) parentFragment).getApplication() instanceof HasAndroidInjector)) {
                        throw new IllegalArgumentException(
                                String.format("No injector was found for %s", this.getClass().getCanonicalName()));
                    }

                    parentFragment = ((FragmentActivity) parentFragment).getApplication();
                }
                break;
            }
        } while (!(parentFragment instanceof HasAndroidInjector));

        HasAndroidInjector hasAndroidInjector = (HasAndroidInjector) parentFragment;
        // Level 3 is Log.DEBUG, so the source of the injector is logged only when debug logging is
        // enabled for that tag.
        if (Log.isLoggable("dagger.android.support", 3)) {
            Log.d("dagger.android.support", String.format("An injector for %s was found in %s", this.getClass().getCanonicalName(), hasAndroidInjector.getClass().getCanonicalName()));
        }

        AndroidInjector<Object> injector = hasAndroidInjector.androidInjector();
        AppUtils.checkNotNullTemplate(injector, "%s.androidInjector() returned null", hasAndroidInjector.getClass());
        // Injection comes before super.onCreate and createViewModel, because subclasses build
        // their view model from the injected factory.
        injector.inject(this);
        super.onCreate(savedInstanceState);
        viewModel = createViewModel();
        setHasOptionsMenu(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The container supplies layout parameters, but attachToRoot is false because the fragment
        // framework adds the returned root view itself.
        this.binding = DataBindingUtil.inflate(inflater, this.getLayoutId(), container, false);
        return this.binding.getRoot();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView and onCreate, so binding and viewModel are both set at this
        // point.
        binding.setVariable(getVariableId(), viewModel);
        binding.executePendingBindings();
    }

    public abstract int getVariableId();

    public abstract int getLayoutId();

    public abstract V createViewModel();
}
