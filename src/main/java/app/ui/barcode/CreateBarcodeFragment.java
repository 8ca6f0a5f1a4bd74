/*
 * Runs the screen where the user types text and turns it into a QR image. BaseFragment inflates
 * the layout, injects the factory and calls createViewModel during onCreate; after that,
 * onViewCreated attaches five listener objects that each keep a reference back to this fragment.
 * The listeners read binding3 and barcodeText directly, so these fields are shared state between
 * the fragment and its listeners. They can only be used after onViewCreated has assigned binding3.
 */
package app.ui.barcode;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProvider.KeyedFactory;
import androidx.lifecycle.ViewModelProvider.OnRequeryFactory;
import androidx.lifecycle.ViewModelStore;

import app.ui.binding.BarcodeCreateBinding;
import app.ui.base.BaseFragment;
import app.ui.base.BaseViewModel;

import com.qr.scan.lens.R;

import javax.inject.Inject;

public class CreateBarcodeFragment extends BaseFragment {

	public BarcodeCreateBinding binding3;
	public CreateViewModel viewModel3;
	@Inject public ViewModelProvider.Factory factory;
	public String barcodeText;

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// The base class filled binding in onCreateView; the typed copy lets the listeners reach
		// barcodeContent, btnCreateQr and imageQr without casting.
		binding3 = (BarcodeCreateBinding) binding;
		binding3.barcodeContent.addTextChangedListener(new TextChangedWatcher(this));
		binding3.barcodeContent.setOnEditorActionListener(new EditorActionListener(this));
		binding3.barcodeContent.setOnFocusChangeListener(new FocusChangeListener(this));
		binding3.barcodeContent.setOnClickListener(new ClickListener(this));
		binding3.btnCreateQr.setOnClickListener(new GenerateClickListener(this));
	}

	@Override
	public BaseViewModel createViewModel() {
		ViewModelProvider.Factory factory = this.factory;
		ViewModelStore viewModelStore = getViewModelStore();
		String canonicalName = CreateViewModel.class.getCanonicalName();
		if (canonicalName == null) {
			throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
		}
		Class<CreateViewModel> viewModelClass = CreateViewModel.class;
		// Uses the same key format as ViewModelProvider's default, for example
		// "androidx.lifecycle.ViewModelProvider.DefaultKey:app.ui.barcode.CreateViewModel", so a
		// ViewModelProvider.get for this class would find the same stored instance.
		String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
		// Reuse the stored view model, otherwise create one with the factory and store it
		ViewModel model = viewModelStore.get(key);
		if (viewModelClass.isInstance(model)) {
			if (factory instanceof OnRequeryFactory) {
				((OnRequeryFactory) factory).onRequery(model);
			}
		} else {
			model = factory instanceof KeyedFactory ? ((KeyedFactory) factory).create(key, CreateViewModel.class) : factory.create(CreateViewModel.class);
			viewModelStore.put(key, model);
		}
		return viewModel3 = (CreateViewModel) model;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must follow super.onCreate, because that call runs createViewModel and so assigns
		// viewModel3 for the first time.
		viewModel3.setReference(this);
	}

	@Override
	public int getVariableId() {
		return 1;
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_create_barcode;
	}

	/**
	 * Trims the field's text and prefixes it, so "  abc " becomes "barcode:abc".
	 */
	public String buildBarcodeText() {
		return "barcode:" + binding3.barcodeContent.getText().toString().trim();
	}
}
