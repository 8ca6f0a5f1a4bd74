/*
 * Shows a web page inside a fragment. onCreate reads the address from the "SITE_ADDRESS" argument.
 * onViewCreated then configures a WebView with JavaScript and DOM storage, hands web callbacks to
 * clients that report back through this BrowserHost, and loads the address. The view model is
 * created and stored in the same way as in the barcode screen.
 */
package app.ui.browser;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import app.ui.binding.SiteBindingBase;
import app.ui.base.BaseFragment;
import app.ui.base.BaseViewModel;
import app.util.BrowserChromeClient;
import app.util.BrowserHost;
import app.util.BrowserWebViewClient;

import com.qr.scan.lens.R;

import javax.inject.Inject;

public class BrowserFragment extends BaseFragment implements BrowserHost {

	public BrowserViewModel viewModel2;
	public SiteBindingBase binding2;
	@Inject public ViewModelProvider.Factory factory;
	public String url;

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		binding2 = (SiteBindingBase) binding;
		// Makes the fragment's root view focusable in touch mode and gives it focus.
		view.setFocusableInTouchMode(true);
		view.requestFocus();
		binding2.webView.getSettings().setJavaScriptEnabled(true);
		binding2.webView.getSettings().setDomStorageEnabled(true);
		// Both clients receive this fragment as their BrowserHost.
		binding2.webView.setWebViewClient(new BrowserWebViewClient(this));
		binding2.webView.setWebChromeClient(new BrowserChromeClient(this));
		// url is null if the fragment was created without arguments.
		binding2.webView.loadUrl(url);
	}

	@Override
	public BaseViewModel createViewModel() {
		ViewModelProvider.Factory factory = this.factory;
		ViewModelStore viewModelStore = getViewModelStore();
		String canonicalName = BrowserViewModel.class.getCanonicalName();
		if (canonicalName == null) {
			throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
		}
		Class<BrowserViewModel> viewModelClass = BrowserViewModel.class;
		// Same key format as ViewModelProvider's default, so a ViewModelProvider.get for
		// BrowserViewModel would return this same instance.
		String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
		// Reuse the stored view model, otherwise create one with the factory and store it
		ViewModel model = viewModelStore.get(key);
		if (viewModelClass.isInstance(model)) {
			if (factory instanceof ViewModelProvider.OnRequeryFactory) {
				((ViewModelProvider.OnRequeryFactory) factory).onRequery(model);
			}
		} else {
			model = factory instanceof ViewModelProvider.KeyedFactory ? ((ViewModelProvider.KeyedFactory) factory).create(key, BrowserViewModel.class) : factory.create(BrowserViewModel.class);
			viewModelStore.put(key, model);
		}
		return viewModel2 = (BrowserViewModel) model;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must follow super.onCreate, which runs createViewModel and assigns viewModel2.
		viewModel2.setReference(this);
		if (getArguments() != null) {
			// Read here so the address is known before onViewCreated loads it.
			url = getArguments().getString("SITE_ADDRESS");
		}
	}

	@Override
	public int getVariableId() {
		return 1;
	}

	@Override
	public int getLayoutId() {
		return  R.layout.fragment_browser;
	}
}
