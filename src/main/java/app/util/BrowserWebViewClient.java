/*
 * WebView client that keeps links inside the same WebView and mirrors page state onto the browser
 * fragment. Page start turns the view model's loading flag on. Page finish and load errors turn it
 * off and recolour the back and forward buttons by whether the WebView can go back or forward. The
 * host must be a BrowserFragment, since each callback casts it.
 */
package app.util;

import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.ui.browser.BrowserFragment;

import com.qr.scan.lens.R;

public class BrowserWebViewClient extends WebViewClient {
    public BrowserHost host;

    public BrowserWebViewClient(BrowserHost host) {
        this.host = host;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Loading the URL here and returning true keeps navigation in this WebView instead of
        // handing it to another app.
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // This overload also fires for subresource errors, not just the main page, so a failed
        // image can clear the loading flag as well.
        super.onReceivedError(view, request, error);
        BrowserFragment fragment = (BrowserFragment) host;
        String content = error.toString();
        // Loading is cleared before the button update, so an exception in the try below cannot
        // leave the indicator on.
        fragment.viewModel2.setLoading(false);

        try {
            // Available history directions get colorSelectedTab and the rest colorNoSelectedTab;
            // SRC_IN tints the icon's shape with that colour.
            fragment.binding2.backButton.setColorFilter(fragment.getResources().
                    getColor(fragment.binding2.webView.canGoBack() ? R.color.colorSelectedTab : R.color.colorNoSelectedTab), PorterDuff.Mode.SRC_IN);
            fragment.binding2.forwardButton.setColorFilter(fragment.getResources().
                    getColor(fragment.binding2.webView.canGoForward() ? R.color.colorSelectedTab : R.color.colorNoSelectedTab), PorterDuff.Mode.SRC_IN);
        } catch (Exception ignored) {

        }

    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);

        ((BrowserFragment) host).viewModel2.setLoading(true);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        ((BrowserFragment) host).viewModel2.setLoading(false);
        // Exceptions from the view update are ignored; the loading flag is already off by then.
        try {
            BrowserFragment fragment = (BrowserFragment) host;
            fragment.binding2.backButton.setColorFilter(fragment.getResources().
                    getColor(fragment.binding2.webView.canGoBack() ? R.color.colorSelectedTab : R.color.colorNoSelectedTab), PorterDuff.Mode.SRC_IN);
            fragment.binding2.forwardButton.setColorFilter(fragment.getResources().
                    getColor(fragment.binding2.webView.canGoForward() ? R.color.colorSelectedTab : R.color.colorNoSelectedTab), PorterDuff.Mode.SRC_IN);
        } catch (Exception ignored) {
        }

    }
}
