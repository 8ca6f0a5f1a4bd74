/*
 * Turns what the user enters on one of seven editor pages into a QR code or barcode bitmap, shows
 * it, and lets the user save it, share it or add it to history. generate() reads the current page
 * through getCurrentContent(), then generateCode() runs a QrCodeGenerator whose callback stores
 * the bitmap and slides the result layout up. saveQr() and shareQr() both go through
 * saveOrShareQr(), which checks storage permission first. If permission is missing,
 * onRequestPermissionsResult() repeats the call, using shareAfterSave and currentContent to
 * remember the request. Local broadcasts from the pages show or hide the share button and result
 * layout; the receivers are registered in onCreate() and unregistered in onDestroy().
 */
package com.smart.scanner.ui.generate;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.util.qr.AppUtils;

import com.pes.androidmaterialcolorpickerdialog.ColorPicker;

import com.qr.scan.lens.R;
import app.history.HistoryTabAdapter;
import app.generate.*;
import app.ui.binding.GenerateFragmentBinding;
import app.ui.base.BaseFragment;
import app.ui.base.BaseViewModel;
import app.ui.barcode.CreateBarcodeFragment;
import app.contact.create.ContactFragment;
import app.create.email.EmailFragment;
import app.create.sms.SmsFragment;
import app.create.text.CreateTextFragment;
import app.create.url.CreateUrlFragment;
import app.wifi.create.WifiFragment;
import com.smart.scanner.ui.main.MainActivity;
import app.util.BitmapFileSaver;
import app.util.QrCodeGenerator;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class GenerateFragment extends BaseFragment implements GenerateCallbacks {

    public ColorPicker bottomSheet;

    /**
     * Index of the editor page that getCurrentContent() and generateCode() read. Being static, one
     * value is shared by every instance of this fragment and outlives any one of them.
     */
    public static int currentTab;

    /**
     * Image inside the full-screen dialog; stays null until showFullScreen() runs, and the
     * generator callback updates it too once set.
     */
    public ImageView qrImage;

    /**
     * Last bitmap delivered by the generator, null before the first one; showFullScreen() displays
     * it and saveOrShareQr() writes it to a file.
     */
    public Bitmap qrBitmap;
    public GenerateFragmentBinding binding11;
    public HistoryTabAdapter pagerAdapter;

    public Context appContext;
    public Activity activity2;
    
    public GenerateCallbacksPresenter viewModel11;

    /**
     * Filled in onCreate() from the comma-separated "list_rate_done" preference.
     */
    public ArrayList<Integer> ratedItems;
    
    public ViewModelProvider.Factory storeOwner;


    /**
     * Hide the generate button
     **/

    public BroadcastReceiver hideButtonReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Zooms the button out only while it is visible, so a repeated broadcast does not
            // animate it again.
            if (binding11.shareButton.isShown())

                AppUtils.zoomOut(getContext(), binding11.shareButton);


        }
    };

    /**
     * Show the generate button
     * on the page that sent the broadcast
     **/

    public BroadcastReceiver showButtonReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            try {

                // The previous result is collapsed on every show broadcast, whichever page sent
                // it.
                if (binding11.generatedLayout.isShown())

                    AppUtils.hideViewSlideDown(binding11.generatedLayout);

                // Only the page the pager is showing may bring the button back. A broadcast
                // without the extra counts as page 0, so it matches only while the first page is
                // selected.
                if (intent.getIntExtra("KEY_FRAGMENT_SEND", 0) == binding11.viewPager.getCurrentItem()) {

                    if (!binding11.shareButton.isShown())

                        AppUtils.zoomIn(getContext(), binding11.shareButton);

                }

            } catch (Exception ignored) {
            }
        }
    };

    public BroadcastReceiver keyboardReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            try {

                // When the sender is the current page and the result is visible, it goes through
                // hideViewSlideDown. In every other case the result layout is set to GONE directly.
                if (intent.getIntExtra("KEY_FRAGMENT_SEND", 0) == binding11.viewPager.getCurrentItem()
                        && binding11.generatedLayout.isShown()) {

                    AppUtils.hideViewSlideDown(binding11.generatedLayout);

                } else {

                    binding11.generatedLayout.setVisibility(View.GONE);
                }

            } catch (Exception ignored) {
            }
        }
    };


    /**
     * Static, so it takes the fragment as an argument and writes frag.qrImage. Once set, later
     * generator results also refresh the dialog image. The dialog's four buttons get listener
     * objects built around the same fragment.
     */
    public static void showFullScreen(final GenerateFragment frag) {
        final Dialog dialog = new Dialog(frag.getContext(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);// Full screen dialog

        dialog.setContentView(R.layout.dialog_show_full_screen);

        ImageView ivBack = dialog.findViewById(R.id.img_back);
        frag.qrImage = dialog.findViewById(R.id.image_qr);
        ImageView ivAction1 = dialog.findViewById(R.id.action_color);
        ImageView ivAction2 = dialog.findViewById(R.id.action_save);
        ImageView ivAction3 = dialog.findViewById(R.id.action_share);
        ivBack.setOnClickListener(new CancelDialogListener(frag, dialog));
        ivAction1.setOnClickListener(new GenerateActionListener(frag));
        ivAction2.setOnClickListener(new ToggleOffListener(frag));
        ivAction3.setOnClickListener(new ToggleOnListener(frag));

        frag.qrImage.setImageBitmap(frag.qrBitmap);
        dialog.show();
    }


    /**
     * Asks the pager adapter for the live page at currentTab and casts it by a fixed order: 1
     * contact, 2 URL, 3 email, 4 Wi-Fi, 5 barcode, 6 SMS, anything else the text page. If the
     * adapter's order differs, the cast throws, and generate() catches that and shows an error
     * toast.
     */
    public final String getCurrentContent() {
        String content;
        switch (currentTab) {
            case 1:
                ContactFragment contactFragment = (ContactFragment) pagerAdapter.instantiateItem(binding11.viewPager, currentTab);
                content = contactFragment.buildVCard();
                break;
            case 2:
                CreateUrlFragment urlFragment = (CreateUrlFragment) pagerAdapter.instantiateItem(binding11.viewPager, currentTab);
                content = urlFragment.getUrl();
                break;
            case 3:
                EmailFragment emailFragment = (EmailFragment) pagerAdapter.instantiateItem(binding11.viewPager, currentTab);
                content = emailFragment.buildMailtoContent();
                break;
            case 4:
                WifiFragment wifiFragment = (WifiFragment) pagerAdapter.instantiateItem(binding11.viewPager, currentTab);
                content = wifiFragment.buildWifiString();
                break;
            case 5:
                CreateBarcodeFragment barcodeFragment = (CreateBarcodeFragment) pagerAdapter.instantiateItem(binding11.viewPager, currentTab);
                content = barcodeFragment.buildBarcodeText();
                break;
            case 6:
                SmsFragment smsFragment = (SmsFragment) pagerAdapter.instantiateItem(binding11.viewPager, currentTab);
                content = smsFragment.buildSmsContent();
                break;
            default:
                CreateTextFragment textFragment = (CreateTextFragment) pagerAdapter.instantiateItem(binding11.viewPager, currentTab);
                // Only the text page's input is trimmed here; every other page builds its own
                // string.
                content = textFragment.binding.createTextInput.getText().toString().trim();
                break;

        }
        return content;
    }


    /**
     * Overwritten on every save or share; the current time in milliseconds keeps names from
     * colliding between calls.
     */
    public String fileName = "";

    public final void saveOrShareQr(final boolean share, final String content) {
        try {
            final boolean hasPermission;
            // Without permission, the request is sent with code 445 and the method returns. The
            // result handler then calls it again with the same action.
            if (ContextCompat.checkSelfPermission(activity2, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 445);
                hasPermission = false;
            } else {
                hasPermission = true;
            }
            if (!hasPermission) return;

            if (share) AppUtils.showToast(appContext, getString(R.string.preparing));

            if (content.contains("VCARD") || content.contains("vcard")) {
                fileName = "contact" + System.currentTimeMillis();
            } else if (content.contains("matmsg:") || content.contains("MATMSG:")) {
                fileName = "email" + System.currentTimeMillis();
            } else if (content.contains("SMSTO:") || content.contains("smsto:")) {
                fileName = "sms" + System.currentTimeMillis();
            } else if (content.contains("barcode:") || content.contains("BARCODE:")) {
                fileName = "barcode" + System.currentTimeMillis();
            } else if (content.contains("WIFI:") || content.contains("wifi:")) {
                fileName = "wifi" + System.currentTimeMillis();
            } else if (content.contains("https:") || content.contains("http:")) {
                fileName = "web" + System.currentTimeMillis();
            } else {
                fileName = "QRcode" + System.currentTimeMillis();
            }

            BitmapFileSaver fileSaver = new BitmapFileSaver(fileName, qrBitmap);
            // Called with the written file's path; the same callback handles both saving and
            // sharing, told apart by the captured share flag.
            fileSaver.listener = new BitmapFileSaver.PathCallback() {
                @Override
                public void onFileSaved(final String path) {
                    // A failed write gives a null path.
                    if (path == null) {
                        Toast.makeText(appContext, appContext.getResources().getString(R.string.error_unexpected), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    File file = new File(path);
                    Log.e("GenerateFragment", "" + path + " " + file.exists());
                    // Saving only shows a toast; sharing hands the path to AppUtils.shareImage and
                    // turns a failure into an error toast.
                    if (!share) {
                        AppUtils.showToast(appContext, getString(R.string.saved_to) + "'Documents' " + getString(R.string.directory_in));
                    } else {
                        try {
                            AppUtils.shareImage(activity2, path);
                            Log.e("GenerateFragment", "saveAndShare: " + path);
                        } catch (Exception e) {
                            Toast.makeText(appContext, appContext.getResources().getString(R.string.error_unexpected), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            };
            fileSaver.execute();
        } catch (Exception e) {
            // This also catches failures before the save starts, for example a null content string
            // calling contains().
            Toast.makeText(appContext, appContext.getResources().getString(R.string.error_unexpected), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void generate() {
        // Visibility of the share button gates generation, so the call does nothing while that
        // button is hidden. That includes right after an earlier generate() has zoomed it out.
        if (binding11.shareButton.isShown()) {
            if (getActivity() != null) {
                ((MainActivity) getActivity()).onGenerateClicked();
            }

            if (binding11.shareButton.isShown()) {
                AppUtils.zoomOut(getContext(), binding11.shareButton);
            }
            try {

                // lastContent is set when the request is made. currentContent is set only when the
                // bitmap arrives, so saving uses the content of the last finished bitmap.
                lastContent = getCurrentContent();

                // Resets both the generator's static colour and qrColor to black, so a colour
                // picked for the previous code does not carry over into the new one or its history
                // entry.
                QrCodeGenerator.foregroundColor = qrColor = Color.BLACK;

                generateCode(lastContent);

            } catch (Exception e) {


                Toast.makeText(appContext, R.string.error, Toast.LENGTH_SHORT).show();
                Log.e("GenerateFragment", "exception: " + e.getMessage());
            }
        }
    }

    public int qrColor = Color.BLACK;

    public String lastContent;
    public String currentContent;

    /**
     * Remembers whether the pending save should also share, so onRequestPermissionsResult() can
     * repeat the same action after permission is granted.
     */
    public boolean shareAfterSave = false;

    /**
     * generate QR code
     **/

    public final void generateCode(final String content) {
        // A new generator each call; execute() delivers the bitmap later through the listener.
        QrCodeGenerator generator = new QrCodeGenerator();
        Log.d("GenerateFragment", "generateCode CURRENT_BTN: " + currentTab);

        // For the barcode page the "barcode:" marker is removed before encoding. "barcode:12345"
        // is encoded as "12345", while currentContent keeps "barcode:12345", so saveOrShareQr()
        // still names the file with the "barcode" prefix. barcodeMode is a static field shared by
        // every QrCodeGenerator and is set before execute().
        if (currentTab == 5) {
            generator.content = content.replace("barcode:", "");
            QrCodeGenerator.barcodeMode = 1;
        } else {
            generator.content = content;
            QrCodeGenerator.barcodeMode = 0;
        }
        generator.listener = new QrCodeGenerator.ResultCallback() {
            @Override
            public void onBitmapReady(Bitmap bitmap) {
                qrBitmap = bitmap;
                currentContent = content;
                binding11.qrCodeImage.setImageBitmap(bitmap);

                if (qrImage != null) {// Set once the full screen dialog was opened

                    qrImage.setImageBitmap(bitmap);
                }

                // The result layout only slides up once a bitmap exists, so save and share never
                // see a null qrBitmap through this path.
                AppUtils.showViewSlideUp(binding11.generatedLayout);

            }
        };
        generator.execute();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Dereferences viewModel11, which createViewModel() assigns.
        viewModel11.setReference(this);

        activity2 = getActivity();
        appContext = activity2.getApplicationContext();

        ratedItems = new ArrayList<>();
        SharedPreferences sharedPref = appContext.getSharedPreferences("data", Context.MODE_PRIVATE);
        // With no saved value, the default string splits into six entries and yields the list 1,
        // 2, 4, 6, 8, 10. An entry that is not a number makes parseInt throw.
        String savedRatesTxt = sharedPref.getString("list_rate_done", "1,2,4,6,8,10");
        String[] savedRates = savedRatesTxt.split(",");
        for (int i = 0; i < savedRates.length; i++) {
            if (savedRates[i] != "") {
                ratedItems.add(Integer.parseInt(savedRates[i]));
            }
        }


        // Show generate button
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(showButtonReceiver, new IntentFilter("KEY_SHOW_GENERATE_BUTTON"));

        // Hide generate button
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(hideButtonReceiver, new IntentFilter("KEY_HIDDEN_GENERATE_BUTTON"));


        // Hide generated layout when the soft keyboard is shown
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(keyboardReceiver, new IntentFilter("KEY_SHOW_SOFT_KEYBOARD"));
    }

    @Override
    public int getVariableId() {
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_generate;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        // The base class's binding is cast once here; every receiver and button handler reads
        // binding11 afterwards.
        binding11 = (GenerateFragmentBinding) binding;

        pagerAdapter.position = 7;
        binding11.viewPager.setAdapter(pagerAdapter);
        binding11.tabLayout.setupWithViewPager(binding11.viewPager);
        // Keeps one page on each side alive, and instantiateItem() in getCurrentContent() returns
        // that existing page.
        binding11.viewPager.setOffscreenPageLimit(1);
        binding11.viewPager.addOnPageChangeListener(new PageChangeListener(GenerateFragment.this));
        // getTabAt(0) to getTabAt(6) are dereferenced directly, so the adapter must report at
        // least seven pages or these lines throw.
        binding11.tabLayout.getTabAt(0).setIcon(R.drawable.ic_text);
        binding11.tabLayout.getTabAt(1).setIcon(R.drawable.ic_contact);
        binding11.tabLayout.getTabAt(2).setIcon(R.drawable.ic_language);
        binding11.tabLayout.getTabAt(3).setIcon(R.drawable.ic_email);
        binding11.tabLayout.getTabAt(4).setIcon(R.drawable.ic_wifi);
        binding11.tabLayout.getTabAt(5).setIcon(R.drawable.ic_barcode);
        binding11.tabLayout.getTabAt(6).setIcon(R.drawable.ic_sms);

        // Only the first tab's icon is tinted white here, matching the initial selection.
        binding11.tabLayout.getTabAt(0).getIcon().setColorFilter(getResources().getColor(android.R.color.white), PorterDuff.Mode.SRC_IN);

        binding11.tabLayout.addOnTabSelectedListener(new TabSelectListener(GenerateFragment.this));
        // The colour picker starts at red, green and blue 0; its choice reaches this fragment
        // through the ScanResultListener callback.
        bottomSheet = new ColorPicker(activity2, 0, 0, 0);
        bottomSheet.setCallback(new ScanResultListener(GenerateFragment.this));

        binding11.qrCodeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFullScreen(GenerateFragment.this);
            }
        });
    }

    @Override
    public BaseViewModel createViewModel() {
        // Getting the model through the fragment's own ViewModelStore returns the same instance
        // for as long as that store lives. storeOwner is the factory and must be set before this
        // runs.
        viewModel11 = new ViewModelProvider(getViewModelStore(), storeOwner).get(GenerateCallbacksPresenter.class);
        return viewModel11;
    }

    /**
     * Adds the last generated content, the date and the color to the history
     */
    @Override
    public void addToHistory() {
        // Content, date and colour go into three separate lists, one item each call, so position n
        // in each list describes the same history entry. Each list is read, extended and written
        // back through the repository.
        List<String> entries = viewModel11.repository.getCreatedResults();
        entries.add(lastContent);
        viewModel11.repository.setCreatedResults(entries);

        // US locale puts the month first ("MM.dd.yyyy HH:mm"); every other locale puts the day
        // first.
        String date = (Locale.getDefault().equals(Locale.US) ? new SimpleDateFormat("MM.dd.yyyy HH:mm")
                : new SimpleDateFormat("dd.MM.yyyy HH:mm")).format(Calendar.getInstance().getTime());

        List<String> queries = viewModel11.repository.getCreatedDates();
        queries.add(date);
        viewModel11.repository.setCreatedDates(queries);

        List<String> colors = viewModel11.repository.getCreatedColors();
        // Stored as the decimal ARGB int; the default black, 0xFF000000, is saved as "-16777216".
        colors.add(Integer.toString(qrColor));
        viewModel11.repository.setCreatedColors(colors);

        // When the result panel is open, adding to history collapses it and restores the share
        // button, so generate() is enabled again.
        if (binding11.saveButton.isShown()) {
            AppUtils.hideViewSlideDown(binding11.generatedLayout);
            AppUtils.zoomIn(getContext(), binding11.shareButton);
        }

    }

    @Override
    public void showColorPicker() {
        // Acts only while the icon view is visible; a failure opening the picker becomes a toast
        // instead of a crash.
        if (binding11.iconImage.isShown()) {

            try {

                bottomSheet.show();

            } catch (Exception e) {

                AppUtils.showToast(appContext, "An unexpected error has occurred");
            }
        }

    }

    @Override
    public void saveQr() {

        if (binding11.copyImage.isShown()) {

            // Recorded before the call so that, if permission has to be requested, the retry saves
            // instead of sharing.
            shareAfterSave = false;

            saveOrShareQr(false, currentContent);


        }
    }

    @Override
    public void shareQr() {

        if (binding11.printImage.isShown()) {

            // Recorded before the call so that, if permission has to be requested, the retry
            // shares instead of only saving.
            shareAfterSave = true;

            saveOrShareQr(true, currentContent);

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request 1 is the contact pick started in onRequestPermissionsResult() once contacts
            // access is granted.
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    Uri contactData = data.getData();
                    Cursor c = activity2.getContentResolver().query(contactData, null, null, null, null);
                    if (c.moveToFirst()) {
                        String id = c.getString(c.getColumnIndexOrThrow(ContactsContract.Contacts._ID));
                        String hasPhone = c.getString(c.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                        // When the picked contact has a phone number, a second query reads the
                        // phone rows whose CONTACT_ID equals the picked contact's id.
                        if (hasPhone.equalsIgnoreCase("1")) {
                            Cursor phones = activity2.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + id, null, null
                            );
                            phones.moveToFirst();
                            String cNumber = phones.getString(phones.getColumnIndex("data1"));
                            String name = c.getString(c.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                            phones.close();
                        }
                    }
                    c.close();
                }
                break;
        }
    }

    @Override
    public void onDestroy() {

        super.onDestroy();

        // Each receiver registered in onCreate() is unregistered here, so no broadcast arrives
        // after this point.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(showButtonReceiver);

        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(hideButtonReceiver);

        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(keyboardReceiver);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {

        // Code 445 is the request made in saveOrShareQr(). Each permission in the result is
        // handled on its own, matched to its grant result by index.
        if (requestCode == 445) {

            for (int i = 0; i < permissions.length; i++) {
                String permissionName = permissions[i];
                int permissionResult = grantResults[i];
                if (permissionName.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    if (permissionResult == PackageManager.PERMISSION_GRANTED) {
                        // Repeats the interrupted save or share with the remembered flag and the
                        // content of the last finished bitmap.
                        saveOrShareQr(shareAfterSave, currentContent);
                    } else {
                        AppUtils.showToast(appContext, getString(R.string.permission_not_granted));
                    }
                } else if (permissionName.equals(Manifest.permission.READ_CONTACTS)) {
                    // 0 is the value of PackageManager.PERMISSION_GRANTED; on grant, the system
                    // contact picker opens with request code 1.
                    if (permissionResult == 0) {
                        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                        startActivityForResult(intent, 1);
                    } else {
                        AppUtils.showToast(appContext, getString(R.string.permission_not_granted));
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {

        super.onResume();

        // Because currentTab is static it can hold a value from another instance. This puts it
        // back to 0 whenever the tab layout has the first tab selected on resume.
        if (binding11.tabLayout.getSelectedTabPosition() == 0) {
            GenerateFragment.currentTab = 0;
        }

    }

}
