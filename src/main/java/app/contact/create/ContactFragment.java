/*
 * Builds a contact form whose seven text fields feed a vCard string for QR generation.
 * onViewCreated gives the name and phone fields text watchers, gives every field click and focus
 * listeners, shares one editor-action listener across all seven, and sets a SaveClickListener on
 * the generate button. The listener classes reach back into the public binding4 and vCardText
 * fields. They show the generate button only when both name and phone hold non-blank text.
 * buildVCard reads binding4, so it works only after onViewCreated.
 */
package app.contact.create;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProvider.KeyedFactory;
import androidx.lifecycle.ViewModelProvider.OnRequeryFactory;
import androidx.lifecycle.ViewModelStore;

import com.qr.scan.lens.R;

import app.ui.binding.ContactLayoutBinding;
import app.ui.base.BaseFragment;
import app.ui.base.BaseViewModel;

public class ContactFragment extends BaseFragment
{
    /**
     * Last vCard built by SaveClickListener; it stays null until the generate button is first
     * tapped.
     */
    public String vCardText;
    /**
     * Typed view of the inherited binding, set in onViewCreated and read directly by the listener
     * classes.
     */
    public ContactLayoutBinding binding4;
    public ContactViewModel viewModel4;
    public ViewModelProvider.Factory viewModelFactory;

    /**
     * Shared by all seven fields, so pressing Done in any of them rechecks name and phone, not
     * just the field being edited.
     */
    public TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener()
    {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
        {
            if (actionId == EditorInfo.IME_ACTION_DONE)
            {
                // Trimming makes whitespace-only input count as empty: a name of three spaces
                // keeps the button hidden.
                if (binding4.nameInput.getText().toString().trim().length() != 0
                        && binding4.phoneInput.getText().toString().trim().length() != 0)
                {
                    binding4.generateButton.setVisibility(View.VISIBLE);
                    InputMethodManager imm = (InputMethodManager)getContext().getSystemService(Context
                            .INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    // Returning true consumes the Done action; every other path returns false, so
                    // the field's default action handling still runs.
                    return true;
                }
                // Reached when Done is pressed with name or phone blank; any other action leaves
                // the button as it is.
                binding4.generateButton.setVisibility(View.GONE);
            }
            return false;
        }
    };

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // Every listener below reads fragment.binding4, so this assignment has to come before any
        // of them can fire.
        binding4 = (ContactLayoutBinding)binding;
        binding4.nameInput.addTextChangedListener(new NameTextWatcher(this));
        binding4.nameInput.setOnClickListener(new NameClickListener(this));
        binding4.nameInput.setOnFocusChangeListener(new NameFocusListener(this));
        binding4.phoneInput.addTextChangedListener(new PhoneTextWatcher(this));
        binding4.phoneInput.setOnClickListener(new PhoneClickListener(this));
        binding4.phoneInput.setOnFocusChangeListener(new PhoneFocusListener(this));
        binding4.emailInput.setOnClickListener(new EmailClickListener(this));
        binding4.emailInput.setOnFocusChangeListener(new EmailFocusListener(this));
        binding4.orgInput.setOnClickListener(new OrgClickListener(this));
        binding4.orgInput.setOnFocusChangeListener(new OrgFocusListener(this));
        binding4.titleInput.setOnClickListener(new TitleClickListener(this));
        binding4.titleInput.setOnFocusChangeListener(new TitleFocusListener(this));
        binding4.addressInput.setOnClickListener(new AddressClickListener(this));
        binding4.addressInput.setOnFocusChangeListener(new AddressFocusListener(this));
        binding4.noteInput.setOnClickListener(new NoteClickListener(this));
        binding4.noteInput.setOnFocusChangeListener(new NoteFocusListener(this));
        binding4.nameInput.setOnEditorActionListener(editorActionListener);
        binding4.phoneInput.setOnEditorActionListener(editorActionListener);
        binding4.emailInput.setOnEditorActionListener(editorActionListener);
        binding4.orgInput.setOnEditorActionListener(editorActionListener);
        binding4.titleInput.setOnEditorActionListener(editorActionListener);
        binding4.addressInput.setOnEditorActionListener(editorActionListener);
        binding4.noteInput.setOnEditorActionListener(editorActionListener);
        binding4.generateButton.setOnClickListener(new SaveClickListener(this));
    }

    @Override
    public BaseViewModel createViewModel()
    {
        // Reuse the view model kept in the fragment's store, or create and store a new one
        ViewModelProvider.Factory factory = viewModelFactory;
        // The key follows ViewModelProvider's default key format, so this finds the same instance
        // a plain ViewModelProvider.get for ContactViewModel would.
        ViewModelStore viewModelStore = getViewModelStore();
        String canonicalName = ContactViewModel.class.getCanonicalName();
        if (canonicalName == null)
        {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
        ViewModel viewModel = viewModelStore.get(key);
        if (ContactViewModel.class.isInstance(viewModel))
        {
            if (factory instanceof OnRequeryFactory)
            {
                ((OnRequeryFactory) factory).onRequery(viewModel);
            }
        }
        else
        {
            // Only reached when the store holds no ContactViewModel under the key, so
            // viewModelFactory must be non-null by then; the stored instance is reused on later
            // calls.
            viewModel = factory instanceof KeyedFactory ? ((KeyedFactory) factory).create(key, ContactViewModel.class) : factory.create(ContactViewModel.class);
            viewModelStore.put(key, viewModel);
        }
        viewModel4 = (ContactViewModel) viewModel;
        return viewModel4;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Depends on createViewModel having already assigned viewModel4; if it has not, this call
        // throws a NullPointerException.
        viewModel4.setReference(this);
    }

    @Override
    public int getVariableId()
    {
        return 1;
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.fragment_create_contact;
    }

    public String buildVCard()
    {
        // Each field is trimmed and written on its own line in fixed order, and blank fields still
        // produce their label. A name of Ann with all else blank gives N:Ann, then bare ORG:,
        // TITLE:, TEL: and so on down to END:VCARD.
        return "BEGIN:VCARD\n" +
                "VERSION:3.0\n" +
                "N:" + binding4.nameInput.getText().toString().trim() + "\n" +
                "ORG:" + binding4.orgInput.getText().toString().trim() + "\n" +
                "TITLE:" + binding4.titleInput.getText().toString().trim() + "\n" +
                "TEL:" + binding4.phoneInput.getText().toString().trim() + "\n" +
                "EMAIL:" + binding4.emailInput.getText().toString().trim() + "\n" +
                "ADR:" + binding4.addressInput.getText().toString().trim() + "\n" +
                "NOTE:" + binding4.noteInput.getText().toString().trim() + "\n" +
                "END:VCARD";
    }
}
