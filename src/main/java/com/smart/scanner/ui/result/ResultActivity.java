/*
 * Shows one history entry of a scanned or created code and the actions for it. onCreate reads
 * mode, position and the captured image path from the intent extras, takes the entry text, color
 * id and date from the repository lists, parses the text with AppUtils.parseQrResult and reveals
 * the layout sections for the parsed type code. A QrCodeGenerator renders the content in the
 * background with BitmapToImageCallback as its listener, while saveQrImage, showFullScreenQr and
 * the share listeners use the bitmap held in qrBitmap. Most ResultView actions pass the title
 * text, raw resultText and type code to AppUtils.handleScanResult with an action number.
 * Permission results rerun the pending save or call, and isResumed, set in onResume and cleared in
 * onPause, decides whether the delayed Wi-Fi dialog is shown.
 */
package com.smart.scanner.ui.result;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import app.ads.InterstitialAdManager;
import app.ui.binding.ContentBindingBase;
import app.ui.base.BaseActivity;
import app.ui.base.BaseViewModel;
import app.result.BitmapToImageCallback;
import app.result.BitmapToPreviewCallback;
import app.result.CheckLinkClickListener;
import app.result.DismissDialogClickListener;
import app.result.NoopClickListener;
import app.result.ResultPresenter;
import app.result.ResultView;
import app.result.ShareClickListener;
import app.result.ShareOffClickListener;
import app.ui.browser.BrowserFragment;
import app.util.BitmapFileSaver;
import app.util.KeyValue;
import app.util.LocaleHelper;
import app.util.QrCodeGenerator;
import app.util.qr.AppUtils;

import com.qr.scan.lens.R;
import com.smart.scanner.App;
import com.smart.scanner.ui.main.MainActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Activity displaying the details of a scanned or created QR code or barcode.
 */
public class ResultActivity extends BaseActivity implements ResultView, HasAndroidInjector {

    /**
     * Factory that createViewModel uses to build the ResultPresenter when the store has none under
     * the default key.
     */
    public ViewModelProvider.Factory viewModelFactory;

    /**
     * Animator of the link-check scan line. stopSafeAnimation pauses, cancels and nulls it, and
     * does nothing while it is null.
     */
    public ObjectAnimator scanAnimator;

    /**
     * Filled in onCreate from the "list_rate_scan" preference, a comma-separated list of ints with
     * empty items skipped. The default "1,2,4,6,8,10" gives six entries.
     */
    public ArrayList<Integer> ratingList;
    /**
     * Parsed from the color list at the chosen index and copied into
     * QrCodeGenerator.foregroundColor, so it holds an ARGB color int for the generated code.
     */
    public int currentId;
    /**
     * True from onResume until onPause.
     */
    public boolean isResumed = false;
    /**
     * Index into the reversed history lists in modes 2 and 3, read from the "position" extra with
     * 0 as default. onCreate moves it to the last index when it is past the end.
     */
    public int position = 0;
    /**
     * Date string of the shown entry, taken from historyDates at the same index and shown in
     * bodyText.
     */
    public String selectedItem;
    /**
     * True only in mode 1 and false in mode 2. openMainScreen copies it into
     * appComponent.enableAds.
     */
    public boolean isScanMode;
    /**
     * Stored result strings for the current mode. Modes 2 and 3 reverse this list before indexing
     * it.
     */
    public List<String> historyItems;
    /**
     * Raw content of the shown entry. onCreate strips a leading "barcode: " from it, and
     * addEmailContact replaces its newlines with spaces in place, so later saves and shares see
     * the changed text.
     */
    public String resultText;
    /**
     * When true, onStart leaves for MainActivity through openMainScreen, which also finishes this
     * screen.
     */
    public boolean openOnStart = false;
    /**
     * Bitmap that is saved, shared and shown full screen. saveQr, shareQr and the permission retry
     * all pass it to saveQrImage.
     */
    public Bitmap qrBitmap;
    /**
     * Path of the captured scan image from the "path_captured_qr" extra. In mode 1, a null or
     * empty path switches the left icon to a generated preview.
     */
    public String capturedPath = "";
    /**
     * Remembers whether the save that asked for storage permission should also share, so the retry
     * in onRequestPermissionsResult behaves the same way.
     */
    public boolean pendingShare = false;
    /**
     * Parse result of resultText. code selects the type branch in onCreate and the action numbers,
     * and label holds the HTML text shown in titleText and opened as a link.
     */
    public KeyValue parsedResult;
    /**
     * Stored dates for the current mode, reversed in modes 2 and 3 so they line up with
     * historyItems by index.
     */
    public List<String> historyDates;
    /**
     * Stored color ids as strings, reversed like historyItems. Each must parse as an int, or
     * Integer.parseInt throws out of onCreate.
     */
    public List<String> historyIds;
    /**
     * Display mode from the "key" extra: 1 for a fresh scan, 2 for scan history and 3 for created
     * history. Any other value skips entry selection.
     */
    public int mode = 0;
    /**
     * Name used for the last saved image: a type word followed by the current time in
     * milliseconds.
     */
    public String savedFileName = "";
    /**
     * Read from repository.isOpenUrl in onCreate. When set, a URL result opens in the in-app
     * browser right away.
     */
    public boolean autoOpenLink;

