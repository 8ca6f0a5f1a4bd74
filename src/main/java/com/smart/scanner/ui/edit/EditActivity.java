/*
 * Lets the user edit a code that was created earlier and save it again. onCreate reads the
 * content, its date and the full content and date lists from the launching intent. It parses the
 * content into a KeyValue and uses that object's code to show one editor panel, filling the
 * panel's inputs from the content. On save or on back, the matching build method turns the inputs
 * back into content text. checkDataChanged compares that text with the content the screen started
 * from. generateCode makes a new bitmap, writes the file, replaces the entry in both lists and
 * hands them to the view model's repository before closing.
 */
package com.smart.scanner.ui.edit;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import app.ui.binding.EditActivityBinding;
import app.ui.base.BaseActivity;
import app.ui.base.BaseViewModel;
import app.edit.AppendFirstFieldListener;
import app.edit.AppendFourthFieldListener;
import app.edit.AppendSecondFieldListener;
import app.edit.AppendThirdFieldListener;
import app.edit.DismissDialogListener;
import app.edit.EditPresenter;
import app.edit.EditSaveListener;
import app.edit.FinishActivityListener;
import app.edit.OpenSelectListener;
import app.edit.SaveAndCloseListener;
import app.edit.TabSelectedListener;
import app.edit.WepSelectListener;
import app.edit.WpaSelectListener;
import app.util.BitmapFileSaver;
import app.util.KeyValue;
import app.util.QrCodeGenerator;
import app.util.qr.AppUtils;

import com.qr.scan.lens.R;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * All state is in public fields, and each listener object built in onCreate is handed this
 * activity, so the panel, the wifi option and the dialog handlers all work on this one instance.
 */
public class EditActivity extends BaseActivity {

    public EditActivityBinding binding;
    /**
     * Assigned by createViewModel; generateCode stores the edited lists through its repository.
     */
    public EditPresenter viewModel;

    /**
     * Filled from the LIST_DATA extra, then searched, edited in place and reversed by generateCode
     * before it is stored.
     */
    public List<String> dataList;
    public List<String> dateList;
    /**
     * Starts as the intent content, but the SMS, wifi and email branches of onCreate rewrite it,
     * so it no longer matches the stored entry for those types.
     */
    public String editData;
    public String editDate;

    /**
     * Untouched copy of the intent content; generateCode uses it to find the edited entry in
     * dataList, and the wifi and SMS change checks compare against it.
     */
    public String originalData;

    /**
     * Read by buildWifiText, where an empty value means an open network. The wifi parser sets it
     * to WEP or to an empty string, and leaves the default WPA in every other case.
     */
    public String wifiEncryption = "WPA";

    /**
     * Its code picks the panel in onCreate and the branch in saveData, checkDataChanged and
     * generateCode; its label is the text shown for the text, URL and barcode types.
     */
    public KeyValue parsedResult;
    public String savedText;
    public Bitmap bitmap;
    /**
     * Set by checkDataChanged and cleared by generateCode; onBackPressed shows the save dialog
     * only while it is true.
     */
    public boolean dataChanged = false;

    /**
     * Within this class it is only read: once it is true, back finishes at once without checking
     * for changes.
     */
    public boolean exitConfirmed = false;


    public String urlText;


    /**
     * Must be set before createViewModel runs whenever no EditPresenter is stored yet, because
     * that path calls create on it.
     */
    public ViewModelProvider.Factory viewModelFactory;


    @Override
    public int getVariableId() {
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit;
    }

