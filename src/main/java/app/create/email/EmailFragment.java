/*
 * Hosts the email QR form. onViewCreated gives each of the recipient, subject and body fields a
 * text watcher, click, focus and editor-action listener, and gives the create button a click
 * handler. Those listeners read the public emailBinding field and call back into hideKeyboard and
 * buildMailtoContent, so emailBinding has to be set before any input arrives. createViewModel
 * fetches or builds the EmailViewModel from the fragment's ViewModelStore, and onCreate hands the
 * fragment to that model. The content field keeps the last string sent for encoding.
 */
package app.create.email;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.ui.binding.EmailBinding;
import app.ui.base.BaseFragment;
import app.ui.base.BaseViewModel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProvider.KeyedFactory;
import androidx.lifecycle.ViewModelProvider.OnRequeryFactory;
import androidx.lifecycle.ViewModelStore;

import com.qr.scan.lens.R;

public class EmailFragment extends BaseFragment {

    public EmailBinding emailBinding;
    public EmailViewModel emailViewModel;
    public ViewModelProvider.Factory viewModelFactory;
    /**
     * Written by EmailSendClickListener with the MATMSG string it encodes; nothing else here
     * assigns it, so it stays null until the first create click.
     */
    public String content;

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Casts the binding inherited from BaseFragment after super.onViewCreated has run; every
        // listener attached below dereferences emailBinding.
        emailBinding = (EmailBinding) binding;
        emailBinding.emailTo.addTextChangedListener(new EmailToTextWatcher(this));
        emailBinding.emailTo.setOnClickListener(new EmailToClickListener(this));
        emailBinding.emailTo.setOnFocusChangeListener(new EmailToFocusListener(this));
        emailBinding.emailSubject.addTextChangedListener(new EmailSubjectTextWatcher(this));
        emailBinding.emailSubject.setOnClickListener(new EmailSubjectClickListener(this));
        emailBinding.emailSubject.setOnFocusChangeListener(new EmailSubjectFocusListener(this));
        emailBinding.emailContent.addTextChangedListener(new EmailBodyTextWatcher(this));
        emailBinding.emailContent.setOnClickListener(new EmailBodyClickListener(this));
        emailBinding.emailContent.setOnFocusChangeListener(new EmailBodyFocusListener(this));
        emailBinding.emailTo.setOnEditorActionListener(new EmailToEditorActionListener(this));
        emailBinding.emailSubject.setOnEditorActionListener(new EmailSubjectEditorActionListener(this));
        emailBinding.emailContent.setOnEditorActionListener(new EmailBodyEditorActionListener(this));
        emailBinding.btnCreateQr.setOnClickListener(new EmailSendClickListener(this));
    }

    @Override
    public BaseViewModel createViewModel() {
        // viewModelFactory must be non-null whenever the store lacks an EmailViewModel, or the
        // create call below throws NullPointerException.
        ViewModelProvider.Factory factory = this.viewModelFactory;
        ViewModelStore viewModelStore = getViewModelStore();
        // Follows the same lookup as ViewModelProvider.get, and rejects a class with no canonical
        // name (local or anonymous).
        String canonicalName = EmailViewModel.class.getCanonicalName();
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        Class<EmailViewModel> viewModelClass = EmailViewModel.class;
        // The key is fixed per class, e.g.
        // "androidx.lifecycle.ViewModelProvider.DefaultKey:app.create.email.EmailViewModel", so
        // repeated calls on the same store return the same instance.
        String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
        ViewModel viewModel = viewModelStore.get(key);
        // isInstance is false for null, so an empty slot falls through to creation; a cached
        // instance is only reported to an OnRequeryFactory.
        if (viewModelClass.isInstance(viewModel)) {
            if (factory instanceof OnRequeryFactory) {
                ((OnRequeryFactory) factory).onRequery(viewModel);
            }
        } else {
            // Otherwise the factory creates one, passing the key when it supports that; a
            // displaced entry is cleared.
            viewModel = factory instanceof KeyedFactory
                    ? ((KeyedFactory) factory).create(key, EmailViewModel.class)
                    : factory.create(EmailViewModel.class);
            viewModelStore.put(key, viewModel);
        }
        // Also caches the result in emailViewModel, which onCreate dereferences.
        return emailViewModel = (EmailViewModel) viewModel;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Requires emailViewModel to have been assigned by createViewModel already; otherwise this
        // call throws NullPointerException.
        emailViewModel.setReference(this);
    }

    @Override
    public int getVariableId() {
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_create_email;
    }

    public static void hideKeyboard(Context context, View v) {
        // Hides the soft keyboard for the window that holds v; flag 0 requests no extra hide
        // behavior.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    public String buildMailtoContent() {
        StringBuilder content = new StringBuilder();
        content.append("MATMSG:TO:")
                .append(emailBinding.emailTo.getText().toString().trim())
                .append(";SUB:")
                .append(emailBinding.emailSubject.getText().toString().trim())
                .append(";BODY:")
                .append(emailBinding.emailContent.getText().toString().trim())
                .append(";;");
        return content.toString();
    }
}