    // Views of the link safety check
    public View detectButton;
    public View checkArea;
    public View scanLine;
    public TextView detectResultText;
    public ImageView detectResultIcon;
    public String resultTitle;

    /**
     * Presenter assigned in createViewModel. onCreate passes this activity to it through
     * setReference.
     */
    public ResultPresenter viewModel;
    /**
     * The base class binding cast to the result layout type in onCreate. All view access in the
     * action methods goes through it.
     */
    public ContentBindingBase resultBinding;
    /**
     * Injector returned by androidInjector() for Dagger's HasAndroidInjector lookup.
     */
    public DispatchingAndroidInjector<Object> androidInjector;

    @Override
    public BaseViewModel createViewModel() {
        // This follows the ViewModelProvider default-key scheme, so the presenter shares its store
        // slot with androidx lookups of the same class. An entry under the key is reused only if
        // it is a ResultPresenter. Otherwise a new one is built, and any entry it replaces is
        // cleared.
        ViewModelProvider.Factory factory = viewModelFactory;
        ViewModelStore store = getViewModelStore();
        // getCanonicalName is null only for local and anonymous classes, which ends in the
        // IllegalArgumentException below.
        String canonicalName = ResultPresenter.class.getCanonicalName();
        if (canonicalName != null) {
        	Class<ResultPresenter> modelClass = ResultPresenter.class;
            String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
            ViewModel model = store.get(key);
            if (modelClass.isInstance(model)) {
                // A reused instance is handed to an OnRequeryFactory, so that factory can update
                // it before it is returned again.
                if (factory instanceof ViewModelProvider.OnRequeryFactory) {
                    ((ViewModelProvider.OnRequeryFactory) factory).onRequery(model);
                }
            } else {
                // A KeyedFactory receives the store key as well as the class. Any other factory is
                // called with the class alone.
                model = (factory instanceof ViewModelProvider.KeyedFactory) ? 
                        ((ViewModelProvider.KeyedFactory) factory).create(key, ResultPresenter.class) 
                        : factory.create(ResultPresenter.class);
                store.put(key, model);
            }
            this.viewModel = (ResultPresenter) model;
            return (BaseViewModel) model;
        } else {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
    }

    /**
     * Opens the MainActivity to start a new scan.
     */
    public final void openMainScreen() {
        // Ads are enabled on the main screen only when this screen came from a fresh scan, because
        // isScanMode is true only in mode 1.
        App.instance.appComponent.enableAds = this.isScanMode;
        App.instance.appComponent.enableLogging = true;
        startActivity(new Intent(this, MainActivity.class));
        // Finishing here removes the result screen, so Back on the main screen does not return to
        // it.
        finish();
    }

    /**
     * Saves the QR code bitmap to storage and optionally shares it.
     * @param shouldShare Indicates if the image should be shared after saving.
     * @param filePrefix Content whose type decides the file name prefix.
     * @param bitmapToSave The Bitmap to save.
     */
    public final void saveQrImage(final boolean shouldShare, String filePrefix, Bitmap bitmapToSave) {
        try {
            boolean permissionGranted = true;
            // 0 is PackageManager.PERMISSION_GRANTED. Without it, the method only asks for the
            // permission and returns, and the save is retried in onRequestPermissionsResult.
            if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
                // Request code 445 is the one onRequestPermissionsResult matches to rerun this
                // save with pendingShare.
                ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 445);
                permissionGranted = false;
            }

            if (permissionGranted) {
                if (shouldShare) {
                    AppUtils.showToast(this, getString(R.string.preparing));
                }

                String fileSuffix;
                // Determine file name based on QR content type
                if (filePrefix.contains("VCARD") || filePrefix.contains("vcard")) {
                    fileSuffix = "contact";
                } else if (resultText.contains("matmsg:") || resultText.contains("MATMSG:")) {
                    fileSuffix = "email";
                } else if (resultText.contains("SMSTO:") || resultText.contains("smsto:")) {
                    fileSuffix = "sms";
                } else if (resultText.contains("barcode:") || resultText.contains("BARCODE:")) {
                    fileSuffix = "barcode";
                } else if (resultText.contains("WIFI:") || resultText.contains("wifi:")) {
                    fileSuffix = "wifi";
                } else if (resultText.contains("https:") || resultText.contains("http:")) {
                    fileSuffix = "web";
                } else {
                    fileSuffix = "QRcode";
                }
                
                // The millisecond time keeps names unique across saves, for example "wifi"
                // followed by the current millis.
                savedFileName = fileSuffix + System.currentTimeMillis();

                BitmapFileSaver bitmapFileSaver = new BitmapFileSaver(savedFileName, bitmapToSave);
                // The callback runs after the background write. A non-null path is announced or
                // shared, depending on the shouldShare flag captured from the call.
                bitmapFileSaver.listener = new BitmapFileSaver.PathCallback() {
                    @Override
                    public void onFileSaved(String filePath) {
                        // A failed write gives a null path.
                        if (filePath == null) {
                            Toast.makeText(ResultActivity.this, ResultActivity.this.getResources().getString(R.string.error_unexpected), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (!shouldShare) {
                            AppUtils.showToast(ResultActivity.this, ResultActivity.this.getString(R.string.saved_to) + "'Documents' " + ResultActivity.this.getString(R.string.directory_in));
                        } else {
                            try {
                                AppUtils.shareImage(ResultActivity.this, filePath);
                            } catch (Exception e) {
                                Toast.makeText(ResultActivity.this, ResultActivity.this.getResources().getString(R.string.error_unexpected), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                };
                // Returns at once. The toast or share happens later in onFileSaved.
                bitmapFileSaver.execute();
            }
        } catch (Exception e) {
            // Any exception while checking permission or starting the save ends in the generic
            // error toast.
            Toast.makeText(this, getResources().getString(R.string.error_unexpected), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Displays the QR code bitmap full screen.
     */
    public static void showFullScreenQr(ResultActivity activity) {
        // A full-screen black theme without a title bar, so the code fills the display.
        final Dialog showQrDialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        showQrDialog.setContentView(R.layout.dialog_show_full_screen);
        ImageView imgBack = (ImageView) showQrDialog.findViewById(R.id.img_back);
        ImageView imageQr = (ImageView) showQrDialog.findViewById(R.id.image_qr);
        ImageView actionColor = (ImageView) showQrDialog.findViewById(R.id.action_color);
        ImageView actionSave = (ImageView) showQrDialog.findViewById(R.id.action_save);
        ImageView actionShare = (ImageView) showQrDialog.findViewById(R.id.action_share);

        // Set the generated QR code bitmap
        imageQr.setImageBitmap(activity.qrBitmap);

        // Set the listeners
        imgBack.setOnClickListener(new DismissDialogClickListener(activity, showQrDialog));
        // The color action is wired to a no-op listener and then hidden, so it cannot be tapped.
        actionColor.setOnClickListener(new NoopClickListener(activity));
        actionColor.setVisibility(View.GONE);
        // Save and share get separate listeners, each built with the activity.
        actionSave.setOnClickListener(new ShareOffClickListener(activity));
        actionShare.setOnClickListener(new ShareClickListener(activity));

        // Display the QR code
        imageQr.setImageBitmap(activity.qrBitmap);
        // The dialog is not kept in a field, so only the back icon's listener, which receives it,
        // dismisses it.
        showQrDialog.show();
    }

    /**
     * Stops the scan line animation of the link safety check and hides the line.
     */
    public static void stopSafeAnimation(ResultActivity activity) {
        // The null check makes repeated calls harmless, because the animator is cleared at the
        // end.
        ObjectAnimator animator = activity.scanAnimator;
        if (animator != null) {
            animator.pause();
            activity.scanAnimator.cancel();
            activity.scanLine.clearAnimation();
            activity.scanLine.setVisibility(View.INVISIBLE);
            activity.scanAnimator = null;
        }
    }

    @Override
    public void connectWifi() {
        // From API 29 on, the method only opens the system Wi-Fi settings and returns, with no
        // handleScanResult call and no status dialog.
        if (Build.VERSION.SDK_INT >= 29) { // Build.VERSION_CODES.Q
            startActivityForResult(new Intent("android.settings.WIFI_SETTINGS"), 0);
            return;
        }
        
        // Action 7 is the Wi-Fi action, given the title text, raw content and type code.
        AppUtils.handleScanResult(this, resultBinding.titleText.getText().toString(), resultText, parsedResult.code, 7);

        // After a 3000 ms delay, the dialog reports whether a network is connected by then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                final Dialog dialog = new Dialog(ResultActivity.this);
                // The window gets no title and a transparent background, so only the
                // dialog_wifi_noti layout shows.
                dialog.requestWindowFeature(1);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                Window window = dialog.getWindow();
                double d = ResultActivity.this.getResources().getDisplayMetrics().widthPixels;
                // The width is 80 percent of the screen and the height wraps its content. For
                // example, a 1080 px wide display gives 864 px.
                window.setLayout((int) (d * 0.8d), -2);
                dialog.setContentView(R.layout.dialog_wifi_noti);
                View textTitle = dialog.findViewById(R.id.textTitle);
                View txtMessage = dialog.findViewById(R.id.txtMessage);
                View btnWifiOk = dialog.findViewById(R.id.btnWifiOk);
                // Any active connected network counts as connected, whatever its type.
                NetworkInfo activeNetworkInfo = ((ConnectivityManager) LocaleHelper.appContext.getSystemService("connectivity")).getActiveNetworkInfo();
                boolean isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnected();
                if (isConnected) {
                    ((TextView) textTitle).setText(R.string.connected);
                    ((TextView) txtMessage).setText(R.string.msg_connected);
                    // The dialog is shown only if the activity is resumed when the delay ends.
                    // Otherwise it is built but never shown.
                    if (ResultActivity.this.isResumed) {
                        dialog.show();
                    }
                } else {
                    ((TextView) textTitle).setText(R.string.not_connect);
                    ((TextView) txtMessage).setText(R.string.msg_not_connect);
                    if (ResultActivity.this.isResumed) {
                        dialog.show();
                    }
                }
                ((TextView) btnWifiOk).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
            }
        }, 3000);
    }

    @Override
    public void copyWifiPassword() {
        try {
            String ssid = null;
            // Each Wi-Fi field is matched case-insensitively (flag 2) and cut at its first
            // unescaped ';', and if a key repeats, the last match wins. For example
            // "WIFI:S:Home;T:WPA;P:abc123;;" gives ssid "Home", type "WPA" and password "abc123".
            // A value with no unescaped ';' after it makes readWifiField throw. The outer catch
            // then ends the method before the password step.
            Matcher matcher = Pattern.compile("S:(.*)", 2).matcher(resultText);
            while (matcher.find()) {
                String group = matcher.group(1);
                ssid = AppUtils.readWifiField(group);
            }
            Matcher matcher2 = Pattern.compile("T:(.*)", 2).matcher(resultText);
            String hidden = "";
            String type = "";
            try {
                while (matcher2.find()) {
                    String group2 = matcher2.group(1);
                    type = AppUtils.readWifiField(group2);
                }
                Matcher matcher3 = Pattern.compile("P:(.*)", 2).matcher(resultText);
                String password = "";
                while (matcher3.find()) {
                    String group3 = matcher3.group(1);
                    password = AppUtils.readWifiField(group3);
                }
                if (type.equals("")) {
                }
                Matcher matcher4 = Pattern.compile("H:(.*)", 2).matcher(resultText);
                while (matcher4.find()) {
                    String group4 = matcher4.group(1);
                    hidden = AppUtils.readWifiField(group4);
                }
                hidden.trim().length();
                // Of all the parsed fields, only a non-blank password is copied to the clipboard.
                if (password.trim().length() != 0) {
                    AppUtils.copyToClipboard(this, password);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            // Malformed content is ignored
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Later code uses resultBinding, so this cast must come after super.onCreate.
        resultBinding = (ContentBindingBase) this.binding;
        // The presenter keeps this activity as its view, and onCreate reads repository data
        // through it.
        this.viewModel.setReference(this);

        // Retrieve parameters from intent
        Bundle extras = getIntent().getExtras();
        // Without extras, mode, position and capturedPath keep their defaults of 0, 0 and "", so
        // no type branch below picks an entry.
        if (extras != null) {
            this.mode = extras.getInt("key");
            this.position = extras.getInt("position");
            this.capturedPath = extras.getString("path_captured_qr");
        }

        // Read once per creation, so a changed setting applies to the next result screen.
        this.autoOpenLink = this.viewModel.repository.isOpenUrl();
        resultBinding.secondaryButton.setText(getString(R.string.save_qr));
        resultBinding.primaryButton.setText(getString(R.string.hide_qr_code));
        
        // 8 is View.GONE and 0 is View.VISIBLE, so the created-code screen hides sectionLayoutA.
        resultBinding.captionText.setText(this.mode == 3 ? R.string.result_create : R.string.result_scan);
        resultBinding.sectionLayoutA.setVisibility(this.mode == 3 ? 8 : 0);

        // A first load that each mode branch replaces with its own list.
        this.historyItems = this.viewModel.repository.getScannedResults();

        if (this.mode == 2) {
            resultBinding.iconImage.setVisibility(8);
            resultBinding.footerContainer.setVisibility(8);
            resultBinding.sectionLayoutF.setVisibility(8);
            resultBinding.constraintContainer.setVisibility(8);
            this.isScanMode = false;
            
            this.historyItems = this.viewModel.repository.getScannedResults();
            // Reversing puts the last stored entry, the one mode 1 shows, at index 0, so position
            // counts back from the newest.
            Collections.reverse(this.historyItems);
            
            // A position past the end falls back to the last element, for the ids and dates too. An
            // empty list makes get(-1) throw, which leaves resultText as "".
            if (this.historyItems.size() > this.position) {
                this.resultText = this.historyItems.get(this.position);
            } else {
                try {
                    this.position = this.historyItems.size() - 1;
                    this.resultText = this.historyItems.get(this.position);
                } catch (Exception e) {
                    e.printStackTrace();
                    this.resultText = "";
                }
            }
            
            // Ids and dates are reversed the same way, so one index addresses a matching item,
            // color and date. These lookups are outside the try, so an empty list makes get(-1)
            // throw out of onCreate.
            this.historyIds = this.viewModel.repository.getScannedColors();
            Collections.reverse(this.historyIds);
            this.currentId = Integer.parseInt(this.historyIds.get(this.position));
            
            this.historyDates = this.viewModel.repository.getScannedDates();
            Collections.reverse(this.historyDates);
            this.selectedItem = this.historyDates.get(this.position);
            
        } else if (this.mode == 3) {
            resultBinding.iconImage.setVisibility(0);
            resultBinding.constraintContainer.setVisibility(8);
            resultBinding.footerContainer.setVisibility(8);
            resultBinding.sectionLayoutF.setVisibility(0);
            
            this.historyItems = this.viewModel.repository.getCreatedResults();
            Collections.reverse(this.historyItems);
            
            // Same fallback as mode 2, for created results. For example, position 5 with three
            // items becomes index 2.
            if (this.historyItems.size() > this.position) {
                this.resultText = this.historyItems.get(this.position);
            } else {
                try {
                    this.position = this.historyItems.size() - 1;
                    this.resultText = this.historyItems.get(this.position);
                } catch (Exception e) {
                    e.printStackTrace();
                    this.resultText = "";
                }
            }
            
            this.historyIds = this.viewModel.repository.getCreatedColors();
            Collections.reverse(this.historyIds);
            this.currentId = Integer.parseInt(this.historyIds.get(this.position));
            
            this.historyDates = this.viewModel.repository.getCreatedDates();
            Collections.reverse(this.historyDates);
            this.selectedItem = this.historyDates.get(this.position);
            
        } else if (this.mode == 1) {
            // Mode 1 shows the entry just scanned, which is the last element of each unreversed
            // list.
            resultBinding.iconImage.setVisibility(8);
            resultBinding.constraintContainer.setVisibility(8);
            resultBinding.footerContainer.setVisibility(8);
            this.isScanMode = true;

            this.historyItems = this.viewModel.repository.getScannedResults();
            // Only the items list has an empty guard. The id and date lookups below need at least
            // one element.
            if (this.historyItems.size() > 0) {
                this.resultText = this.historyItems.get(this.historyItems.size() - 1);
            }

            this.historyIds = this.viewModel.repository.getScannedColors();
            this.currentId = Integer.parseInt(this.historyIds.get(this.historyIds.size() - 1));
            
            this.historyDates = this.viewModel.repository.getScannedDates();
            this.selectedItem = this.historyDates.get(this.historyDates.size() - 1);
        }

        // parseQrResult sets both the type code used by the branches below and the HTML label
        // shown as the title.
        parsedResult = AppUtils.parseQrResult(this.resultText);
        String parsedResultLabel = parsedResult.label;

        // foregroundColor is static and shared by every QrCodeGenerator, so it is set before the
        // generator below runs.
        QrCodeGenerator.foregroundColor = this.currentId;
        resultBinding.bodyText.setText(this.selectedItem);

        // Logic for setting up UI elements based on QR code type
        if (parsedResult.code == 5) { // Default/Text
            resultBinding.subtitleText.setText(R.string.result_text);
            resultBinding.badgeIcon.setImageResource(R.drawable.ic_text);
            resultBinding.sectionLayoutE.setVisibility(0);
            resultBinding.itemLayoutC.setVisibility(0);
            resultBinding.sectionLayoutB.setVisibility(0);
        } else if (parsedResult.code == 1) { // URL
            resultBinding.subtitleText.setText(R.string.result_url);
            resultBinding.badgeIcon.setImageResource(R.drawable.ic_language);
            resultBinding.sectionLayoutE.setVisibility(0);
            resultBinding.itemLayoutC.setVisibility(0);
            resultBinding.itemLayoutE.setVisibility(0);

            // Setup animation
            findViewById(R.id.ll_check_safe).setVisibility(0);
            // The center icon fades from 1 to 0 over 2000 ms, repeating forever (-1) in reverse
            // mode (2), so it pulses 1 to 0 to 1 every 4 seconds.
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(findViewById(R.id.iv_safe_center), "alpha", 1.0f, 0.0f);
            objectAnimator.setDuration(2000);
            objectAnimator.setRepeatCount(-1);
            objectAnimator.setRepeatMode(2);
            objectAnimator.start();

            this.checkArea = findViewById(R.id.fl_check_area);
            this.scanLine = findViewById(R.id.scan_line);
            // The scan line starts INVISIBLE (4) until a check runs; stopSafeAnimation hides it
            // again.
            this.scanLine.setVisibility(4);
            this.detectResultText = (TextView) findViewById(R.id.text_checking);
            this.detectResultIcon = (ImageView) findViewById(R.id.iv_detect_result);
            this.detectButton = findViewById(R.id.btn_detect);
            
            // Listener setup
            this.detectButton.setOnClickListener(new CheckLinkClickListener(this));
            
        } else if (parsedResult.code == 4) { // Email
            resultBinding.subtitleText.setText(R.string.result_email);
            resultBinding.badgeIcon.setImageResource(R.drawable.ic_email);
            resultBinding.sectionLayoutE.setVisibility(0);
            resultBinding.itemLayoutC.setVisibility(0);
            resultBinding.sectionLayoutC.setVisibility(0);
            
            // The contact-from-email row is shown only for MATMSG content, the only form that
            // addEmailContact handles.
            if (resultText.contains("matmsg:") || resultText.contains("MATMSG:")) {
                resultBinding.contentLayout.setVisibility(0);
            }
        } else if (parsedResult.code == 7) { // WiFi
            resultBinding.subtitleText.setText(R.string.result_wifi);
            resultBinding.badgeIcon.setImageResource(R.drawable.ic_wifi);
            resultBinding.sectionLayoutE.setVisibility(0);
            resultBinding.itemLayoutC.setVisibility(0);
            resultBinding.itemLayoutD.setVisibility(0);
            resultBinding.itemLayoutB.setVisibility(0);
        } else if (parsedResult.code == 8) { // SMS
            resultBinding.subtitleText.setText(R.string.result_sms);
            resultBinding.badgeIcon.setImageResource(R.drawable.ic_sms);
            resultBinding.sectionLayoutE.setVisibility(0);
            resultBinding.itemLayoutC.setVisibility(0);
            resultBinding.sectionLayoutD.setVisibility(0);
        } else if (parsedResult.code == 3) { // Phone or general Text
            // Code 3 is shown as a phone number only in the scan modes. Created entries (mode 3)
            // are laid out as plain text.
            if (this.mode == 1 || this.mode == 2) {
                resultBinding.subtitleText.setText(R.string.result_phone);
                resultBinding.badgeIcon.setImageResource(R.drawable.ic_phone);
                resultBinding.sectionLayoutE.setVisibility(0);
                resultBinding.itemLayoutC.setVisibility(0);
                resultBinding.headerLayout.setVisibility(0);
                resultBinding.itemLayoutA.setVisibility(0);
                resultBinding.sectionLayoutD.setVisibility(0);
            } else {
                resultBinding.subtitleText.setText(R.string.result_text);
                resultBinding.badgeIcon.setImageResource(R.drawable.ic_text);
                resultBinding.sectionLayoutE.setVisibility(0);
                resultBinding.itemLayoutC.setVisibility(0);
                resultBinding.sectionLayoutB.setVisibility(0);
            }
        } else if (parsedResult.code == 6) { // Barcode
            resultBinding.subtitleText.setText(R.string.result_barcode);
            resultBinding.badgeIcon.setImageResource(R.drawable.ic_barcode);
            resultBinding.sectionLayoutE.setVisibility(0);
            resultBinding.itemLayoutC.setVisibility(0);
            resultBinding.sectionLayoutB.setVisibility(0);
        } else if (parsedResult.code == 9) { // VCard
            resultBinding.subtitleText.setText(R.string.result_vcard);
            resultBinding.badgeIcon.setImageResource(R.drawable.ic_contact);
            resultBinding.sectionLayoutE.setVisibility(0);
            resultBinding.itemLayoutC.setVisibility(0);
            // Which vCard rows appear depends on the rendered label. Phone rows need
            // "<b>Phone:</b>" in the label, and the email row needs "<b>Email:</b>".
            resultBinding.headerLayout.setVisibility(parsedResultLabel.contains("<b>Phone:</b>") ? 0 : 8);
            resultBinding.sectionLayoutD.setVisibility(parsedResultLabel.contains("<b>Phone:</b>") ? 0 : 8);
            resultBinding.itemLayoutA.setVisibility(parsedResultLabel.contains("<b>Phone:</b>") ? 0 : 8);
            resultBinding.sectionLayoutC.setVisibility(parsedResultLabel.contains("<b>Email:</b>") ? 0 : 8);
        }

        // Only the prefix with its trailing space is removed here. For example, "barcode: 12345"
        // becomes "12345".
        if (this.resultText.contains("barcode:")) {
            this.resultText = this.resultText.replace("barcode: ", "");
        }
        String content = this.resultText;

        // Generate QR code image
        QrCodeGenerator qrGen = new QrCodeGenerator();
        // Barcode results turn on the static barcodeMode and drop any remaining "barcode:" text.
        // Every other type is encoded as a QR code.
        if (parsedResult.code == 6) {
            qrGen.content = content.replace("barcode:", "");
            QrCodeGenerator.barcodeMode = 1;
        } else {
            qrGen.content = content;
            QrCodeGenerator.barcodeMode = 0;
        }
        // The generator runs as a background task, and its result goes to BitmapToImageCallback.
        qrGen.listener = new BitmapToImageCallback(this);
        qrGen.execute(new Void[0]);

        if (Build.VERSION.SDK_INT >= 24) {
            // URL-encoded labels lose their "barcode%3A" prefix and have each remaining '%' turned
            // into a space. For example, "barcode%3A123" becomes "123".
            if (parsedResultLabel.contains("barcode%3A")) {
                String replaceAll = parsedResultLabel.replace("barcode%3A", "");
                parsedResultLabel = replaceAll.replace("%", " ");
                resultBinding.titleText.setText(Html.fromHtml(parsedResultLabel, 63));
            }
            resultBinding.titleText.setText(Html.fromHtml(parsedResultLabel, 63));
        } else {
            // The two-argument Html.fromHtml is used only from API 24 on. This path uses the older
            // one-argument form.
            resultBinding.titleText.setText(Html.fromHtml(parsedResultLabel));
        }

        // Lets links in the rendered HTML title respond to taps.
        resultBinding.titleText.setMovementMethod(LinkMovementMethod.getInstance());
        this.ratingList = new ArrayList<>();
        
        // Reads the private "data" preferences. "1,,3" gives [1, 3], while a non-numeric item
        // makes parseInt throw out of onCreate.
        String[] split = getSharedPreferences("data", 0).getString("list_rate_scan", "1,2,4,6,8,10").split(",");
        for (int i = 0; i < split.length; i++) {
            if (!split[i].equals("")) {
                this.ratingList.add(Integer.parseInt(split[i]));
            }
        }

        // Opens the parsed label, not the raw text, and only for URL results (code 1).
        if (this.autoOpenLink && parsedResult.code == 1) {
            openLink(parsedResult.label);
        }

        // In scan mode show the captured image, or a generated preview when there is none
        if (this.mode == 1) {
            // TextUtils.isEmpty covers both null and "", since getString returns null for a
            // missing extra.
            if (!TextUtils.isEmpty(this.capturedPath)) {
                AppUtils.checkNotNullMessage(this, "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
                RequestManager requestManager = Glide.with(this);
                String path = this.capturedPath;
                RequestBuilder<Drawable> loadBuilder = requestManager.load(path);
                // Caches the decoded image on disk but never in memory, so each load reads from
                // disk instead of a memory copy.
                RequestBuilder<Drawable> requestOptions = loadBuilder.diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true);
                ImageView view = resultBinding.leftIcon;
                AppUtils.assertMainThread();
                AppUtils.checkNotNullMessage(view, "Argument must not be null");
                // into() picks the scale-type transform and the Drawable target itself.
                requestOptions.into(view);
            } else {
                // -16777216 is 0xFF000000, opaque black as an ARGB color int. The preview encodes
                // the scanned content (resultText), trimmed, so a saved or shared code keeps the payload.
                QrCodeGenerator.foregroundColor = -16777216;
                String trim = content.trim();
                QrCodeGenerator qrGen2 = new QrCodeGenerator();
                if (parsedResult.code == 6) {
                    qrGen2.content = trim.replace("barcode:", "");
                    QrCodeGenerator.barcodeMode = 1;
                } else {
                    qrGen2.content = trim;
                    QrCodeGenerator.barcodeMode = 0;
                }
                // The preview goes to BitmapToPreviewCallback, separate from the main image
                // callback.
                qrGen2.listener = new BitmapToPreviewCallback(this);
                qrGen2.execute(new Void[0]);
            }
            // In mode 1, the left icon is shown whether it holds the captured photo or the
            // generated preview.
            resultBinding.leftIcon.setVisibility(View.VISIBLE);
        }

        // Tapping the right icon opens the full-screen dialog with the current qrBitmap.
        resultBinding.rightIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ResultActivity.showFullScreenQr(ResultActivity.this);
            }
        });
        resultBinding.adContainer.setVisibility(View.GONE);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The interstitial is requested after onCreate has finished, so the result layout is
        // already built.
        InterstitialAdManager.INSTANCE.showAd();
    }

    @Override
    public void sendSms() {
        // Action 6 is the SMS action. The type code is logged at error level for each call.
        AppUtils.handleScanResult(this, resultBinding.titleText.getText().toString(), resultText, parsedResult.code, 6);
        Log.e("ResultActivity", "actionSendSms: " + parsedResult.code);
    }

    @Override
    public void sendEmail() {
        // Action 5 for email, with the same title, raw text and type code as the other actions.
        AppUtils.handleScanResult(this, resultBinding.titleText.getText().toString(), resultText, parsedResult.code, 5);
    }

    @Override
    public void addContact() {
        // Action 3 adds a contact from the scanned content.
        AppUtils.handleScanResult(this, resultBinding.titleText.getText().toString(), resultText, parsedResult.code, 3);
    }

    @Override
    public void searchWeb() {
        // Phone entries (code 3) are passed as type 5, the text code, so the search treats the
        // number as text. For example, code 3 is sent as 5, while code 1 stays 1.
        AppUtils.handleScanResult(this, resultBinding.titleText.getText().toString(), resultText, parsedResult.code == 3 ? 5 : parsedResult.code, 1);
    }

    @Override
    public void callNumber() {
        // Action 2 places the call. It also runs again from onRequestPermissionsResult after
        // CALL_PHONE is granted.
        AppUtils.handleScanResult(this, resultBinding.titleText.getText().toString(), resultText, parsedResult.code, 2);
    }

    @Override
    public int getVariableId() {
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_result;
    }

    /**
     * Opens the given link in a browser.
     * @param link The URL string.
     */
    public final void openLink(String link) {
        try {
            Uri webpage = Uri.parse(link).normalizeScheme();
            // The page opens in the in-app browser, in the result screen's frame_content.
            BrowserFragment browser = new BrowserFragment();
            // The browser fragment reads the address from its arguments under "SITE_ADDRESS".
            browser.setArguments(new Bundle());
            browser.getArguments().putString("SITE_ADDRESS", webpage.toString());
            // replace removes any fragment already in frame_content. The commit runs
            // asynchronously.
            getSupportFragmentManager().beginTransaction().replace(R.id.frame_content, browser).commit();
        } catch (Exception e) {
            // Any exception while building or committing the fragment ends in the invalid_path
            // toast.
            e.printStackTrace();
            Toast.makeText(getBaseContext(), getString(R.string.invalid_path), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void saveQr() {
        // Cleared first, so a save interrupted by the permission prompt is retried without
        // sharing.
        pendingShare = false;
        saveQrImage(false, resultText, qrBitmap);
    }

    @Override
    public void shareQr() {
        // Same as saveQr, but the saved file is shared instead of only announced.
        pendingShare = true;
        saveQrImage(true, resultText.toString(), qrBitmap);
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
        return androidInjector;
    }

    @Override
    public void visitLink() {
        // Opens the parsed label, the same value the auto-open in onCreate uses.
        openLink(parsedResult.label);
    }

    @Override
    public void scanAgain() {
        openMainScreen();
    }

    @Override
    public void goBack() {
        // Goes through onBackPressed, which here only finishes the activity.
        onBackPressed();
    }

    @Override
    public void copyText() {
        // Copies the displayed title, which is the rendered HTML label without its tags.
        AppUtils.copyToClipboard(this, resultBinding.titleText.getText().toString());
    }

    @Override
    public void onBackPressed() {
        // Finishes without calling super, so a browser fragment in frame_content closes together
        // with the screen.
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow also just finishes the activity.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // isResumed gates the delayed Wi-Fi dialog in connectWifi.
        this.isResumed = false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        
        // Each returned permission is checked by name. A grant (0) reruns the save with the saved
        // pendingShare, and a denial shows permission_not_granted.
        if (requestCode == 445) {
            for (int i = 0; i < permissions.length; i = i + 1) {
                String permission = permissions[i];
                int grantResult = grantResults[i];
                if (permission.equals("android.permission.WRITE_EXTERNAL_STORAGE")) {
                    if (grantResult == 0) {
                        saveQrImage(this.pendingShare, this.resultText, this.qrBitmap);
                    } else {
                        AppUtils.showToast(this, getString(R.string.permission_not_granted));
                    }
                }
            }
        }
        
        // 99 pairs with a CALL_PHONE request; once it is granted, callNumber reruns action 2.
        if (requestCode == 99) {
             for (int i2 = 0; i2 < permissions.length; i2 = i2 + 1) {
                String permission2 = permissions[i2];
                int grantResult2 = grantResults[i2];
                if (permission2.equals("android.permission.CALL_PHONE")) {
                    if (grantResult2 == 0) {
                        callNumber(); 
                    } else {
                        AppUtils.showToast(this, getString(R.string.permission_not_granted));
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set after super.onResume, so a delayed Wi-Fi check that ends from now on may show its
        // dialog.
        this.isResumed = true;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Checked on every start, not only the first, so the activity finishes whenever
        // openOnStart is set.
        if (this.openOnStart) {
            openMainScreen();
        }
    }

    @Override
    public void hideActions() {
        // Slides the action footer away and zooms sectionLayoutF in.
        AppUtils.hideViewSlideDown(resultBinding.footerContainer);
        AppUtils.zoomIn(getBaseContext(), resultBinding.sectionLayoutF);
    }

    @Override
    public void showActions() {
        // Reverses hideActions, then scrolls to the bottom so the footer is in view.
        AppUtils.zoomOut(getBaseContext(), resultBinding.sectionLayoutF);
        AppUtils.showViewSlideUp(resultBinding.footerContainer);
        // Posting waits until the footer has been laid out, so fullScroll reaches its final
        // bottom.
        resultBinding.scrollView.post(new Runnable() {
            @Override
            public void run() {
                resultBinding.scrollView.fullScroll(130); // scrollView.fullScroll(View.FOCUS_DOWN)
            }
        });
    }

    @Override
    public void addEmailContact() {
        // Only the MATMSG form is handled. Other email content returns without any message.
        if (!resultText.contains("matmsg:") && !resultText.contains("MATMSG:")) {
            return;
        }

        try {
            String email = "";
            Matcher matcher = Pattern.compile("to:(.*)", 2).matcher(resultText);
            while (matcher.find()) {
                String group = matcher.group(1);
                email = group.substring(0, group.indexOf(";"));
                Log.d("EMAIL", email);
            }

            String subject = "";
            Matcher matcher2 = Pattern.compile("sub:(.*)", 2).matcher(resultText);
            while (matcher2.find()) {
                String group2 = matcher2.group(1);
                subject = group2.substring(0, group2.indexOf(";"));
            }

            // Newlines become spaces so that a body spread over several lines is caught by ".*",
            // which stops at a line end. This also changes resultText for later actions.
            this.resultText = this.resultText.replace("\n", " ");
            Matcher matcher3 = Pattern.compile("body:(.*)", 2).matcher(this.resultText);
            String body = "";
            while (matcher3.find()) {
                String group3 = matcher3.group(1);
                body = group3.substring(0, group3.indexOf(";"));
            }

            // Opens the system contact insert screen with the email address filled in, the only
            // extra added to the intent.
            Intent intent = new Intent("android.intent.action.INSERT");
            intent.setType("vnd.android.cursor.dir/raw_contact");
            intent.putExtra("email", email);
            startActivity(intent);
        } catch (Exception e) {
            Log.d("ResultActivity", "actionAddContactWithMail:" + e.getMessage());
        }
    }
}