    /**
     * Does the same lookup as ViewModelProvider.get. It reuses an EditPresenter already held in
     * this activity's store, so the same instance survives a configuration change, and otherwise
     * creates one through the factory and stores it.
     */
    @Override
    public BaseViewModel createViewModel() {
        ViewModelProvider.Factory factory = viewModelFactory;
        ViewModelStore viewModelStore = getViewModelStore();
        String canonicalName = EditPresenter.class.getCanonicalName();
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // Same key format the library uses by default, so a presenter stored through
        // ViewModelProvider under the default key is found here too.
        String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
        ViewModel model = viewModelStore.get(key);
        if (EditPresenter.class.isInstance(model)) {
            // A reused model is passed to onRequery so that a factory of that kind can refresh it.
            if (factory instanceof ViewModelProvider.OnRequeryFactory) {
                ((ViewModelProvider.OnRequeryFactory) factory).onRequery(model);
            }
        } else {
            model = factory instanceof ViewModelProvider.KeyedFactory ? ((ViewModelProvider.KeyedFactory) factory).create(key, EditPresenter.class) : factory.create(EditPresenter.class);
            viewModelStore.put(key, model);
        }
        // Also kept in the viewModel field, because generateCode later needs its repository.
        return viewModel = (EditPresenter) model;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The content view is set from this binding, so every later lookup goes through binding
        // and not through findViewById.
        binding = EditActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Intent intent = getIntent();
        // Both fields read the same extra; editData may be rewritten below, while originalData
        // keeps the exact string used to find the list entry.
        editData = intent.getStringExtra("DATA_EDIT");
        originalData = intent.getStringExtra("DATA_EDIT");
        editDate = intent.getStringExtra("DATE_EDIT");
        dataList = intent.getStringArrayListExtra("LIST_DATA");
        dateList = intent.getStringArrayListExtra("LIST_DATE");

        // Everything after this depends on the result's code and label.
        parsedResult = AppUtils.parseQrResult(editData);


        // Seven tabs whose positions the icons below fix: 0 text, 1 contact, 2 web, 3 email, 4
        // wifi, 5 barcode, 6 SMS; each branch selects its tab by this index.
        binding.tabLayout.addTab(binding.tabLayout.newTab());
        binding.tabLayout.addTab(binding.tabLayout.newTab());
        binding.tabLayout.addTab(binding.tabLayout.newTab());
        binding.tabLayout.addTab(binding.tabLayout.newTab());
        binding.tabLayout.addTab(binding.tabLayout.newTab());
        binding.tabLayout.addTab(binding.tabLayout.newTab());
        binding.tabLayout.addTab(binding.tabLayout.newTab());


        binding.tabLayout.getTabAt(0).setIcon(R.drawable.ic_text);
        binding.tabLayout.getTabAt(1).setIcon(R.drawable.ic_contact);
        binding.tabLayout.getTabAt(2).setIcon(R.drawable.ic_language);
        binding.tabLayout.getTabAt(3).setIcon(R.drawable.ic_email);
        binding.tabLayout.getTabAt(4).setIcon(R.drawable.ic_wifi);
        binding.tabLayout.getTabAt(5).setIcon(R.drawable.ic_barcode);
        binding.tabLayout.getTabAt(6).setIcon(R.drawable.ic_sms);

        // Touch is turned off on the tab views so the user cannot switch type; tabs change only
        // through the select() calls below.
        for (View v : binding.tabLayout.getTouchables()) {
            v.setEnabled(false);
        }
        // Added before the branches run, so a select() call made below reaches this listener.
        binding.tabLayout.addOnTabSelectedListener(new TabSelectedListener(EditActivity.this));

        // update UI
        String text;
        boolean isUpgraded;


        String[] itemsList = parsedResult.label.split("\n");
        isUpgraded = itemsList[0].length() > 26;
        text = parsedResult.label; // the whole label; the list-row preview (first line, cut at 26) would be saved back


        // type codes 5 and 3 are plain text
        if (parsedResult.code == 5 || parsedResult.code == 3) {
            binding.fragmentText.getRoot().setVisibility(View.VISIBLE);
            binding.tabLayout.getTabAt(0).select();
            // The white ripple and indicator are set only for the text panel; other types keep the
            // layout's defaults.
            binding.tabLayout.setTabRippleColor(ColorStateList.valueOf(Color.WHITE));
            binding.editButton.setText(R.string.result_text);
            binding.tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#FFFFFF"));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                binding.fragmentText.createTextInput.setText(text);

            } else {
                binding.fragmentText.createTextInput.setText(text);

            }

        } else if (parsedResult.code == 1) {

            // Code 1 shows the web panel on tab 2 and fills it with the label.
            binding.fragmentUrl.getRoot().setVisibility(View.VISIBLE);
            binding.tabLayout.getTabAt(2).select();
            binding.editButton.setText(R.string.result_url);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                binding.fragmentUrl.websiteInput.setText(text);

            } else {
                binding.fragmentUrl.websiteInput.setText(text);
            }
            // Captures the address as first shown, before any of the four link buttons edits it.
            urlText = binding.fragmentUrl.websiteInput.getText().toString();
            // Each of the four link buttons gets its own listener object holding this activity.
            binding.fragmentUrl.httpLink.setOnClickListener(new AppendFirstFieldListener(EditActivity.this));
            binding.fragmentUrl.httpsLink.setOnClickListener(new AppendSecondFieldListener(EditActivity.this));
            binding.fragmentUrl.wwwLink.setOnClickListener(new AppendThirdFieldListener(EditActivity.this));
            binding.fragmentUrl.comLink.setOnClickListener(new AppendFourthFieldListener(EditActivity.this));

        } else if (parsedResult.code == 8) {

            // Code 8 shows the SMS panel; its fields are filled only when the raw content carries
            // an SMSTO: prefix in upper or lower case.
            binding.tabLayout.getTabAt(6).select();
            binding.editButton.setText(R.string.result_sms);
            binding.fragmentmsg.getRoot().setVisibility(View.VISIBLE);

            binding.tabLayout.setSmoothScrollingEnabled(true);
            // Tab 6 is the last one and may sit off screen, so the strip is scrolled to it.
            binding.tabLayout.setScrollPosition(6, 0f, true);

            String number, message = "";

            if (editData != null
                    && (editData.contains("SMSTO:") || editData.contains("smsto:"))) {
                try {
                    // Removes every occurrence of either prefix, leaving "number:message" in
                    // editData.
                    editData = editData.replace("SMSTO:", "");
                    editData = editData.replace("smsto:", "");

                    // Content with no colon after the prefix leaves both inputs empty.
                    if (editData.contains(":")) {
                        String value[] = editData.split(":");
                        number = value[0];
                        // The first piece is the number and the rest are joined again with ':' so
                        // a message may contain colons: "555:hi:there" gives "555" and "hi:there",
                        // while "555:" gives an empty message because split drops trailing empty
                        // pieces.
                        if (value.length > 1) {
                            for (int i = 1; i < value.length; i++) {
                                if (message.equals("")) {
                                    message = value[i];
                                } else {
                                    message = message + ":" + value[i];
                                }
                            }
                        }

                        //Set the UI
                        binding.fragmentmsg.recipientInput.setText(number);
                        binding.fragmentmsg.messageInput.setText(message);
                    }

                } catch (Exception e) {
                    //Log the exception
                    Log.e("EditActivity", "getData: " + e.getMessage());
                }
            }

        } else if (parsedResult.code == 7) {
            // Code 7 shows the wifi panel on tab 4 and parses WIFI: content into its inputs.
            binding.tabLayout.getTabAt(4).select();
            binding.editButton.setText(R.string.result_wifi);
            binding.fragmentWifi.getRoot().setVisibility(View.VISIBLE);

            //Button Function
            binding.fragmentWifi.wpaOption.setOnClickListener(new WpaSelectListener(EditActivity.this));
            // Each option listener gets this activity so it can change wifiEncryption and the
            // highlighted option.
            binding.fragmentWifi.wepOption.setOnClickListener(new WepSelectListener(EditActivity.this));
            binding.fragmentWifi.noneOption.setOnClickListener(new OpenSelectListener(EditActivity.this));


            // The defaults matter: a key that never matches leaves its value empty, which the
            // steps below turn into nopass or false.
            String ssid = "", message, value2 = "", password = "", select = "", hidden = "";

            // Only content holding the WIFI: or wifi: marker is parsed; otherwise every input
            // stays empty and wifiEncryption stays WPA.
            if (editData != null
                    && (editData.contains("WIFI:") || editData.contains("wifi:"))) {
                try {

                    //SSID value
                    Pattern pattern = Pattern.compile("s:(.*)", Pattern.CASE_INSENSITIVE);
                    // Without DOTALL, (.*) stops at the end of a line, so each find takes the rest
                    // of its line and the loop keeps the value from the last matching line. On
                    // one-line content that is the first S: after WIFI:, and readWifiField reads
                    // the SSID out of that remainder.
                    Matcher matcher = pattern.matcher(editData);
                    while (matcher.find()) {
                        value2 = matcher.group(1);
                        // A value with no later unescaped ';' makes readWifiField throw. The catch
                        // below stops parsing and leaves the remaining fields as they were.
                        ssid = AppUtils.readWifiField(value2);
                    }

                    //Wifi Security
                    pattern = Pattern.compile("t:(.*)", Pattern.CASE_INSENSITIVE);
                    // The text after T: is read the same way; for "…;T:WEP;P:x;…" it gives select
                    // "WEP".
                    matcher = pattern.matcher(editData);
                    while (matcher.find()) {
                        value2 = matcher.group(1);
                        select = AppUtils.readWifiField(value2);
                    }

                    //Password value
                    pattern = Pattern.compile("p:(.*)", Pattern.CASE_INSENSITIVE);
                    matcher = pattern.matcher(editData);
                    while (matcher.find()) {
                        value2 = matcher.group(1);
                        password = AppUtils.readWifiField(value2);
                    }

                    //Getting the Security Type.
                    if (select.equals("")) {
                        // A missing T field is treated as an open network.
                        select = "nopass";
                    }


                    //Hidden Bool Value
                    pattern = Pattern.compile("h:(.*)", Pattern.CASE_INSENSITIVE);
                    matcher = pattern.matcher(editData);
                    while (matcher.find()) {
                        value2 = matcher.group(1);
                        hidden = AppUtils.readWifiField(value2);
                    }

                    // A missing or blank H field is treated as not hidden.
                    if (hidden.trim().length() == 0)
                        hidden = "false";

                    //Setting the Message.
                    if (password.trim().length() == 0) {
                        //No Password Wifi
                        message = "<b>SSID:</b> " + ssid + "<br><br><b>";
                        // The label typo in this HTML is part of the summary text that replaces
                        // editData.
                        message = message + "Sercurity:</b> " + select + "<br><br>";
                        message = message + "<b>Hidden:</b> " + hidden;
                    } else {
                        //Wifi with password
                        message = "<b>SSID:</b> " + ssid + "<br><br><b>";
                        message = message + "Sercurity:</b> " + select + "<br><br>";
                        message = message + "<b>Password:</b> " + password + "<br><br>";
                        message = message + "<b>Hidden:</b> " + hidden;
                    }

                    // From here editData holds this HTML summary, not the WIFI: string, which is
                    // why the wifi change check compares with originalData.
                    editData = message;

                    //Set the UI
                    binding.fragmentWifi.hiddenSwitch.setChecked(Boolean.parseBoolean(hidden));
                    binding.fragmentWifi.nameInput.setText(ssid);
                    binding.fragmentWifi.passwordInput.setText(password);

                    // The switch is case-sensitive: a value such as "wpa" or "WPA2" matches no
                    // case, so no option is highlighted and wifiEncryption stays WPA.
                    switch (select) {
                        case "WPA":
                            // Background tints can only be set from API 21, so older devices keep
                            // the default look, though the password row is still shown.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                binding.fragmentWifi.wepOption.setBackgroundTintList(ContextCompat.getColorStateList(this, android.R.color.transparent));
                                binding.fragmentWifi.noneOption.setBackgroundTintList(ContextCompat.getColorStateList(this, android.R.color.transparent));
                                binding.fragmentWifi.wpaOption.setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.colorPrimary));
                            }
                            binding.fragmentWifi.passwordHolder.setVisibility(View.VISIBLE);

                            // A WPA network without a password has incomplete input, so the
                            // generate button for panel 4 is hidden.
                            if (binding.fragmentWifi.passwordInput.getText().toString().trim().length() == 0)
                                AppUtils.sendHideGenerateButton(EditActivity.this, 4);

                            break;

                        // WEP keeps the password row and stores WEP so that buildWifiText writes
                        // T:WEP.
                        case "WEP":
                            wifiEncryption = "WEP";
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                binding.fragmentWifi.wpaOption.setBackgroundTintList(ContextCompat.getColorStateList(this, android.R.color.transparent));
                                binding.fragmentWifi.noneOption.setBackgroundTintList(ContextCompat.getColorStateList(this, android.R.color.transparent));
                                binding.fragmentWifi.wepOption.setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.colorPrimary));
                            }
                            binding.fragmentWifi.passwordHolder.setVisibility(View.VISIBLE);
                            break;

                        // An empty wifiEncryption makes buildWifiText drop the T and P fields, and
                        // the password row is hidden.
                        case "nopass":
                            wifiEncryption = "";
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                binding.fragmentWifi.wepOption.setBackgroundTintList(ContextCompat.getColorStateList(this, android.R.color.transparent));
                                binding.fragmentWifi.wpaOption.setBackgroundTintList(ContextCompat.getColorStateList(this, android.R.color.transparent));
                                binding.fragmentWifi.noneOption.setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.colorPrimary));
                            }
                            // An open network needs only a name, so the generate button is shown
                            // once the name is not blank.
                            if (binding.fragmentWifi.nameInput.getText().toString().trim().length() != 0) {
                                AppUtils.sendShowGenerateButton(EditActivity.this, 4);
                            }
                            binding.fragmentWifi.passwordHolder.setVisibility(View.GONE);
                            break;
                    }//End switch

                } catch (Exception ignored) {
                }

            }

        } else if (parsedResult.code == 6) {
            binding.tabLayout.getTabAt(5).select();
            binding.editButton.setText(R.string.result_barcode);
            binding.fragmentBarcode.getRoot().setVisibility(View.VISIBLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                binding.fragmentBarcode.barcodeContent.setText(text);

            } else {
                binding.fragmentBarcode.barcodeContent.setText(text);

            }
        } else if (parsedResult.code == 4) {
            // Code 4 shows the email panel and parses MATMSG content; this branch checks editData
            // for the marker without a null check.
            binding.tabLayout.getTabAt(3).select();
            binding.editButton.setText(R.string.result_email);
            binding.fragmentEmail.getRoot().setVisibility(View.VISIBLE);



            String name, value2, titleText, noteText = "";

            if (editData.contains("matmsg:") || editData.contains("MATMSG:")) {
                try {

                    //Get Recipient
                    Pattern pattern = Pattern.compile("to:(.*)", Pattern.CASE_INSENSITIVE);
                    Matcher matcher = pattern.matcher(editData);
                    name = "";
                    while (matcher.find()) {
                        value2 = matcher.group(1);
                        // A value without a later ';' makes indexOf return -1, so substring
                        // throws; the catch then skips every setText below, leaving all three
                        // inputs empty.
                        name = value2.substring(0, value2.indexOf(";"));
                        Log.d("EMAIL", name);
                    }

                    //Get Subject
                    pattern = Pattern.compile("sub:(.*)", Pattern.CASE_INSENSITIVE);
                    matcher = pattern.matcher(editData);
                    titleText = "";
                    while (matcher.find()) {
                        value2 = matcher.group(1);
                        titleText = value2.substring(0, value2.indexOf(";"));
                    }

                    //Get Body
                    editData = editData.replace("\n", " ");
                    // Newlines were turned into spaces first so that a multi-line body is one line
                    // for (.*); editData keeps that change.
                    pattern = Pattern.compile("body:(.*)", Pattern.CASE_INSENSITIVE);
                    matcher = pattern.matcher(editData);
                    while (matcher.find()) {
                        value2 = matcher.group(1);
                        noteText = value2.substring(0, value2.indexOf(";"));
                    }

                    //Setup the UI Elements for the Object
                    binding.fragmentEmail.emailTo.setText(name);
                    // Set only after all three values are read, so a failure in any of them leaves
                    // every input empty.
                    binding.fragmentEmail.emailSubject.setText(titleText);
                    binding.fragmentEmail.emailContent.setText(noteText);

                } catch (Exception ignored) {
                }
            }

        } else if (parsedResult.code == 9) {
            // Code 9 shows the contact panel on tab 1 and parses either vCard or MeCard text.
            binding.tabLayout.getTabAt(1).select();
            binding.tabLayout.setVerticalScrollbarPosition(6);
            binding.editButton.setText(R.string.result_vcard);

            binding.fragmentContact.getRoot().setVisibility(View.VISIBLE);

            // Padding is given in pixels, not dp, so it looks different on screens of different
            // density.
            binding.fragmentContact.getRoot().setPadding(50, 20, 0, 20);

            String name, addressText, titleText, phoneText = "", emailText = "",
                    organizationName, AddressValue, noteText = "";

            // The format is found by checking for these markers in upper or lower case; later
            // steps use the same checks to choose vCard or MeCard rules.
            if (editData != null
                    && (editData.contains("BEGIN:VCARD") || editData.contains("begin:vcard")
                    || editData.contains("MECARD") || editData.contains("mecard"))) {
                try {


                    //Get Name
                    Pattern pattern = Pattern.compile("N:(.*)", Pattern.CASE_INSENSITIVE);
                    // The key match is case-insensitive and may fall inside a longer key, so every
                    // line holding "n:" matches and the loop keeps the last match.
                    Matcher matcher = pattern.matcher(editData);
                    name = "";
                    while (matcher.find()) {
                        name = matcher.group(1);

                        //Check for MeCard Format.
                        if (editData.contains("MECARD") || editData.contains("mecard")) {
                            // MeCard puts every field on one line, so the value is cut at the
                            // first ';': "MECARD:N:Doe,John;TEL:123;;" gives "Doe,John".
                            name = name.substring(0, name.indexOf(";"));
                        }
                    }

                    //Get Full Name
                    pattern = Pattern.compile("FN:(.*)", Pattern.CASE_INSENSITIVE);
                    // Runs after the N pass, so an FN value, when present, replaces the name found
                    // there.
                    matcher = pattern.matcher(editData);
                    while (matcher.find()) {
                        name = matcher.group(1);

                        //Check for MeCard Format.
                        if (editData.contains("MECARD") || editData.contains("mecard")) {
                            name = name.substring(0, name.indexOf(";"));
                        }
                    }

                    //Get the organization's name
                    pattern = Pattern.compile("ORG:(.*)", Pattern.CASE_INSENSITIVE);
                    // Organisation, title and note follow the same rule: the last match wins, cut
                    // at ';' for MeCard.
                    matcher = pattern.matcher(editData);
                    organizationName = "";
                    while (matcher.find()) {
                        organizationName = matcher.group(1);

                        //Check for MeCard Format.
                        if (editData.contains("MECARD")) {
                            organizationName = organizationName.substring(0, organizationName.indexOf(";"));
                        } else if (editData.contains("mecard")) {
                            organizationName = organizationName.substring(0, organizationName.indexOf(";"));
                        }
                    }

                    //Get's Job Title
                    pattern = Pattern.compile("TITLE:(.*)", Pattern.CASE_INSENSITIVE);
                    matcher = pattern.matcher(editData);
                    titleText = "";
                    while (matcher.find()) {
                        titleText = matcher.group(1);

                        //Check for MeCard Format.
                        if (editData.contains("MECARD")) {
                            titleText = titleText.substring(0, titleText.indexOf(";"));
                        } else if (editData.contains("mecard")) {
                            titleText = titleText.substring(0, titleText.indexOf(";"));
                        }
                    }

                    //Handle Phone Number(s)
                    if (editData.contains("BEGIN:VCARD") || editData.contains("begin:vcard")) {
                        //For Each Phone Number
                        pattern = Pattern.compile("TEL.*:(.*)", Pattern.CASE_INSENSITIVE);
                        // The greedy .* before the colon makes the group the text after the last
                        // colon on the line, so "TEL;TYPE=CELL:555" gives "555".
                        matcher = pattern.matcher(editData);
                        phoneText = "";
                        while (matcher.find()) {
                            String telephone = matcher.group(1);
                            // Each number is added after a newline, so two numbers give
                            // "\n555\n666", which starts with a newline.
                            phoneText = phoneText + "\n" + telephone;
                        }
                    } else {
                        //Check for MeCard Format.
                        pattern = Pattern.compile("TEL:(.*)", Pattern.CASE_INSENSITIVE);
                        // MeCard keeps only the last TEL match, cut at ';'.
                        matcher = pattern.matcher(editData);
                        phoneText = "";
                        while (matcher.find()) {
                            phoneText = matcher.group(1);
                            phoneText = phoneText.substring(0, phoneText.indexOf(";"));
                        }
                    }

                    //Get Email(s)
                    if (editData.contains("BEGIN:VCARD") || editData.contains("begin:vcard")) {
                        //Not MeCard
                        //For Each Email String
                        pattern = Pattern.compile("EMAIL.*:(.*)", Pattern.CASE_INSENSITIVE);
                        // Unlike phones, a vCard with several EMAIL lines keeps only the last one.
                        matcher = pattern.matcher(editData);
                        emailText = "";
                        while (matcher.find()) {
                            emailText = matcher.group(1);
                        }
                    } else {
                        //Check for MeCard Format.
                        pattern = Pattern.compile("EMAIL:(.*)", Pattern.CASE_INSENSITIVE);
                        matcher = pattern.matcher(editData);
                        emailText = "";
                        while (matcher.find()) {
                            emailText = matcher.group(1);
                            emailText = emailText.substring(0, emailText.indexOf(";"));
                        }
                    }

                    //Get Address(s)
                    if (editData.contains("BEGIN:VCARD") || editData.contains("begin:vcard")) {
                        //Not MeCard
                        //For Each Address
                        pattern = Pattern.compile("ADR.*:(.*)", Pattern.CASE_INSENSITIVE);
                        matcher = pattern.matcher(editData);
                        addressText = "";
                        while (matcher.find()) {
                            AddressValue = matcher.group(1);
                            // Addresses are joined like phones, each after a newline.
                            addressText = addressText + "\n" + AddressValue;
                        }

                        //Remove All ";"
                        if (addressText.contains(";")) {
                            // The address's ';' parts each end up on their own line, with empty
                            // parts as blank lines and a newline at the end: ";;1 Main St;Town"
                            // becomes lines "", "", "1 Main St" and "Town".
                            String AddressValueSplit[] = addressText.split(";");
                            addressText = "";
                            for (String anAddressValueSplit : AddressValueSplit) {
                                addressText = addressText + anAddressValueSplit + "\n";
                            }
                        }
                    } else {
                        //Check for MeCard Format.
                        pattern = Pattern.compile("ADR:(.*)", Pattern.CASE_INSENSITIVE);
                        // MeCard keeps the last ADR match, cut at ';'.
                        matcher = pattern.matcher(editData);
                        addressText = "";
                        while (matcher.find()) {
                            addressText = matcher.group(1);
                            addressText = addressText.substring(0, addressText.indexOf(";"));
                        }
                    }

                    //Get's Note
                    pattern = Pattern.compile("NOTE:(.*)", Pattern.CASE_INSENSITIVE);
                    matcher = pattern.matcher(editData);
                    noteText = "";
                    while (matcher.find()) {
                        noteText = matcher.group(1);

                        //Check for MeCard Format.
                        if (editData.contains("MECARD")) {
                            noteText = noteText.substring(0, noteText.indexOf(";"));
                        } else if (editData.contains("mecard")) {
                            noteText = noteText.substring(0, noteText.indexOf(";"));
                        }
                    }

                    //Setup the UI Elements for the Object

                    binding.fragmentContact.nameInput.setText(name);
                    // All seven inputs are filled only after every field is parsed, so an
                    // exception in any step leaves the contact panel empty.
                    binding.fragmentContact.phoneInput.setText(phoneText);
                    binding.fragmentContact.titleInput.setText(titleText);
                    binding.fragmentContact.orgInput.setText(organizationName);
                    binding.fragmentContact.addressInput.setText(addressText);
                    binding.fragmentContact.emailInput.setText(emailText);
                    binding.fragmentContact.noteInput.setText(noteText);

                } catch (Exception ignored) {
                }
            }
        }


        // handle save button click
        binding.txtSave.setOnClickListener(new EditSaveListener(this));

        // Runs the change check and then the same back path as the system back button.
        binding.imageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only refreshes dataChanged; onBackPressed runs checkDataChanged again itself.
                refreshAndBack(EditActivity.this);

                EditActivity.this.onBackPressed();
            }
        });

    }

    /**
     * Static helper that only refreshes dataChanged for the given activity.
     */
    public static void refreshAndBack(EditActivity editActivity) {
        editActivity.checkDataChanged();
    }


    // Builds the content for the current type and regenerates its code, or warns when it is empty
    public static void saveData(EditActivity activity) {
        // The barcode text is saved with a "barcode:" prefix, so an empty input leaves exactly
        // "barcode:" and shows the empty-content message.
        if (activity.parsedResult.code == 6) {
            String data = "barcode:" + activity.binding.fragmentBarcode.barcodeContent.getText().toString().trim();
            if (!data.equals("barcode:")) {
                activity.generateCode(data);
            } else {
                Toast.makeText(activity, activity.getString(R.string.empty_content), Toast.LENGTH_SHORT).show();
            }
        }

        // The branches test the code separately; because the codes differ, at most one runs, and a
        // code with no branch makes save do nothing.
        int type = activity.parsedResult.code;
        if (type == 5 || type == 3) {
            String data = activity.binding.fragmentText.createTextInput.getText().toString().trim();
            if (!TextUtils.isEmpty(data)) {
                activity.generateCode(data);
            } else {
                Toast.makeText(activity, activity.getString(R.string.empty_content), Toast.LENGTH_SHORT).show();
            }
        }

        if (activity.parsedResult.code == 7) {
            // buildWifiText always starts with "WIFI:S:", so the data is never empty here and a
            // blank form still reaches generateCode.
            String data = activity.buildWifiText();
            if (!TextUtils.isEmpty(data)) {
                activity.generateCode(data);
            } else {
                Toast.makeText(activity, activity.getString(R.string.empty_content), Toast.LENGTH_SHORT).show();
            }
        }

        if (activity.parsedResult.code == 1) {
            String data = activity.buildUrlText();
            if (!TextUtils.isEmpty(data)) {
                activity.generateCode(data);
            } else {
                Toast.makeText(activity, activity.getString(R.string.empty_content), Toast.LENGTH_SHORT).show();
            }
        }

        if (activity.parsedResult.code == 8) {
            // SMS, email and vCard texts also always carry their prefixes, so this branch and the
            // two after it never show the empty message either.
            String data = activity.buildSmsText();
            if (!TextUtils.isEmpty(data)) {
                activity.generateCode(data);
            } else {
                Toast.makeText(activity, activity.getString(R.string.empty_content), Toast.LENGTH_SHORT).show();
            }
        }

        if (activity.parsedResult.code == 4) {
            String data = activity.buildEmailText();
            if (!TextUtils.isEmpty(data)) {
                activity.generateCode(data);
            } else {
                Toast.makeText(activity, activity.getString(R.string.empty_content), Toast.LENGTH_SHORT).show();
            }
        }

        if (activity.parsedResult.code == 9) {
            String data = activity.buildVCardText();
            if (!TextUtils.isEmpty(data)) {
                activity.generateCode(data);
            } else {
                Toast.makeText(activity, activity.getString(R.string.empty_content), Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * Sets dataChanged for the current type: an empty input always counts as a change, so back
     * asks about it, and a code with no branch leaves the flag unchanged.
     */
    public final void checkDataChanged() {
        if (parsedResult.code == 6) {
            String data = binding.fragmentBarcode.barcodeContent.getText().toString().trim();
            // The stored barcode content carries the "barcode:" prefix, so the input is prefixed
            // before comparing: input "123" matches stored "barcode:123".
            dataChanged = TextUtils.isEmpty(data) || !("barcode:" + data).equals(editData);
        }


        if (parsedResult.code == 5 || parsedResult.code == 3) {
            String data = binding.fragmentText.createTextInput.getText().toString().trim();
            dataChanged = TextUtils.isEmpty(data) || !data.equals(editData);
        }


        if (parsedResult.code == 7) {
            String data = buildWifiText();
            // An unchanged form that rebuilds to the exact stored text, such as
            // "WIFI:S:Home;T:WPA;P:pw1;H:false;;", counts as unchanged; any other field order or
            // an extra field counts as changed.
            dataChanged = TextUtils.isEmpty(data) || !data.equals(originalData);
        }


        if (parsedResult.code == 1) {
            String data = buildUrlText();
            dataChanged = TextUtils.isEmpty(data) || !data.equals(editData);
        }


        if (parsedResult.code == 8) {
            String data = buildSmsText();
            dataChanged = TextUtils.isEmpty(data) || !data.equals(originalData); // editData lost its "SMSTO:" in onCreate
        }


        if (parsedResult.code == 4) {
            String data = buildEmailText();
            Log.e("EditActivity", "save: " + data);
            // editData here has had its newlines turned into spaces by the email parser, and
            // buildEmailText must rebuild exactly that text to count as unchanged.
            dataChanged = TextUtils.isEmpty(data) || !data.equals(editData);
        }

        if (parsedResult.code == 9) {
            String data = buildVCardText();
            Log.e("EditActivity", "save: " + data);
            // Counts as unchanged only when the stored text has exactly the layout buildVCardText
            // writes, starting with "BEGIN:VCARD\nVERSION:3.0\n".
            dataChanged = TextUtils.isEmpty(data) || !data.equals(editData);
        }
    }


    /**
     * Regenerates the code bitmap for content and, once it is ready, saves the file, updates both
     * lists and closes the screen.
     */
    public final void generateCode(String content) {
        // Cleared first, so a back press while the bitmap is still being made does not show the
        // save dialog.
        this.dataChanged = false;
        final QrCodeGenerator gcti = new QrCodeGenerator();
        Log.e("EditActivity", "generateCode: " + parsedResult.code);
        if (parsedResult.code == 6) {
            // barcodeMode is static, so it is shared by every QrCodeGenerator and must be set
            // before execute; barcode content is generated without its "barcode:" prefix.
            gcti.content = content.replace("barcode:", "");
            QrCodeGenerator.barcodeMode = 1;
        } else {
            gcti.content = content;
            QrCodeGenerator.barcodeMode = 0;
        }

        // The rest of the save happens only in this callback, after the bitmap is ready.
        gcti.listener = new QrCodeGenerator.ResultCallback() {
            @Override
            public void onBitmapReady(Bitmap generatedBitmap) {
                bitmap = generatedBitmap;
                // savedText keeps the "barcode:" prefix, so the saved file and the list entry
                // store the same text that checkDataChanged expects.
                savedText = content;
                new BitmapFileSaver(savedText, bitmap).execute();
                //compar position

                int index = dataList.indexOf(originalData);
                int index1 = dateList.indexOf(editDate);

                // Month comes first for the US locale and day first for every other locale, both
                // with 24-hour time.
                String format = (java.util.Locale.getDefault().equals(java.util.Locale.US) ? new SimpleDateFormat("MM.dd.yyyy HH:mm") : new SimpleDateFormat("dd.MM.yyyy HH:mm"))
                        .format(new Date().getTime());
                // Nothing is replaced unless both the content and the date are found, but the
                // lists are still reversed and stored below.
                if (index >= 0 && index1 >= 0) {
                    dataList.set(index, savedText);

                    // The date is written at the content's position, so dataList and dateList are
                    // expected to stay in the same order.
                    dateList.set(index, format);
                }

                Collections.reverse(dataList); // display order -> stored order
                Collections.reverse(dateList);
                // The lists were reversed in place, so these fields hold the stored order from now
                // on.
                viewModel.repository.setCreatedResults(dataList);
                viewModel.repository.setCreatedDates(dateList);

                Toast.makeText(EditActivity.this, EditActivity.this.getString(R.string.save_success), Toast.LENGTH_LONG).show();
                EditActivity.this.finish();

            }
        };
        gcti.execute();
    }

    /**
     * Asks before leaving when the form differs from the stored content; otherwise it finishes.
     */
    @Override
    public void onBackPressed() {

        // Once exitConfirmed is set, the change check and dialog are skipped.
        if (!this.exitConfirmed) {
            checkDataChanged();
            if (this.dataChanged) {
                Dialog dialog = new Dialog(this);
                // Uses the platform's no-title window feature and a transparent window background
                // so only the dialog layout shows.
                dialog.requestWindowFeature(1);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                // The dialog is 80% of the screen width and wraps its height: on a 1080-pixel-wide
                // screen it is 864 pixels wide.
                dialog.getWindow().setLayout((int) (((double) getResources().getDisplayMetrics().widthPixels) * 0.8d), -2);
                dialog.setContentView(R.layout.dialog_save);
                // Cancel gets the dialog so it can close it, save gets both the activity and the
                // dialog, and discard gets only the activity.
                dialog.findViewById(R.id.btnCancel).setOnClickListener(new DismissDialogListener(this, dialog));
                dialog.findViewById(R.id.btnSave).setOnClickListener(new SaveAndCloseListener(this, dialog));
                dialog.findViewById(R.id.btnDiscard).setOnClickListener(new FinishActivityListener(this));
                dialog.show();
                // Returning keeps the activity open until one of the dialog buttons acts.
                return;
            }
        }
        // finish() is called instead of super.onBackPressed().
        finish();
    }

    /**
     * Always writes the same VERSION:3.0 layout with all seven keys, even empty ones. Trimming
     * removes the newline the parser put before the first phone, so phone input "\n555\n666" is
     * written as "TEL:555\n666".
     */
    public String buildVCardText() {
        return "BEGIN:VCARD\nVERSION:3.0\n" +
                "N:" +
                binding.fragmentContact.nameInput.getText().toString().trim() + "\n" +
                "ORG:" + binding.fragmentContact.orgInput.getText().toString().trim() + "\n" +
                "TITLE:" + binding.fragmentContact.titleInput.getText().toString().trim() + "\n" +
                "TEL:" + binding.fragmentContact.phoneInput.getText().toString().trim() + "\n" +
                "EMAIL:" + binding.fragmentContact.emailInput.getText().toString().trim() + "\n" +
                "ADR:" + binding.fragmentContact.addressInput.getText().toString().trim() + "\n" +
                "NOTE:" + binding.fragmentContact.noteInput.getText().toString().trim() + "\n" +
                "END:VCARD";
    }

    public String buildEmailText() {
        return "MATMSG:" + "TO:" +
                binding.fragmentEmail.emailTo.getText().toString().trim() + ";" +
                "SUB:" + binding.fragmentEmail.emailSubject.getText().toString().trim() + ";" +
                "BODY:" + binding.fragmentEmail.emailContent.getText().toString().trim() + ";" +
                ";";
    }

    /**
     * Matches the SMS parser's layout: recipient "555" and message "hi:there" give
     * "SMSTO:555:hi:there".
     */
    public String buildSmsText() {
        return "SMSTO:" + binding.fragmentmsg.recipientInput.getText().toString().trim()
                + ":" + binding.fragmentmsg.messageInput.getText().toString().trim();
    }

    public String buildUrlText() {
        if (!binding.fragmentUrl.websiteInput.getText().toString().contains("https://")
                && !binding.fragmentUrl.websiteInput.getText().toString().contains("http://")) {

            //add http
            return "http://" + binding.fragmentUrl.websiteInput.getText().toString().trim();
        } else {
            return binding.fragmentUrl.websiteInput.getText().toString().trim(); //already contains http or https
        }
    }

    /**
     * An empty wifiEncryption drops the T and P fields. Runs of newlines in the SSID become one
     * space so the value stays on one line for the line-bound parser, and the password is not
     * trimmed; in both, \ ; , : and " are escaped with a backslash. "Home", "WPA", "pw1" with
     * the box unchecked give "WIFI:S:Home;T:WPA;P:pw1;H:false;;".
     */
    public String buildWifiText() {
        // Only the length is checked, so every non-empty value, including the default WPA, takes
        // the branch that writes T and P.
        if (wifiEncryption.length() == 0) {
            return "WIFI:S:"
                    + binding.fragmentWifi.nameInput.getText().toString().trim().replaceAll("\n+", " ").replaceAll("([\\\\;,:\"])", "\\\\$1")
                    + ";H:" + binding.fragmentWifi.hiddenSwitch.isChecked() + ";;";
        } else {
            return "WIFI:S:"
                    + binding.fragmentWifi.nameInput.getText().toString().trim().replaceAll("\n+", " ").replaceAll("([\\\\;,:\"])", "\\\\$1")
                    + ";T:"
                    + wifiEncryption + ";P:"
                    + binding.fragmentWifi.passwordInput.getText().toString().replaceAll("([\\\\;,:\"])", "\\\\$1") + ";H:"
                    + binding.fragmentWifi.hiddenSwitch.isChecked() + ";;";
        }
    }



}
