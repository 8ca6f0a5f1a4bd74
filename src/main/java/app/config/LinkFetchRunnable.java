/*
 * Runs one link-safety lookup on whatever thread executes it and reports a ScanState through the
 * callback. It builds a form body, posts it with 15-second connect and read timeouts, reads the
 * whole reply only on HTTP 200 and copies two JSON flags from it. Any throwable replaces the state
 * with a fresh one, so nothing half-filled is reported. The connection is closed in finally before
 * the callback fires.
 */
package app.config;

import app.util.qr.AppUtils;

import com.smart.scanner.AppLibrary;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Asks the link-check service (PhishTank checkurl shape) about one address: a form POST of
 * AppUtils.buildRequestUrl(url) to AppLibrary.getCheckSafeUrl(). The ScanState carries the HTTP
 * status in retryCount (0 when the request failed), results.in_database in isActive and
 * results.valid (a confirmed phish) in isDone. The callback is called once on every path.
 */
public class LinkFetchRunnable implements Runnable {

    public final String url;
    public final ResultCallback callback;

    public LinkFetchRunnable(String url, ResultCallback callback) {
        this.url = url;
        this.callback = callback;
    }

    @Override
    public void run() {
        ScanState state = new ScanState();
        HttpURLConnection connection = null;
        try {
            // The body is encoded before the connection is opened, so a failure here reaches the
            // catch with connection still null and nothing to disconnect.
            byte[] body = AppUtils.buildRequestUrl(url).getBytes("UTF-8");
            connection = (HttpURLConnection) new URL(AppLibrary.getCheckSafeUrl()).openConnection();
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            // Output must be enabled before getOutputStream is called; the body is written and
            // closed before getResponseCode reads the reply.
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = connection.getOutputStream();
            out.write(body);
            out.close();
            int status = connection.getResponseCode();
            // Any other status leaves both flags false but is still recorded below, so a non-200
            // reply stays distinct from a failed request.
            if (status == 200) {
                InputStream in = connection.getInputStream();
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                byte[] chunk = new byte[4096];
                int read;
                while ((read = in.read(chunk)) != -1) {
                    buffer.write(chunk, 0, read);
                }
                in.close();
                // A reply without a results object throws JSONException, which the catch turns
                // into a fresh state; a key missing inside results just reads as false.
                JSONObject results = new JSONObject(buffer.toString("UTF-8")).getJSONObject("results");
                state.isActive = results.optBoolean("in_database", false);
                state.isDone = results.optBoolean("valid", false);
            }
            state.retryCount = status;
        } catch (Throwable ex) {
            // network, parse or native-library failure: reported as "no answer"
            ex.printStackTrace();
            // A fresh state reports every failure the same way, whichever step threw, with no
            // status recorded.
            state = new ScanState();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        // Called outside the try, on the running thread, once whether the lookup succeeded or not;
        // an exception thrown by the callback itself is not caught here.
        callback.onResult(state);
    }
}
