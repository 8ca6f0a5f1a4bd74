/*
 * WebView chrome client that shows each received page icon and title in the browser fragment's
 * views. The host is cast to BrowserFragment in every callback, outside the try, so any other host
 * type throws ClassCastException.
 */
package app.util;

import android.graphics.Bitmap;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import app.ui.browser.BrowserFragment;

public class BrowserChromeClient extends WebChromeClient {
    public final BrowserHost host;

    public BrowserChromeClient(BrowserHost host) {
        this.host = host;
    }

    @Override
    public void onReceivedIcon(WebView view, Bitmap icon) {
        super.onReceivedIcon(view, icon);

        BrowserFragment fragment = (BrowserFragment) host;
        try {
            // Any exception from the view update is swallowed, so a missing binding just leaves
            // the icon unchanged.
            fragment.binding2.faviconView.setImageBitmap(icon);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        BrowserFragment fragment = (BrowserFragment) host;
        try {
            // Uses the WebView's own getTitle() rather than the title argument passed in.
            fragment.binding2.titleText.setText(fragment.binding2.webView.getTitle());
        } catch (Exception ignored) {
        }

    }
}
