package app.create.sms;

import android.os.Bundle;
import android.view.View;

import app.ui.binding.SmsBaseBinding;
import app.ui.base.BaseFragment;
import app.ui.base.BaseViewModel;

import b.s.s;
import b.s.u;
import b.s.v;
import b.s.x;
import b.s.y;

import com.qr.scan.lens.R;

/**
 * Form that builds an SMSTO QR payload from a recipient and a message.
 */
public class SmsFragment extends BaseFragment {

    public SmsBaseBinding smsBinding;
    public SmsViewModel smsViewModel;
    public u viewModelFactory;

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        smsBinding = (SmsBaseBinding) binding;
        // Each field's watcher checks its own text plus the other field, so both must be
        // non-blank.
        smsBinding.recipientInput.addTextChangedListener(new SmsMessageTextWatcher(this));
        smsBinding.recipientInput.setOnClickListener(new SmsNumberClickListener(this));
        smsBinding.recipientInput.setOnFocusChangeListener(new SmsNumberFocusListener(this));
        smsBinding.messageInput.addTextChangedListener(new SmsNumberTextWatcher(this));
        smsBinding.messageInput.setOnFocusChangeListener(new SmsMessageFocusListener(this));
        smsBinding.messageInput.setOnClickListener(new SmsMessageClickListener(this));
        // No Done-key handlers are set here, unlike the email form.
        smsBinding.createButton.setOnClickListener(new SmsSendClickListener(this));
    }

    /**
     * Same lookup as EmailFragment, keyed
     * "androidx.lifecycle.ViewModelProvider.DefaultKey:app.create.sms.SmsViewModel"; a stored
     * instance is reused, otherwise the factory builds and stores one.
     */
    @Override
    public BaseViewModel createViewModel() {
        u factory = this.viewModelFactory;
        y viewModelStore = getViewModelStore();
        String canonicalName = SmsViewModel.class.getCanonicalName();
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        Class<SmsViewModel> viewModelClass = SmsViewModel.class;
        String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
        s viewModel = viewModelStore.a.get(key);
        if (viewModelClass.isInstance(viewModel)) {
            if (factory instanceof x) {
                ((x) factory).b(viewModel);
            }
        } else {
            viewModel = factory instanceof v
                    ? ((v) factory).c(key, SmsViewModel.class)
                    : factory.a(SmsViewModel.class);
            s previous = viewModelStore.a.put(key, viewModel);
            if (previous != null) {
                previous.a();
            }
        }
        return smsViewModel = (SmsViewModel) viewModel;
    }

    /**
     * smsViewModel must be set by createViewModel first, or setReference throws
     * NullPointerException.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        smsViewModel.setReference(this);
    }

    @Override
    public int getVariableId() {
        return 1;
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_create_sms;
    }

    /**
     * Trimmed values, e.g. recipient "123" and message "Hi", give "SMSTO:123:Hi".
     */
    public String buildSmsContent() {
        return new StringBuilder("SMSTO:")
                .append(smsBinding.recipientInput.getText().toString().trim())
                .append(":")
                .append(smsBinding.messageInput.getText().toString().trim())
                .toString();
    }
}
