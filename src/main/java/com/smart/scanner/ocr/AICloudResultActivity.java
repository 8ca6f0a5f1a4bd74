/*
 * Shows a recognized text and its source image, both taken from static fields, and lets the user
 * share the text or save it as a .txt or .pdf file. A save click first checks the storage
 * permission and then opens an options dialog that picks the format, which is remembered in
 * preferences under textSaveFormat. Below API 29 the dialog also takes a file name and saves at
 * once. On API 29 and up it opens the system create-document picker, and the Uri that comes back
 * feeds SaveTask. SaveTask writes on a background thread and reports the outcome with a toast;
 * saveFormat, fileName and saveUri must be set before it runs.
 */
package com.smart.scanner.ocr;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import app.ads.InterstitialAdManager;
import app.config.ConfigPrefs;
import app.ui.ocr.ResultBackListener;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.qr.scan.lens.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AICloudResultActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Shown once in onCreate; sharing and saving read the TextView rather than this field.
     */
    public static String resultText;
    public static String imagePath;
    /**
     * saveFormat is "txt" or "pdf" as chosen in the dialog, fileName defaults to a timestamp, and
     * saveDirectory is filled only on the pre-29 save path.
     */
    public String saveFormat, saveDirectory, fileName;
    public TextView resultView;
    public ProgressBar progressBar;
    public SaveTask saveTask;
    /**
     * Document picked in the create-document picker; SaveTask reads it only on API 29 and up.
     */
    public Uri saveUri;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ai_cloud_result);

        findViewById(R.id.back).setOnClickListener(new ResultBackListener(this));

        ImageView iv = findViewById(R.id.img);
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
        iv.setImageBitmap(bitmap);

        resultView = findViewById(R.id.text);
        resultView.setText(resultText);

        progressBar = findViewById(R.id.progress_save);

        findViewById(R.id.save).setOnClickListener(this);
        findViewById(R.id.share).setOnClickListener(this);
    }

    public final void showSaveOptionsDialog() {
        View inflater = View.inflate(this, R.layout.dialog_ocr_save_options, (ViewGroup) findViewById(R.id.ll_main));

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(inflater);
        AlertDialog dialog = builder.create();
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(
                    new ColorDrawable(Color.TRANSPARENT));
        }

        TextView tv_dir = inflater.findViewById(R.id.tv_directory);
        TextView editTextName = inflater.findViewById(R.id.editTextName);
        TextView textViewExt = inflater.findViewById(R.id.textViewExt);

        // On API 29 and up the system picker supplies the name and folder, so these three views
        // are hidden, but they are still filled in below.
        if (Build.VERSION.SDK_INT >= 29) {
            tv_dir.setVisibility(View.GONE);
            editTextName.setVisibility(View.GONE);
            textViewExt.setVisibility(View.GONE);
        }

        tv_dir.setText(String.format("%s/OCR/", getString(R.string.internal_storage)));

        // The pattern gives 8 date digits, an underscore and 9 time digits down to milliseconds,
        // so a default name is 18 characters long.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmssSSS", Locale.getDefault());
        String now = dateFormat.format(new Date());
        fileName = now;

        // The watcher is added before setText below, so it also fires for the default name and
        // fileName keeps matching the box.
        editTextName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                fileName = s.toString();
            }
        });


        editTextName.setText(fileName);

        // The last chosen format is used, or "txt" when none was stored; a stored value other than
        // txt or pdf leaves neither radio button checked.
        saveFormat = ConfigPrefs.getInstance(this).prefs.getString("textSaveFormat", "txt");
        textViewExt.setText(String.format(".%s", saveFormat));

        RadioGroup radioGroupExt = inflater.findViewById(R.id.radioGroupExt);
        final View radioButtonTxt = inflater.findViewById(R.id.radioButtonTxt);
        final int txtId = radioButtonTxt.getId();

        final View radioButtonPdf = inflater.findViewById(R.id.radioButtonPdf);
        final int pdfId = radioButtonPdf.getId();

        if (saveFormat.equals("txt")) {
            radioGroupExt.check(txtId);
        } else if (saveFormat.equals("pdf")) {
            radioGroupExt.check(pdfId);
        }

        final TextView finalTextViewExt = textViewExt;
        // Each change updates the extension label and stores the choice at once, even if the
        // dialog is then cancelled.
        radioGroupExt.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                if (id == txtId) {
                    saveFormat = "txt";
                } else if (id == pdfId) {
                    saveFormat = "pdf";
                }

                finalTextViewExt.setText(String.format(".%s", saveFormat));
                ConfigPrefs prefs = ConfigPrefs.getInstance(getApplication());
                String format = saveFormat;
                if (format != null) {
                    prefs.prefs.edit().putString("textSaveFormat", format).apply();
                }
            }
        });

        inflater.findViewById(R.id.btn_save).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Empty names, and names containing any of < > : * ? " / \ |, are rejected
                        // without feedback, and the dialog stays open.
                        if (fileName == null || fileName.isEmpty()
                                || fileName.matches("^.*[<>:*?\"/\\\\|].*$")) {
                            return;
                        }

                        // On API 29 and up the name goes to the picker only as a suggested title,
                        // without an extension; the actual write waits for the picker's result in
                        // onActivityResult.
                        if (Build.VERSION.SDK_INT >= 29) {
                            Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
                            intent.addCategory(Intent.CATEGORY_OPENABLE);

                            if (saveFormat.equals("txt")) {
                                intent.setType("text/plain");
                            } else if (saveFormat.equals("pdf")) {
                                intent.setType("application/pdf");
                            }

                            intent.putExtra(Intent.EXTRA_TITLE, fileName);
                            startActivityForResult(intent, 0);
                        } else {
                            // Below API 29 the file is written straight away to the OCR folder
                            // using fileName and saveFormat.
                            saveTask = new SaveTask();
                            saveTask.execute();
                        }
                        // The dialog is closed in both branches, once a valid name has passed the
                        // check above.
                        dialog.dismiss();
                    }
                });

        inflater.findViewById(R.id.btn_cancel).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

        // No dialog is shown once the activity is finishing.
        if (!isFinishing()) {
            dialog.show();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.save:
                // From API 23 the storage permission is requested at run time, and the dialog then
                // opens from onRequestPermissionsResult; before API 23 the dialog opens directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                        checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
                } else {
                    showSaveOptionsDialog();
                }
                break;
            case R.id.share:
                // A failure to start a share target, for example when none is installed, is caught
                // and only logged.
                try {
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.putExtra(Intent.EXTRA_TEXT, resultView.getText().toString());
                    sendIntent.setType("text/plain");
                    startActivity(sendIntent);
                } catch (Throwable ex) {
                    ex.printStackTrace();
                }

                break;
            // Clicks from any other view return here and never reach the ad call below.
            default:
                return;
        }
        // An interstitial follows each save or share click, including a save click that only
        // requested the permission.
        InterstitialAdManager.INSTANCE.showAd();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result that carries data starts a save, whatever its request code; the only
        // activity this class starts for a result is the create-document picker.
        if (resultCode == RESULT_OK && data != null) {
            saveUri = data.getData();
            saveTask = new SaveTask();
            saveTask.execute();
        }
    }

    /**
     * The static fields are cleared so that a later instance cannot show stale text or a stale
     * image; an instance recreated for a configuration change still reads them.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (!isChangingConfigurations()) {
            imagePath = null;
            resultText = null;
        }
    }

    /**
     * Runs the write on a background thread. doInBackground always returns null, so the outcome is
     * passed through the saved field instead.
     */
    public class SaveTask extends AsyncTask<Integer, Void, Integer> {
        public boolean saved;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public Integer doInBackground(Integer... nothing) {
            // The text is taken from the view, so the saved content is what the screen shows.
            String text = resultView.getText().toString();
            boolean success = false;
            // The API split matches the dialog: 29 and up write to the picked Uri, and older
            // versions write to a path built from saveDirectory, fileName and saveFormat.
            if (Build.VERSION.SDK_INT >= 29) {
                Uri uri = saveUri;
                String format = saveFormat;
                try {
                    OutputStream out = getContentResolver().openOutputStream(uri);
                    // A null stream leaves success false, which leads to the error toast.
                    if (out != null) {
                        if (format.equals("txt")) {
                            // getBytes encodes with the platform default charset, which is UTF-8
                            // on Android.
                            out.write(text.getBytes());
                        } else if (format.equals("pdf")) {
                            PdfDocument document = new PdfDocument();
                            // The page is 210 x 297 units, A4 proportions. A 10-unit margin on
                            // each side gives a wrapping width of 210 - 10 - 10 = 190, and
                            // translate(10, 10 - top) places the text at that margin. Each page
                            // takes the whole lines that fit in its 277-unit height, and the rest
                            // go on the next pages.
                            TextPaint textPaint = new TextPaint();
                            textPaint.setTextSize(4f);
                            StaticLayout staticLayout = new StaticLayout(text, textPaint, 210 - 10 - 10, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, true);
                            // pageNumber starts at 0, and each pass ends with first = next, so the
                            // loop stops after the page that holds the last line; empty text still
                            // has one line and gives one page.
                            for (int first = 0, pageNumber = 0; first < staticLayout.getLineCount(); pageNumber++) {
                                int top = staticLayout.getLineTop(first);
                                // Example: on the first page top is 0, so this finds the line at
                                // height 277; if that line ends at or above 277 it fits and next
                                // moves past it, otherwise it starts the second page.
                                int next = staticLayout.getLineForVertical(top + 277);
                                if (staticLayout.getLineBottom(next) <= top + 277) next++;
                                PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(210, 297, pageNumber).create();
                                PdfDocument.Page page = document.startPage(pageInfo);
                                Canvas canvas = page.getCanvas();
                                canvas.translate(10, 10 - top);
                                // The clip ends at the top of the first line left over, so a line
                                // that only partly fits is drawn on the next page instead; when
                                // next equals the line count, getLineTop gives the bottom of the
                                // text.
                                canvas.clipRect(0, top, 190, staticLayout.getLineTop(next));
                                staticLayout.draw(canvas);
                                document.finishPage(page);
                                first = next;
                            }
                            // The document is written only after every page has been finished.
                            document.writeTo(out);
                            document.close();
                        }

                        // success is set only after the stream closes without error, and any
                        // exception skips it.
                        out.close();
                        success = true;
                    }
                } catch (Throwable ex) {
                    ex.printStackTrace();
                }
            } else {
                // The folder is OCR at the root of external storage, and mkdir creates only that
                // last level.
                saveDirectory = Environment.getExternalStorageDirectory().getPath() + File.separator + "OCR" + File.separator;
                File f = new File(saveDirectory);
                if (!f.exists()) {
                    if (!f.mkdir()) {
                        // Returning here leaves saved false, so onPostExecute shows the error.
                        return null;
                    }
                }

                // Example: fileName scan1 with format pdf gives the path ending in OCR/scan1.pdf;
                // FileOutputStream overwrites an existing file of that name.
                String fullFileName = saveDirectory + fileName + "." + saveFormat;
                String format = saveFormat;

                try {
                    if (format.equals("txt")) {
                        // The writer encodes with the platform default charset.
                        OutputStreamWriter out = new OutputStreamWriter(new FileOutputStream(fullFileName));
                        out.write(text);
                        out.flush();
                        out.close();
                    } else if (format.equals("pdf")) {
                        PdfDocument document = new PdfDocument();
                        TextPaint textPaint = new TextPaint();
                        textPaint.setTextSize(4f);
                        // Same pagination as in the API 29 branch above.
                        StaticLayout staticLayout = new StaticLayout(text, textPaint, 210 - 10 - 10, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, true);
                        for (int first = 0, pageNumber = 0; first < staticLayout.getLineCount(); pageNumber++) {
                            int top = staticLayout.getLineTop(first);
                            int next = staticLayout.getLineForVertical(top + 277);
                            if (staticLayout.getLineBottom(next) <= top + 277) next++;
                            PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(210, 297, pageNumber).create();
                            PdfDocument.Page page = document.startPage(pageInfo);
                            Canvas canvas = page.getCanvas();
                            canvas.translate(10, 10 - top);
                            canvas.clipRect(0, top, 190, staticLayout.getLineTop(next));
                            staticLayout.draw(canvas);
                            document.finishPage(page);
                            first = next;
                        }
                        // try-with-resources closes the file stream even if writeTo throws.
                        try (FileOutputStream pdfOut = new FileOutputStream(fullFileName)) {
                            document.writeTo(pdfOut);
                        }
                        document.close();
                    }

                    success = true;
                } catch (Throwable ex) {
                    ex.printStackTrace();
                }
            }

            // onPostExecute reads saved on the main thread after this method returns.
            saved = success;
            return null;
        }

        /**
         * The progress bar is hidden, and a toast tells whether the text was saved.
         */
        @Override
        public void onPostExecute(Integer integer) {
            super.onPostExecute(integer);

            progressBar.setVisibility(View.INVISIBLE);
            if (saved) {
                Toast.makeText(AICloudResultActivity.this, R.string.save, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(AICloudResultActivity.this, R.string.error_unexpected, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The dialog opens whenever the permission is now granted, whatever the request code;
        // after a denial nothing happens, and the next save click calls requestPermissions again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            showSaveOptionsDialog();
        }
    }
}
