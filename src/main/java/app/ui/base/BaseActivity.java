/*
 * Base for data-bound activities. In onCreate it applies the saved language, injects dependencies
 * from the application's injector, sets the layout and binds the view model into it. onStart
 * records the locale in use, and onRestart compares it with the saved language, recreating the
 * activity when they differ.
 */
package app.ui.base;

import android.app.Application;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.databinding.ViewDataBinding;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import app.util.qr.AppUtils;

import app.util.LocaleHelper;

import dagger.android.AndroidInjector;
import dagger.android.HasAndroidInjector;

import java.util.Locale;

public abstract class BaseActivity<T extends ViewDataBinding, V extends BaseViewModel> extends AppCompatActivity {

	public Locale locale;
	public T binding;
	public V viewModel;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Applied before super.onCreate so the layout is inflated with the chosen language.
		LocaleHelper.applyLanguage(this);
		AppUtils.checkNotNullOrThrow(this, "activity");
		Application application = getApplication();
		// The application must implement HasAndroidInjector; otherwise startup stops with a
		// RuntimeException naming the class.
		if (!(application instanceof HasAndroidInjector)) {
			throw new RuntimeException(
					String.format(
							"%s does not implement %s",
							application.getClass().getCanonicalName(), HasAndroidInjector.class.getCanonicalName()));
		}
		final AndroidInjector<Object> injector =
				((HasAndroidInjector) application).androidInjector();
		AppUtils.checkNotNullTemplate(injector, "%s.androidInjector() returned null", application.getClass());
		// Injection happens before super.onCreate and before createViewModel, so injected fields
		// are ready for both.
		injector.inject(this);
		super.onCreate(savedInstanceState);
		binding = DataBindingUtil.setContentView(this, getLayoutId());
		// A view model that is already set is kept; createViewModel is called only when the field
		// is still null.
		if (viewModel == null) {
			viewModel = createViewModel();
		}
		// Puts the view model into the layout variable whose id the subclass returns, then applies
		// the bindings at once.
		binding.setVariable(getVariableId(), viewModel);
		binding.executePendingBindings();
	}

	public abstract int getVariableId();

	public abstract int getLayoutId();

	public abstract V createViewModel();

	/**
	 * Does nothing when no view has focus or no InputMethodManager is available.
	 */
	public void hideSoftKeyboard() {
		View view = getCurrentFocus();
		if (view != null) {
			InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(
					INPUT_METHOD_SERVICE);
			if (inputMethodManager != null) {
				inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
			}
		}
	}

	@Override
	public void onRestart() {
		super.onRestart();
		Locale locale;
		String langTag = AppUtils.getSavedLanguage(this);

		// An empty saved tag means the device default locale; any other tag, such as "fr", becomes
		// new Locale("fr").
		if (langTag.equals("")) {
			locale = Locale.getDefault();
		} else {
			locale = new Locale(AppUtils.getSavedLanguage(this));
		}
		// Recreate so the screen picks up a language changed elsewhere
		if (!locale.equals(this.locale)) {
			this.locale = locale;
			recreate();
		}

	}

	@Override
	public void onStart() {
		super.onStart();
		locale = getResources().getConfiguration().locale;
	}
}
