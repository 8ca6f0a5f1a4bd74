/*
 * Holds the Wi-Fi QR form's views: the name and password inputs, the passwordHolder and
 * wifiModeLayout LinearLayouts, three TextView options (noneOption, wepOption, wpaOption), the
 * hiddenSwitch SwitchCompat, the create button and the QR image. Every field is final and is set
 * once by a subclass through the constructor, in its parameter order.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

public abstract class WifiQrBinding extends ViewDataBinding {

    public final AppCompatButton createButton;

    public final LinearLayout passwordHolder;

    public final ImageView qrImage;

    public final LinearLayout wifiModeLayout;

    public final SwitchCompat hiddenSwitch;

    public final EditText nameInput;

    public final TextView noneOption;

    public final EditText passwordInput;

    public final TextView wepOption;

    public final TextView wpaOption;

    /**
     * No lookup happens here; the ten views arrive already found and are stored without null
     * checks.
     */
    public WifiQrBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton createButton, LinearLayout passwordHolder, ImageView qrImage, LinearLayout wifiModeLayout, SwitchCompat hiddenSwitch, EditText nameInput, TextView noneOption, EditText passwordInput, TextView wepOption, TextView wpaOption) {
        super(_bindingComponent, _root, _localFieldCount);
        this.createButton = createButton;
        this.passwordHolder = passwordHolder;
        this.qrImage = qrImage;
        this.wifiModeLayout = wifiModeLayout;
        this.hiddenSwitch = hiddenSwitch;
        this.nameInput = nameInput;
        this.noneOption = noneOption;
        this.passwordInput = passwordInput;
        this.wepOption = wepOption;
        this.wpaOption = wpaOption;
    }

}
