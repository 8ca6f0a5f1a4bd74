/*
 * Holds the splash screen views as final public fields: a progress bar, the root layout, an icon
 * and two text views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SplashBinding extends ViewDataBinding {

    public final ProgressBar progressBar;

    public final RelativeLayout rootLayout;

    public final ImageView splashIcon;

    public final TextView textTitle;

    public final TextView textTitleMore;

    /**
     * Takes the root as a parameter, so the subclass passes slot 0 here instead of keeping its own
     * root field.
     */
    public SplashBinding(Object component, View root, int index, ProgressBar progressBar, RelativeLayout rootLayout, ImageView splashIcon, TextView textTitle, TextView textTitleMore) {
        super(component, root, index);
        this.progressBar = progressBar;
        this.rootLayout = rootLayout;
        this.splashIcon = splashIcon;
        this.textTitle = textTitle;
        this.textTitleMore = textTitleMore;
    }
}
