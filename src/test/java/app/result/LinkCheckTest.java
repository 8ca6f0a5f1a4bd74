/*
 * Drives the result screen's link check end to end under Robolectric. Each test starts a local
 * check server on a free port and points the app at it through system properties. It then launches
 * the app, feeds a generated QR picture to the camera view and opens the result screen the scan
 * leads to. check presses the detect button and polls the main looper until the scan animation
 * ends, and assertVerdict compares the verdict text and icon with the expected resources. The main
 * activity is reused across scans within one test, and the properties and camera frame are cleared
 * after each test.
 */
package app.result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.journeyapps.barcodescanner.BarcodeView;
import com.qr.scan.lens.R;
import com.qr.scan.lens.server.CheckSafeServer;
import com.smart.scanner.ui.splash.SplashActivity;
import com.smart.scanner.ui.main.MainActivity;
import com.smart.scanner.ui.result.ResultActivity;

import java.net.InetSocketAddress;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The link check of a scanned URL on the result screen, against the stand-in server and its phish_data.csv. */
@RunWith(RobolectricTestRunner.class)
public class LinkCheckTest {
    private CheckSafeServer server;
    /**
     * Built on the first scan of a test and reused by later scans in the same test; each new test
     * instance starts with null.
     */
    private ActivityController<MainActivity> main;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port; server.url() then carries the chosen one.
        server = CheckSafeServer.start(new InetSocketAddress("127.0.0.1", 0), Paths.get(CheckSafeServer.DEFAULT_DATA));
        // The app reads the service address and key from these properties, so they must be set
        // before any check runs.
        System.setProperty("qrscanner.checksafe.url", server.url());
        System.setProperty("qrscanner.checksafe.key", "test-key");
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("qrscanner.checksafe.url");
        System.clearProperty("qrscanner.checksafe.key");
        // setFrame is static, so a frame left behind would be decoded by the next test's camera.
        BarcodeView.setFrame(null);
    }

    /** Scans a QR code holding the address with the camera and opens the result screen it leads to. */
    private ResultActivity scan(String address) throws Exception {
        if (main == null) {
            // Permissions are granted first so the camera screen can open without a permission
            // prompt.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            Intent launcher = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.qr.scan.lens");
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
            // Advances the main looper by two seconds so delayed work posted by the first screen
            // runs, including the start of the main screen read on the next line.
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup();
        } else {
            main.pause().resume(); // back from the result screen to the camera
        }
        BitMatrix matrix = new QRCodeWriter().encode(address, BarcodeFormat.QR_CODE, 300, 300);
        Bitmap picture = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        // x is the column and y the row for both BitMatrix.get and setPixel, so the picture
        // matches the encoded code module for module.
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) {
                picture.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        BarcodeView.setFrame(picture);
        // One second of looper time lets the camera decode the frame and the main screen start the
        // result screen.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent next = shadowOf(main.get()).getNextStartedActivity();
        BarcodeView.setFrame(null); // the camera is taken away from the code
        return Robolectric.buildActivity(ResultActivity.class, next).setup().get();
    }

    /** Clicks the check button and waits until the scan line stops; returns the verdict text. */
    private static String check(ResultActivity result) throws InterruptedException {
        result.findViewById(R.id.btn_detect).performClick();
        assertEquals(View.VISIBLE, result.findViewById(R.id.scan_line).getVisibility());
        // The check runs on another thread, so the loop sleeps briefly and drains the main looper
        // until the activity clears scanAnimator, giving up after 15 seconds.
        long end = System.currentTimeMillis() + 15000;
        while (result.scanAnimator != null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertNull("the scan line animation stops", result.scanAnimator);
        assertEquals(View.INVISIBLE, result.findViewById(R.id.scan_line).getVisibility());
        return result.detectResultText.getText().toString();
    }

    private static void assertVerdict(ResultActivity result, int text, int icon) throws InterruptedException {
        assertEquals(result.getString(text), check(result));
        assertEquals(View.VISIBLE, result.detectResultIcon.getVisibility());
        // getCreatedFromResId tells which drawable resource the icon was loaded from.
        assertEquals(icon, shadowOf(result.detectResultIcon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void hostVerdictsShowDangerousSafeOrUnknown() throws Exception {
        // The three hosts are expected to be listed as phish, listed as clean and absent in the
        // server's data file, which gives dangerous, safe and unknown.
        assertVerdict(scan("https://phish.example.test/pay/now"), R.string.result_qr_code_dangerous, R.drawable.icon_status_dangerous);
        assertVerdict(scan("http://clean.example.test/news?id=3"), R.string.result_qr_code_completed, R.drawable.icon_status_safe);
        assertVerdict(scan("https://unlisted.example.test/about"), R.string.result_qr_code_unknown, R.drawable.icon_status_unknown);
    }

    @Test
    public void loginOrHtmlPageOfUnknownHostIsJudgedByFullAddress() throws Exception {
        // The host is the same and only the path differs: the login page is expected to be
        // dangerous and the html page safe, so the lookup must send the full address, not only the
        // host.
        assertVerdict(scan("https://pages.example.test/account/login.php"), R.string.result_qr_code_dangerous, R.drawable.icon_status_dangerous);
        assertVerdict(scan("https://pages.example.test/welcome.html"), R.string.result_qr_code_completed, R.drawable.icon_status_safe);
    }

    @Test
    public void stoppedServerShowsNetworkToastAndButtonAgain() throws Exception {
        ResultActivity result = scan("https://phish.example.test");
        // Stopping the server after the scan makes the request fail, which exercises the path
        // where the fetch reports no status.
        server.stop();
        check(result);
        assertEquals("Network disconnected!", ShadowToast.getTextOfLatestToast());
        // After a failure the screen offers the check button again instead of a verdict.
        assertEquals(View.VISIBLE, result.detectButton.getVisibility());
        assertEquals(View.GONE, result.detectResultText.getVisibility());
        assertEquals(View.GONE, result.detectResultIcon.getVisibility());
    }
}
