/*
 * Fragment for creating a Wi-Fi QR code, whose listeners all share its binding9 views and its
 * security field. onViewCreated attaches the option listeners, text watchers, click and focus
 * handlers to the views. The option listeners write security; the watchers use it and the inputs
 * to toggle the create button. GenerateClickListener then calls buildWifiString to produce the
 * WIFI: text that is turned into a QR image.
 */
package app.wifi.create;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProvider.KeyedFactory;
import androidx.lifecycle.ViewModelProvider.OnRequeryFactory;
import androidx.lifecycle.ViewModelStore;

import app.ui.binding.WifiQrBinding;
import app.ui.base.BaseFragment;
import app.ui.base.BaseViewModel;

import com.qr.scan.lens.R;

public class WifiFragment extends BaseFragment {

    /**
     * Assigned only in createViewModel; onCreate calls it, so it must be set by then.
     */
    public WifiViewModel viewModel9;
    /**
     * The base binding cast to this layout's type in onViewCreated; every listener reads the views
     * through it, so none may run before that cast.
     */
    public WifiQrBinding binding9;
    public String qrContent;
    /**
     * Must be set before createViewModel runs; if it is null, factory.create throws a
     * NullPointerException.
     */
    public ViewModelProvider.Factory factory;

    /**
     * "WPA", "WEP" or the empty string, which means an open network; the option listeners set it
     * and the watchers and buildWifiString branch on its length.
     */
    public String security = "WPA";

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding9 = (WifiQrBinding) binding;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Same tint on both branches; ViewCompat is used below Lollipop, where the View method
            // does not exist.
            binding9.wifiModeLayout.setBackgroundTintList(ContextCompat.getColorStateList(getContext(), R.color.colorBackgroundTab));
        } else {
            ViewCompat.setBackgroundTintList(binding9.wifiModeLayout, ContextCompat.getColorStateList(getContext(), R.color.colorBackgroundTab));
        }
        // Each listener gets this fragment and reads binding9 from it, so the binding must be
        // assigned above before any listener is attached.
        binding9.wpaOption.setOnClickListener(new WpaClickListener(this));
        binding9.wepOption.setOnClickListener(new WepClickListener(this));
        binding9.noneOption.setOnClickListener(new OpenClickListener(this));
        binding9.nameInput.addTextChangedListener(new SsidTextWatcher(this));
        binding9.nameInput.setOnClickListener(new SsidClickListener(this));
        binding9.nameInput.setOnFocusChangeListener(new SsidFocusListener(this));
        binding9.passwordInput.addTextChangedListener(new PasswordTextWatcher(this));
        binding9.passwordInput.setOnClickListener(new PasswordClickListener(this));
        binding9.passwordInput.setOnFocusChangeListener(new PasswordFocusListener(this));
        binding9.createButton.setOnClickListener(new GenerateClickListener(this));

    }

    @Override
    public BaseViewModel createViewModel() {
        // Looks up the view model the way ViewModelProvider.get does: it uses the default key
        // prefix plus the class's canonical name.
        ViewModelProvider.Factory factory = this.factory;
        ViewModelStore viewModelStore = getViewModelStore();
        String canonicalName = WifiViewModel.class.getCanonicalName();
        // getCanonicalName returns null for local and anonymous classes, which cannot form a key.
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
        // reuse the stored view model, otherwise create one with the factory and store it
        ViewModel viewModel = viewModelStore.get(key);
        if (WifiViewModel.class.isInstance(viewModel)) {
            // A stored instance of the right class is reused; a factory that supports requery is
            // notified of the reuse.
            if (factory instanceof OnRequeryFactory) {
                ((OnRequeryFactory) factory).onRequery(viewModel);
            }
        } else {
            // A factory with keyed creation receives the key; otherwise the plain create is used.
            // The new model is stored so later calls reuse it.
            viewModel = factory instanceof KeyedFactory ? ((KeyedFactory) factory).create(key, WifiViewModel.class) : factory.create(WifiViewModel.class);
            viewModelStore.put(key, viewModel);
        }
        return viewModel9 = (WifiViewModel) viewModel;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // viewModel9 must already be set by createViewModel when super.onCreate returns, or this
        // call throws a NullPointerException.
        viewModel9.setReference(this);
    }

    @Override
    public int getVariableId() {
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_create_wifi;
    }

    /**
     *
     * @return build the wifi content
     */
    public String buildWifiString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("WIFI:S:");
        // Runs of line breaks become one space, so "a\n\nb" becomes "a b"; the SSID is also
        // trimmed. In the SSID and the password, \ ; , : and " are escaped with a backslash.
        String ssid = binding9.nameInput.getText().toString().trim().replaceAll("\n+", " ").replaceAll("([\\\\;,:\"])", "\\\\$1");
        // Example: SSID "Cafe;1", WPA, password "p:w", hidden off gives
        // "WIFI:S:Cafe\;1;T:WPA;P:p\:w;H:false;;"; with no security it is
        // "WIFI:S:Cafe\;1;H:false;;". The password is escaped but not trimmed.
        if (security.length() == 0) {
            //no security
            stringBuilder.append(ssid);
        } else {
            stringBuilder.append(ssid).append(";")
                    .append("T:").append(security).append(";")
                    .append("P:").append(binding9.passwordInput.getText().toString().replaceAll("([\\\\;,:\"])", "\\\\$1"));
        }
        // The hidden flag is written as the text "true" or "false", and the string always ends
        // with ";;".
        stringBuilder.append(";")
                .append("H:").append(binding9.hiddenSwitch.isChecked())
                .append(";;");
        return stringBuilder.toString();
    }
}
