/*
 * Hosts the screen that turns typed text into a QR code. The view model comes from the fragment's
 * own store. onViewCreated then attaches four listener objects to the input field and the create
 * button. Each listener keeps a reference to this fragment and reads or writes its public binding,
 * resultBinding and text fields when an event fires, so those fields are the state they share.
 */
package app.create.text;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProvider.KeyedFactory;
import androidx.lifecycle.ViewModelProvider.OnRequeryFactory;
import androidx.lifecycle.ViewModelStore;

import app.ui.base.BaseFragment;
import app.ui.base.BaseViewModel;
import app.ui.binding.GenerateFragmentBinding;
import app.ui.binding.TextQrBinding;

import com.qr.scan.lens.R;

public class CreateTextFragment extends BaseFragment {

    /**
     * Cast copy of the base binding, set in onViewCreated; the listeners read it only when events
     * fire, so it must be assigned before any event arrives.
     */
    public TextQrBinding binding;
    public GenerateFragmentBinding resultBinding;
    /**
     * Last submitted input, already trimmed by the submit listener before it goes to the
     * generator.
     */
    public String text;
    /**
     * Must be assigned before createViewModel runs; with a null factory the create call fails.
     */
    public ViewModelProvider.Factory factory;
    public CreateTextViewModel viewModel;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_create_text;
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
        String canonicalName = CreateTextViewModel.class.getCanonicalName();
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // Matches the library's default key format, e.g.
        // "androidx.lifecycle.ViewModelProvider.DefaultKey:app.create.text.CreateTextViewModel",
        // so repeated calls on one store reuse one instance.
        String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
        ViewModel model = viewModelStore.get(key);
        if (CreateTextViewModel.class.isInstance(model)) {
            if (factory instanceof OnRequeryFactory) {
                ((OnRequeryFactory) factory).onRequery(model);
            }
        } else {
            model = factory instanceof KeyedFactory ? ((KeyedFactory) factory).create(key, CreateTextViewModel.class) : factory.create(CreateTextViewModel.class);
            viewModelStore.put(key, model);
        }
        return viewModel = (CreateTextViewModel) model;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding = (TextQrBinding) super.binding;
        binding.createTextInput.addTextChangedListener(new TextInputWatcher(this));
        binding.createTextInput.setOnClickListener(new TextClickListener(this));
        binding.createTextInput.setOnFocusChangeListener(new TextFocusListener(this));
        binding.createButton.setOnClickListener(new TextSubmitListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Depends on viewModel having been assigned by createViewModel before this point.
        viewModel.setReference(this);
        resultBinding = GenerateFragmentBinding.inflate(getLayoutInflater());
    }
}
