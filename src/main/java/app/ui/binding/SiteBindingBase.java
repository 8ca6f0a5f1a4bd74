/*
 * Data-binding base for the in-app browser screen. It exposes the ad container, the navigation and
 * menu buttons, the WebView, the favicon and the title as final fields, set once in the
 * constructor.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of fragment_browser (the in-app browser). The constructor order follows
 * SiteBindingImpl: the ids sorted alphabetically (fr_ads, site_back, site_close, site_content,
 * site_favicon, site_more, site_next, site_refresh, site_title).
 */
public abstract class SiteBindingBase extends ViewDataBinding {

    public final FrameLayout adContainer;

    public final ImageView backButton;

    public final ImageView closeButton;

    public final WebView webView;

    public final ImageView faviconView;

    public final ImageView moreButton;

    public final ImageView forwardButton;

    public final ImageView refreshButton;

    public final TextView titleText;

    /**
     * Seven of the view parameters are ImageView, so the compiler does not catch a change in
     * argument order. Such a change would, for example, bind the back arrow as the close button.
     */
    public SiteBindingBase(Object component, View root, int index, FrameLayout adContainer, ImageView backButton, ImageView closeButton, WebView webView, ImageView faviconView, ImageView moreButton, ImageView forwardButton, ImageView refreshButton, TextView titleText) {
        super(component, root, index);
        this.adContainer = adContainer;
        this.backButton = backButton;
        this.closeButton = closeButton;
        this.webView = webView;
        this.faviconView = faviconView;
        this.moreButton = moreButton;
        this.forwardButton = forwardButton;
        this.refreshButton = refreshButton;
        this.titleText = titleText;
    }
}
