/*
 * Hosts the screen that turns a typed web address into a QR code. The view model comes from the
 * fragment's own store. onViewCreated attaches editor, text, click and focus listeners to the
 * website field, four listeners that append fixed pieces to it, and a listener for the create
 * button. Each listener keeps this fragment and works through its public binding and url fields,
 * and the submit listener builds the address with getUrl.
 */
package app.create.url;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProvider.KeyedFactory;
import androidx.lifecycle.ViewModelProvider.OnRequeryFactory;
import androidx.lifecycle.ViewModelStore;

import app.ui.base.BaseFragment;
import app.ui.base.BaseViewModel;
import app.ui.binding.UrlQrBinding;

import com.qr.scan.lens.R;

public class CreateUrlFragment extends BaseFragment {

    public UrlQrBinding binding;
    /**
     * Last address handed to the generator, as returned by getUrl.
     */
    public String url;
    /**
     * Must be assigned before createViewModel runs; with a null factory the create call fails.
     */
    public ViewModelProvider.Factory factory;
    public CreateUrlViewModel viewModel;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_create_url;
    }

    @Override
    public int getVariableId() {
        return 1;
    }

    // Returns the view model kept in this fragment's store, creating it with the factory if missing
    @Override
    public BaseViewModel createViewModel() {
        ViewModelProvider.Factory factory = this.factory;
        ViewModelStore viewModelStore = getViewModelStore();
        String canonicalName = CreateUrlViewModel.class.getCanonicalName();
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // Matches the library's default key format, e.g.
        // "androidx.lifecycle.ViewModelProvider.DefaultKey:app.create.url.CreateUrlViewModel", so
        // repeated calls on one store reuse one instance.
        String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
        ViewModel model = viewModelStore.get(key);
        if (CreateUrlViewModel.class.isInstance(model)) {
            if (factory instanceof OnRequeryFactory) {
                ((OnRequeryFactory) factory).onRequery(model);
            }
        } else {
            model = factory instanceof KeyedFactory ? ((KeyedFactory) factory).create(key, CreateUrlViewModel.class) : factory.create(CreateUrlViewModel.class);
            viewModelStore.put(key, model);
        }
        return viewModel = (CreateUrlViewModel) model;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel.setReference(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding = (UrlQrBinding) super.binding;
        binding.websiteInput.setOnEditorActionListener(new UrlEditorActionListener(this));
        binding.websiteInput.addTextChangedListener(new UrlTextWatcher(this));
        binding.websiteInput.setOnClickListener(new UrlClickListener(this));
        binding.websiteInput.setOnFocusChangeListener(new UrlFocusListener(this));
        binding.httpLink.setOnClickListener(new AppendHttpListener(this));
        binding.httpsLink.setOnClickListener(new AppendHttpsListener(this));
        binding.wwwLink.setOnClickListener(new AppendWwwListener(this));
        binding.comLink.setOnClickListener(new AppendComListener(this));
        binding.createButton.setOnClickListener(new UrlSubmitListener(this));
    }

    public String getUrl() {
        if (!binding.websiteInput.getText().toString().contains("https://") && !binding.websiteInput.getText().toString().contains("http://")) {
            return "http://" + binding.websiteInput.getText().toString().trim();
        } else {
            return binding.websiteInput.getText().toString().trim();
        }
    }
}
