/*
 * Starts a link check from the result screen. It turns the displayed text into an http or https
 * address, keeps the full address on the activity, and cuts the request down to scheme and host.
 * It then starts a looping scan-line animation and fetches on a background thread, whose result
 * goes to LinkCheckCallback.
 */
package app.result;

import android.animation.ObjectAnimator;
import android.view.View;

import app.ads.InterstitialAdManager;
import app.config.LinkFetchRunnable;

import com.smart.scanner.ui.result.ResultActivity;

import java.net.MalformedURLException;
import java.net.URL;

public class CheckLinkClickListener implements View.OnClickListener{

    public final ResultActivity activity;

    public CheckLinkClickListener(ResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String url = activity.resultBinding.titleText.getText().toString();
        if (url == null) {
            url = "";
        }
        if (url.startsWith("//")) {
            url = "https:" + url;
        }
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = "https://" + url;
        }
        // The full address is kept so that LinkCheckCallback can inspect its path and recheck it.
        activity.resultTitle = url;
        // Only the scheme and host are sent for the check
        try {
            String host = new URL(url).getHost();
            if (url.startsWith("https")) {
                url = "https://" + host;
            } else {
                url = "http://" + host;
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        activity.scanLine.setVisibility(View.VISIBLE);
        // The line moves from the top of the check area to its bottom edge and back, every 2000
        // ms, until it is stopped.
        activity.scanAnimator = ObjectAnimator.ofFloat(activity.scanLine, "translationY",
                0.0F, activity.checkArea.getHeight() - activity.scanLine.getHeight());
        activity.scanAnimator.setDuration(2000L);
        activity.scanAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        activity.scanAnimator.setRepeatMode(ObjectAnimator.REVERSE);
        activity.scanAnimator.start();
        activity.detectButton.setVisibility(View.GONE);
        activity.detectResultText.setVisibility(View.VISIBLE);
        LinkCheckCallback callback = new LinkCheckCallback(activity);
        new Thread(new LinkFetchRunnable(url, callback)).start();
        InterstitialAdManager.INSTANCE.showAd();
    }
}
