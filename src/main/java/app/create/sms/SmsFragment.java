/*
 * Hosts the SMS QR form. onViewCreated wires text, click and focus listeners onto the recipient
 * and message fields and a click handler onto the create button, with no editor-action listeners.
 * The recipient field gets SmsMessageTextWatcher and the message field gets SmsNumberTextWatcher,
 * and each checks its own new text plus the other field. createViewModel fetches or builds
 * SmsViewModel from the fragment's store, and buildSmsContent produces the string the create
 * button encodes.
 */
package app.create.sms;

import android.os.Bundle;
import android.view.View;

import app.ui.binding.SmsBaseBinding;
import app.ui.base.BaseFragment;
import app.ui.base.BaseViewModel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProvider.KeyedFactory;
import androidx.lifecycle.ViewModelProvider.OnRequeryFactory;
import androidx.lifecycle.ViewModelStore;

import com.qr.scan.lens.R;

public class SmsFragment extends BaseFragment {

    public SmsBaseBinding smsBinding;
    public SmsViewModel smsViewModel;
    public ViewModelProvider.Factory viewModelFactory;

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Assigned before any listener is attached, since every one of them reads smsBinding.
        smsBinding = (SmsBaseBinding) binding;
        smsBinding.recipientInput.addTextChangedListener(new SmsMessageTextWatcher(this));
        smsBinding.recipientInput.setOnClickListener(new SmsNumberClickListener(this));
        smsBinding.recipientInput.setOnFocusChangeListener(new SmsNumberFocusListener(this));
        smsBinding.messageInput.addTextChangedListener(new SmsNumberTextWatcher(this));
        smsBinding.messageInput.setOnFocusChangeListener(new SmsMessageFocusListener(this));
        smsBinding.messageInput.setOnClickListener(new SmsMessageClickListener(this));
        smsBinding.createButton.setOnClickListener(new SmsSendClickListener(this));
    }

    @Override
    public BaseViewModel createViewModel() {
        // Same lookup as the email form; viewModelFactory must be non-null whenever the store
        // holds no SmsViewModel, or create throws NullPointerException.
        ViewModelProvider.Factory factory = this.viewModelFactory;
        ViewModelStore viewModelStore = getViewModelStore();
        String canonicalName = SmsViewModel.class.getCanonicalName();
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        Class<SmsViewModel> viewModelClass = SmsViewModel.class;
        // Fixed per class, e.g.
        // "androidx.lifecycle.ViewModelProvider.DefaultKey:app.create.sms.SmsViewModel", so repeat
        // calls on one store share the instance.
        String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
        ViewModel viewModel = viewModelStore.get(key);
        if (viewModelClass.isInstance(viewModel)) {
            if (factory instanceof OnRequeryFactory) {
                ((OnRequeryFactory) factory).onRequery(viewModel);
            }
        } else {
            viewModel = factory instanceof KeyedFactory
                    ? ((KeyedFactory) factory).create(key, SmsViewModel.class)
                    : factory.create(SmsViewModel.class);
            // put replaces any non-SmsViewModel entry under this key and clears it.
            viewModelStore.put(key, viewModel);
        }
        return smsViewModel = (SmsViewModel) viewModel;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // smsViewModel must already have been assigned by createViewModel, or this throws
        // NullPointerException.
        smsViewModel.setReference(this);
    }

    @Override
    public int getVariableId() {
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_create_sms;
    }

    public String buildSmsContent() {
        // Trimmed recipient and message joined by a colon; e.g. " 123 " and "hi" give
        // "SMSTO:123:hi".
        return new StringBuilder("SMSTO:")
                .append(smsBinding.recipientInput.getText().toString().trim())
                .append(":")
                .append(smsBinding.messageInput.getText().toString().trim())
                .toString();
    }
}
