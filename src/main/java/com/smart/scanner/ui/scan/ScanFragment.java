/*
 * Scans barcodes from the live camera preview and from images picked in the gallery, then records
 * each result and opens ResultActivity. Camera, torch and autofocus choices live in the
 * ScanPresenter view model made by createViewModel, whose observable fields are loaded from and
 * written back to its repository; onCreate dereferences viewModel, so createViewModel must already
 * have run. The camera path runs checkPermissions, initCameras, startScanning, barcodeResult,
 * cropToBarcode and openResultScreen in that order. The gallery path runs openGallery, then
 * onActivityResult decodes the image at several angles. The CaptureManager is held in a static
 * field that each startScanning call replaces.
 */
package com.smart.scanner.ui.scan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import app.ui.binding.ScanFragmentBinding;
import app.util.Navigator;
import app.util.qr.AppUtils;
import app.ui.base.BaseFragment;
import app.ui.base.BaseViewModel;
import app.scan.ui.ScanPresenter;
import app.scan.ui.ScanStartRunnable;
import app.scan.ui.ScanView;
import app.scan.ui.StoragePermissionClickListener;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.BeepManager;
import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.journeyapps.barcodescanner.SourceData;
import com.journeyapps.barcodescanner.camera.CameraSettings;
import com.qr.scan.lens.R;
import com.smart.scanner.ui.result.ResultActivity;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class ScanFragment extends BaseFragment implements ScanView, BarcodeCallback {
    /**
     * Shared by every instance and replaced by onViewCreated and startScanning. onPause and
     * barcodeResult call it without a null check, so one of those must have set it first.
     */
    public static CaptureManager capture;
    public Activity activity;
    public String barcodeFormat;
    public ScanFragmentBinding binding;
    public Context context;
    /**
     * Defaults to 0 until initCameras finds a camera facing the front.
     */
    public int frontCameraId;
    public ViewModelProvider.Factory factory;
    public ArrayList<Integer> selectedItems;
    /**
     * Defaults to 0 until initCameras finds a camera facing the back.
     */
    public int sourceCameraId;
    public Uri uriGalleryQR;
    /**
     * Holds the toast text built from an IntentIntegrator result and is set back to null once that
     * toast is shown.
     */
    public String scanContents = null;
    /**
     * Decoded text, prefixed with "barcode:" for every format other than AZTEC, PDF_417,
     * DATA_MATRIX and QR_CODE.
     */
    public String resultText;
    public ScanPresenter viewModel = null;
    /**
     * Makes openResultScreen act once per resume; onResume clears it.
     */
    public boolean isExcuted = false;

    @Override
    public void onGalleryClicked() {
    }

    @Override
    public int getVariableId() {
        return 1;
    }

    @Override
    public void requestCameraPermission() {
        checkPermissions();
    }

    @Override
    public void toggleTorch() {
        // In this fragment the loading field holds the torch state. It is flipped, saved through
        // setFlash, and then the view is switched to match.
        ObservableBoolean torchState = this.viewModel.loading;
        torchState.set(!torchState.get());
        this.viewModel.repository.setFlash(this.viewModel.loading.get());
        if (this.viewModel.loading.get()) {
            this.binding.barcodeView.setTorchOn();
        } else {
            this.binding.barcodeView.setTorchOff();
        }
    }

    /**
     * Takes the last camera of each facing, where 1 is front and 0 is back as in
     * Camera.CameraInfo. With no front camera, frontCameraId keeps its earlier value. The back
     * camera id is stored as the repository's camera, and errorFlag is set.
     */
    public final void initCameras() {
        int numberOfCameras = Camera.getNumberOfCameras();
        for (int i = 0; i < numberOfCameras; i++) {
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            Camera.getCameraInfo(i, cameraInfo);
            int facing = cameraInfo.facing;
            if (facing == 1) {
                this.frontCameraId = i;
            } else if (facing == 0) {
                this.sourceCameraId = i;
            }
        }
        this.viewModel.repository.setCameraId(this.sourceCameraId);
        this.viewModel.errorFlag.set(true);
    }

    @Override
    public void switchCamera() {
        try {
            // Flips between the two ids; a state holding neither goes to the back camera. With
            // back 0 and front 1, state 0 becomes 1 and state 1 becomes 0.
            if (this.viewModel.state.get() == this.sourceCameraId) {
                this.viewModel.state.set(this.frontCameraId);
            } else {
                this.viewModel.state.set(this.sourceCameraId);
            }
            this.viewModel.repository.setCameraId(this.viewModel.state.get());
            CameraSettings cameraSettings = this.binding.barcodeView.getBarcodeView().getCameraSettings();
            // The preview is paused only if it is running, so that the new settings take effect on
            // resume.
            if (this.binding.barcodeView.getBarcodeView().isPreviewActive()) {
                this.binding.barcodeView.pause();
            }
            // The library is asked for camera 1 or 0 by facing, not for the stored id.
            cameraSettings.setRequestedCameraId(this.viewModel.state.get() == this.frontCameraId ? 1 : 0);
            this.binding.barcodeView.getBarcodeView().setCameraSettings(cameraSettings);
            this.binding.barcodeView.resume();
            System.currentTimeMillis();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A null intent also skips the IntentIntegrator handling below.
        if (intent == null) {
            return;
        }
        // Request code 1 is the one openGallery uses, and -1 is Activity.RESULT_OK.
        if (requestCode == 1 && resultCode == -1) {
            this.uriGalleryQR = intent.getData();
            this.uriGalleryQR.getPath();
            InputStream sizeStream = null;
            InputStream imageStream = null;
            try {
                AppUtils.getFilePathFromUri(getContext(), this.uriGalleryQR);
                // Two streams are opened because a stream is consumed by one decode.
                sizeStream = this.activity.getContentResolver().openInputStream(this.uriGalleryQR);
                imageStream = this.activity.getContentResolver().openInputStream(this.uriGalleryQR);
            } catch (URISyntaxException | FileNotFoundException e) {
                e.printStackTrace();
                Toast.makeText(this.context, getResources().getString(R.string.error_file), 0).show();
            }
            // The first stream is only decoded to pick a sample size for the second one
            Bitmap sizeBitmap = BitmapFactory.decodeStream(sizeStream);
            BitmapFactory.Options options = new BitmapFactory.Options();
            if (sizeBitmap != null) {
                // The sample size is the full width over 1000 in integer division. A 3000 px wide
                // image gives 3, which the decoder rounds down to a power of two, 2. Widths under
                // 1000 give 0, which means no subsampling.
                options.inSampleSize = sizeBitmap.getWidth() / 1000;
            }
            Bitmap imageBitmap = BitmapFactory.decodeStream(imageStream, null, options);
            try {
                if (sizeStream != null) sizeStream.close();
                if (imageStream != null) imageStream.close();
            } catch (IOException ignored) {
            }
            // An image that can't be decoded ends the method here, so the IntentIntegrator check
            // below doesn't run.
            if (imageBitmap == null) {
                return;
            }
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // The bitmap is re-encoded once as PNG so that each angle starts from an unrotated
            // bitmap decoded from the same bytes.
            imageBitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
            byte[] imageBytes = byteArrayOutputStream.toByteArray();
            MultiFormatReader multiFormatReader = new MultiFormatReader();
            EnumMap<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
            hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
            // Try the picture rotated in steps of 45 degrees
            int attempt = 0;
            while (true) {
                Result result;
                if (attempt < 8) {
                    // Attempts 0 to 7 give 0, 45, 90, up to 315 degrees; 0 uses the bitmap as
                    // decoded.
                    int degrees = attempt * 45;
                    Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
                    if (degrees != 0) {
                        Matrix matrix = new Matrix();
                        matrix.postRotate(degrees);
                        // Angles that are not multiples of 90 enlarge the bitmap to the rotated
                        // bounds; a 100x100 image at 45 degrees becomes about 142x142 with blank
                        // corners.
                        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                    }
                    int[] pixels = new int[0];
                    try {
                        pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The ARGB pixels are turned into luminance and binarized for
                    // MultiFormatReader.
                    bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
                    BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)));
                    try {
                        result = multiFormatReader.decode(binaryBitmap, hints);
                    } catch (NotFoundException e) {
                        // The not-found message is shown only when the last angle fails. The loop
                        // then runs once more and leaves.
                        if (attempt == 7) {
                            Toast.makeText(this.context, getResources().getString(R.string.error_nothing_find), 0).show();
                        }
                        attempt++;
                        continue;
                    }
                } else {
                    break;
                }
                // Reached only after a successful decode, which ends the loop so no further angles
                // are tried.
                try {
                    String format = result.getBarcodeFormat().toString();
                    this.barcodeFormat = format;
                    // One-dimensional formats get the prefix: an EAN_13 result "123" becomes
                    // "barcode:123", while a QR_CODE result keeps its text as is.
                    if (!format.contains("AZTEC") && !this.barcodeFormat.contains("PDF_417") && !this.barcodeFormat.contains("DATA_MATRIX") && !this.barcodeFormat.contains("QR_CODE")) {
                        this.resultText = "barcode:" + result.getText();
                    } else {
                        this.resultText = result.getText();
                    }
                    // ScanStartRunnable is run on the main thread 200 ms later.
                    new Handler(Looper.getMainLooper()).postDelayed(new ScanStartRunnable(this), 200L);
                    break;
                } catch (Exception e) {
                    // Any failure while reading the result shows the same not-found toast as an
                    // empty scan.
                    Toast.makeText(this.context, getResources().getString(R.string.error_nothing_find), 0).show();
                    break;
                }
            }
        }
        // Runs for every non-null intent, including after a gallery scan. parseActivityResult
        // returns null unless the request code is IntentIntegrator's own.
        IntentResult intentResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        if (intentResult != null) {
            // Null contents mean that scan was cancelled.
            this.scanContents = intentResult.getContents() == null ? "Cancelled from fragment" : "Scanned from fragment: " + intentResult.getContents();
            if (getActivity() != null && this.scanContents != null) {
                Toast.makeText(getActivity(), this.scanContents, 1).show();
                this.scanContents = null;
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Needs viewModel to be set before this point, or this line throws.
        this.viewModel.setReference(this);
        try {
            this.activity = getActivity();
            this.context = getContext();
            ObservableInt cameraId = this.viewModel.state;
            // A stored id of -1 means no camera was chosen. It then takes sourceCameraId, which is
            // still 0 unless initCameras has already run.
            if (cameraId.get() == -1) {
                cameraId.set(this.sourceCameraId);
            }
            buildSelectedList();
        } catch (Exception e) {
            Toast.makeText(getContext(), "Error ! try again", 0).show();
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Moving the seek bar back to 0 also resets the view's zoom through its listener.
        if (this.binding.zoomSeekBar.getProgress() != 0) {
            this.binding.zoomSeekBar.setProgress(0);
        }
        // The manager is paused and destroyed here; onResume makes a new one through
        // startScanning.
        capture.onPause();
        CaptureManager captureManager = capture;
        captureManager.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results are passed on to the current CaptureManager when one exists.
        CaptureManager captureManager = capture;
        if (captureManager != null) {
            captureManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        // Code 101 matches checkPermissions. grantResults runs parallel to permissions, and 0
        // means PERMISSION_GRANTED. Only the camera's grant starts the camera.
        if (requestCode == 101 && permissions.length > 0 && grantResults.length > 0) {
            for (int i = 0; i < permissions.length; i++) {
                String permission = permissions[i];
                int grantResult = grantResults[i];
                if (permission.equals("android.permission.CAMERA")) {
                    if (grantResult == 0) {
                        // 8 is View.GONE.
                        this.binding.topLayout.setVisibility(8);
                        this.viewModel.errorFlag.set(true);
                        initCameras();
                        startScanning();
                    } else {
                        this.viewModel.errorFlag.set(false);
                        AppUtils.showToast(this.context, getString(R.string.permission_not_granted));
                    }
                }
                if (permission.equals("android.permission.WRITE_EXTERNAL_STORAGE")) {
                    if (grantResult != 0) {
                        AppUtils.showToast(this.context, getString(R.string.permission_not_granted));
                    }
                }
            }
        }
        // Code 445 is answered by opening the gallery when the storage permission is granted.
        if (requestCode == 445 && permissions.length > 0 && grantResults.length > 0) {
            for (int i = 0; i < permissions.length; i++) {
                String permission = permissions[i];
                int grantResult = grantResults[i];
                if (permission.equals("android.permission.WRITE_EXTERNAL_STORAGE")) {
                    if (grantResult == 0) {
                        openGallery();
                    } else {
                        AppUtils.showToast(this.context, getString(R.string.permission_not_granted));
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the one-result guard and starts a new single scan.
        this.isExcuted = false;
        System.currentTimeMillis();
        startScanning();
    }

    @Override
    public void possibleResultPoints(List<ResultPoint> list) {
    }

    /**
     * Looks up the view model the same way ViewModelProvider.get does, using the default key of
     * the DefaultKey prefix plus the canonical class name. It then loads the torch, autofocus and
     * camera id from the repository into loading, retryFlag and state, replacing any values those
     * fields held.
     */
    @Override
    public BaseViewModel createViewModel() {
        ViewModelProvider.Factory viewModelFactory = this.factory;
        ViewModelStore viewModelStore = getViewModelStore();
        String canonicalName = ScanPresenter.class.getCanonicalName();
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
        // Reuse the stored view model if it has the right type, otherwise create and store a new one
        ViewModel model = viewModelStore.get(key);
        if (ScanPresenter.class.isInstance(model)) {
            // A reused model is passed to onRequery when the factory supports it.
            if (viewModelFactory instanceof ViewModelProvider.OnRequeryFactory) {
                ((ViewModelProvider.OnRequeryFactory) viewModelFactory).onRequery(model);
            }
        } else {
            // A keyed factory receives the key as well as the class.
            model = viewModelFactory instanceof ViewModelProvider.KeyedFactory
                    ? ((ViewModelProvider.KeyedFactory) viewModelFactory).create(key, ScanPresenter.class)
                    : viewModelFactory.create(ScanPresenter.class);
            viewModelStore.put(key, model);
        }
        ScanPresenter scanPresenter = (ScanPresenter) model;
        this.viewModel = scanPresenter;
        scanPresenter.loading.set(scanPresenter.repository.isFlash());
        scanPresenter.retryFlag.set(scanPresenter.repository.isAutofocus());
        scanPresenter.state.set(scanPresenter.repository.getCameraId());
        return this.viewModel;
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The base class's binding is cast to this layout's binding type.
        ViewDataBinding viewBinding = super.binding;
        this.binding = (ScanFragmentBinding) viewBinding;
        ((ScanFragmentBinding) viewBinding).lottieView.setVisibility(8);
        // When both permissions are already held, this sets errorFlag at once so the camera setup
        // below runs. When a request goes out, errorFlag keeps its earlier value until
        // onRequestPermissionsResult.
        checkPermissions();
        if (this.viewModel.errorFlag.get()) {
            // This manager is replaced by the one startScanning makes in onResume.
            capture = new CaptureManager(getActivity(), this.binding.barcodeView);
            if (this.viewModel.loading.get()) {
                this.binding.barcodeView.setTorchOn();
            } else {
                this.binding.barcodeView.setTorchOff();
            }
            CameraSettings cameraSettings = new CameraSettings();
            // In this fragment retryFlag holds the autofocus setting.
            boolean autoFocus = this.viewModel.retryFlag.get();
            cameraSettings.setAutoFocusEnabled(autoFocus);
            // Without autofocus no focus mode is set. With autofocus it is continuous or auto
            // depending on the settings flag.
            // A stored "counts" of 1, which is also the default when the key is missing, forces
            // the value 0. The front camera value 1 is used only when counts differs and the
            // selected camera is the front one.
            cameraSettings.setRequestedCameraId((getContext().getSharedPreferences("prefs", 0).getInt("counts", 1) == 1 || this.viewModel.state.get() != this.frontCameraId) ? 0 : 1);
            this.binding.barcodeView.setCameraSettings(cameraSettings);
        }
        // StoragePermissionClickListener handles taps on the gallery button.
        this.binding.galleryButton.setOnClickListener(new StoragePermissionClickListener(this));
        // Progress 0 to 100 maps to zoom 0.0 to 1.0, so 25 gives 0.25.
        this.binding.zoomSeekBar.setMax(100);
        this.binding.zoomSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                ScanFragment.this.binding.barcodeView.setZoom(progress / 100.0f);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        this.binding.zoomOutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clickedView) {
                int progress = ScanFragment.this.binding.zoomSeekBar.getProgress();
                // Each tap moves one step, and the zoom stays at 0 or more.
                if (progress <= 0) {
                    return;
                }
                ScanFragment.this.binding.zoomSeekBar.setProgress(progress - 1);
            }
        });
        this.binding.zoomInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clickedView) {
                int progress = ScanFragment.this.binding.zoomSeekBar.getProgress();
                // Stops at the seek bar's maximum of 100.
                if (progress >= 100) {
                    return;
                }
                ScanFragment.this.binding.zoomSeekBar.setProgress(progress + 1);
            }
        });
        final AdView adView = this.binding.adView;
        // Posting to the view delays the ad request until the view's message queue runs it.
        adView.post(new Runnable() {
            @Override
            public void run() {
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_scan;
    }

    /**
     * Request code 1 sends the picked image to onActivityResult.
     */
    public final void openGallery() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction("android.intent.action.GET_CONTENT");
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), 1);
    }

    /**
     * Needs binding to be set, so it must not run before onViewCreated.
     */
    public final void startScanning() {
        // Each call creates a new CaptureManager and replaces the shared static one, which is
        // destroyed first.
        CaptureManager previous = capture;
        if (previous != null) {
            previous.onDestroy();
        }
        capture = new CaptureManager(getActivity(), this.binding.barcodeView);
        DecoratedBarcodeView decoratedBarcodeView = this.binding.barcodeView;
        // decodeSingle delivers one result to barcodeResult and then stops; onResume starts a new
        // scan.
        decoratedBarcodeView.decodeSingle(this);
        capture.onResume();
    }

    /**
     * Only API 23 and up is checked, so on older versions errorFlag and the camera ids are left as
     * they are. -1 is PERMISSION_DENIED, and if either permission is missing, both are requested
     * with code 101.
     */
    public final void checkPermissions() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (this.context.checkSelfPermission("android.permission.CAMERA") == -1 || this.context.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == -1) {
                requestPermissions(new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"}, 101);
            } else {
                this.viewModel.errorFlag.set(true);
                initCameras();
            }
        }
    }

    @Override
    public void barcodeResult(final BarcodeResult barcodeResult) {
        String capturedPath;
        System.currentTimeMillis();
        CaptureManager captureManager = capture;
        // Pauses the shared manager, so it must have been created earlier.
        captureManager.onPause();
        new BeepManager(getActivity()).playBeepSoundAndVibrate();
        try {
            // The crop around the code is saved. If that fails, an empty path is passed on.
            capturedPath = AppUtils.saveBitmap(getContext(), "capture", cropToBarcode(barcodeResult));
        } catch (Exception e) {
            e.printStackTrace();
            capturedPath = "";
        }
        final String path = capturedPath;
        // The result screen is opened on the main thread 200 ms later.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                ScanFragment.this.barcodeFormat = barcodeResult.getBarcodeFormat().toString();
                // Applies the same prefix rule as the gallery path, with the test inverted.
                if (ScanFragment.this.barcodeFormat.contains("AZTEC") || ScanFragment.this.barcodeFormat.contains("PDF_417") || ScanFragment.this.barcodeFormat.contains("DATA_MATRIX") || ScanFragment.this.barcodeFormat.contains("QR_CODE")) {
                    ScanFragment.this.resultText = barcodeResult.getText();
                } else {
                    ScanFragment.this.resultText = "barcode:" + barcodeResult.getText();
                }
                ScanFragment.this.openResultScreen(ScanFragment.this.resultText, path);
            }
        }, 200L);
    }

    public void openResultScreen(String content, String capturedPath) {
        // Any second call before the next onResume does nothing.
        if (!this.isExcuted) {
            this.isExcuted = true;
            boolean vibrate = this.viewModel.repository.isVibrate();
            Vibrator vibrator = (Vibrator) this.context.getSystemService("vibrator");
            if (vibrate) {
                vibrator.vibrate(100L);
            }
            // Scanned results, dates and colors are stored as parallel lists, each getting one
            // entry per scan. The result entry is the resultText field, not the content argument.
            List<String> results = this.viewModel.repository.getScannedResults();
            results.add(this.resultText);
            this.viewModel.repository.setScannedResults(results);
            // In the US locale a scan at 14:05 on the 3rd of March 2024 reads "03.03.2024 14:05"
            // with month first. Other locales put the day first.
            SimpleDateFormat simpleDateFormat = Locale.getDefault().equals(Locale.US) ? new SimpleDateFormat("MM.dd.yyyy HH:mm") : new SimpleDateFormat("dd.MM.yyyy HH:mm");
            Calendar calendar = Calendar.getInstance();
            String resultDate = simpleDateFormat.format(calendar.getTime());
            List<String> dates = this.viewModel.repository.getScannedDates();
            dates.add(resultDate);
            this.viewModel.repository.setScannedDates(dates);
            List<String> colors = this.viewModel.repository.getScannedColors();
            colors.add(Integer.toString(-16777216));
            this.viewModel.repository.setScannedColors(colors);
            if (AppUtils.parseQrResult(content).code == 5) {
                if (!content.contains("fb://") && !content.contains("instagram://") && !content.contains("viber://")) {
                    content.contains("twitter://");
                }
            } else if (AppUtils.parseQrResult(content).code != 1 && AppUtils.parseQrResult(content).code != 3 && AppUtils.parseQrResult(content).code != 4 && AppUtils.parseQrResult(content).code != 7
                    && AppUtils.parseQrResult(content).code != 8 && AppUtils.parseQrResult(content).code != 9) {
                AppUtils.parseQrResult(content);
            }
            Navigator.getInstance();
            Activity currentActivity = this.activity;
            Log.e("invokeActivity: a ", capturedPath);
            // ResultActivity receives the saved crop's path together with the key and position
            // extras.
            Intent intent = new Intent(currentActivity, ResultActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("key", 1);
            bundle.putInt("position", 0);
            bundle.putString("path_captured_qr", capturedPath);
            intent.putExtras(bundle);
            currentActivity.startActivity(intent);
        }
    }

    /**
     * An empty or null selection is filled with every index of BarcodeFormat.values(). Each index
     * is then mapped to its format, so any index outside that range throws.
     */
    public void buildSelectedList() {
        ArrayList formats = new ArrayList<>();
        ArrayList<Integer> selected = this.selectedItems;
        if (selected == null || selected.isEmpty()) {
            this.selectedItems = new ArrayList<>();
            for (int i = 0; i < Arrays.asList(BarcodeFormat.values()).size(); i++) {
                this.selectedItems.add(Integer.valueOf(i));
            }
        }
        Iterator<Integer> iterator = this.selectedItems.iterator();
        while (iterator.hasNext()) {
            formats.add(Arrays.asList(BarcodeFormat.values()).get(iterator.next().intValue()));
        }
    }

    /**
     * Returns the part of the scaled preview around the code's result points, with a margin.
     */
    public final Bitmap cropToBarcode(BarcodeResult barcodeResult) {
        ArrayList<ResultPoint> points = new ArrayList<>(Arrays.asList(barcodeResult.getResultPoints().clone()));
        // With three points, the fourth corner is added. For first (100,300), second (100,100) and
        // third (300,100), the center is (200,200), and mirroring second gives (300,300).
        if (points.size() > 2) {
            ResultPoint first = points.get(0);
            ResultPoint second = points.get(1);
            ResultPoint third = points.get(2);
            ResultPoint center;
            // When first and third share an x or a y, the center takes its other coordinate from
            // the second point.
            if (Math.abs(first.getX() - third.getX()) == 0.0f) {
                center = new ResultPoint(first.getX(), second.getY());
            } else if (Math.abs(first.getY() - third.getY()) == 0.0f) {
                center = new ResultPoint(second.getX(), first.getY());
            } else {
                float halfWidth = Math.abs(first.getX() - third.getX()) / 2.0f;
                float centerX = Math.min(first.getX(), third.getX()) + halfWidth;
                float halfHeight = Math.abs(first.getY() - third.getY()) / 2.0f;
                float centerY = Math.min(first.getY(), third.getY()) + halfHeight;
                center = new ResultPoint(centerX, centerY);
            }
            // Mirror the second point through the center to get the missing corner
            points.add(new ResultPoint(center.getX() * 2.0f - second.getX(), center.getY() * 2.0f - second.getY()));
        }
        float maxX = -1.0f;
        float minX = -1.0f;
        float maxY = -1.0f;
        float minY = -1.0f;
        for (ResultPoint point : points) {
            // -1 marks a bound as unset, so the first point seeds each of them.
            if (minX == -1.0f) {
                minX = point.getX();
            }
            minX = Math.min(minX, point.getX());
            if (minY == -1.0f) {
                minY = point.getY();
            }
            minY = Math.min(minY, point.getY());
            if (maxX == -1.0f) {
                maxX = point.getX();
            }
            maxX = Math.max(maxX, point.getX());
            if (maxY == -1.0f) {
                maxY = point.getY();
            }
            maxY = Math.max(maxY, point.getY());
        }
        int width = Math.round(maxX - minX);
        int height = Math.round(maxY - minY);
        // The crop adds a margin of a quarter of the box plus 20 px on each side. For a box 200
        // wide at minX 500, left is 500 - 50 - 20 = 430 and the crop width is 100 + 200 + 40 =
        // 340. Left and top are clamped at 0, and the size is capped at what the bitmap holds from
        // there.
        int left = Math.round(minX) - (width / 4) - 20;
        int top = Math.round(minY) - (height / 4) - 20;
        Bitmap preview = barcodeResult.getBitmap();
        // The preview is enlarged by the scale factor before cropping, so a factor of 2 turns
        // 640x480 into 1280x960.
        Bitmap bitmap = Bitmap.createScaledBitmap(preview, preview.getWidth() * barcodeResult.getBitmapScaleFactor(), preview.getHeight() * barcodeResult.getBitmapScaleFactor(), true);
        // Width and height are each capped at the bitmap's size past the clamped left and top
        // edges, so the crop stays inside the bitmap.
        return Bitmap.createBitmap(bitmap, Math.max(left, 0), Math.max(top, 0), Math.min((width / 2) + width + 40, bitmap.getWidth() - Math.max(left, 0)), Math.min((height / 2) + height + 40, bitmap.getHeight() - Math.max(top, 0)));
    }
}
