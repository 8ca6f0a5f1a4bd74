/*
 * Runs one OCR request off the UI thread. It reads the chosen language and the image at
 * AICloudActivity.imagePath, posts them as form pairs over HTTPS to the cloud API and parses the
 * JSON reply. Any URL, IO or JSON error is printed and leaves the result null. Back on the UI
 * thread it dismisses the activity's progress dialog, then either opens AICloudResultActivity with
 * the text passed through static fields or shows a "No Result." toast.
 */
package app.ui.ocr;

import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.Toast;

import com.smart.scanner.AppLibrary;
import com.smart.scanner.ocr.AICloudActivity;
import com.smart.scanner.ocr.AICloudResultActivity;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Iterator;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OcrTask implements Runnable {
    public final AICloudActivity activity;

    public OcrTask(AICloudActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Same key and default that LangAdapter displays, so the request uses the language the
        // list shows as selected.
        String lang = this.activity.adapter.prefs.getString("ocr_language_code", "eng");
        String file = AICloudActivity.imagePath;
        String result = null;
        try {
            String apiKey = AppLibrary.getCloudApiKey();
            URL url = new URL(AppLibrary.getCloudApiUrl());
            HttpsURLConnection conn = (HttpsURLConnection) url.openConnection();
            conn.setRequestMethod("POST");
            conn.setRequestProperty("User-Agent", "Mozilla/5.0");
            conn.setRequestProperty("Accept-Language", "en-US,en;q=0.5");
            // Only connecting is limited to 10,000 ms; no read timeout is set here.
            conn.setConnectTimeout(10000);
            JSONObject param = new JSONObject();
            param.put("apikey", apiKey);
            param.put("isOverlayRequired", false);
            // The output of Base64Encoder.encodeFile for the image is prefixed with a JPEG
            // data-URI header and sent whole as one field.
            param.put("base64Image", "data:image/jpg;base64," + Base64Encoder.encodeFile(file));

            // These languages use OCR engine 2, all others engine 1
            String[] langs = new String[]{"dan", "dut", "eng", "fre", "ger", "ita", "pol", "por", "spa"};
            // Linear search of the fixed list, e.g. "ger" matches and puts 2, while a code not in
            // the list, such as "jpn", puts 1.
            boolean matched = false;
            for (String s : langs) {
                if (lang.equals(s)) {
                    matched = true;
                    break;
                }
            }
            if (matched) {
                param.put("OCREngine", 2);
            } else {
                param.put("OCREngine", 1);
            }
            param.put("filetype", "JPG");
            param.put("language", lang);
            // Output must be enabled before getOutputStream so the connection can carry the POST
            // body.
            conn.setDoOutput(true);
            DataOutputStream wr = new DataOutputStream(conn.getOutputStream());
            // param to url
            StringBuilder postLine = new StringBuilder();
            // Each key and value is URL-encoded as UTF-8 and the pairs are joined as key=value
            // with "&", e.g. apikey=K&filetype=JPG, in JSONObject key order.
            Iterator keys = param.keys();
            // Marks the first pair so "&" goes only between pairs, never before the first.
            boolean fir = true;
            while (keys.hasNext()) {
                String key = (String) keys.next();
                Object value = param.get(key);
                if (fir) {
                    fir = false;
                } else {
                    postLine.append("&");
                }
                postLine.append(URLEncoder.encode(key, "UTF-8"));
                postLine.append("=");
                postLine.append(URLEncoder.encode(value.toString(), "UTF-8"));
            }

            // writeBytes keeps only the low byte of each char, which loses nothing because
            // URLEncoder output is all ASCII.
            wr.writeBytes(postLine.toString());
            wr.flush();
            wr.close();

            // getInputStream throws IOException on an HTTP error status, which the catch below
            // turns into a null result.
            BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            String inputLine;
            StringBuffer response = new StringBuffer();
            while (true) {
                String readLine = in.readLine();
                inputLine = readLine;
                if (readLine == null) {
                    break;
                }
                // readLine strips line breaks and they are not added back; the JSON parse does not
                // need them.
                response.append(inputLine);
            }
            in.close();
            JSONObject jobject = new JSONObject(String.valueOf(response));
            // A reply without ParsedResults throws JSONException, so the result stays null.
            JSONArray jarray = jobject.getJSONArray("ParsedResults");

            String parsedText = null;
            // With several entries only the last ParsedText is kept; an empty array leaves
            // parsedText null, which leads to the toast.
            for (int i = 0; i < jarray.length(); i++) {
                JSONObject object = jarray.getJSONObject(i);
                parsedText = object.getString("ParsedText");
            }
            result = parsedText;
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e2) {
            e2.printStackTrace();
        } catch (JSONException e22) {
            e22.printStackTrace();
        }
        // Copied into a final local so the UI-thread runnable can capture it.
        final String finalResult = result;
        // Dialog and activity calls must run on the UI thread, so the outcome is handled there.
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // An empty but non-null ParsedText still counts as a result and opens the result
                // screen.
                if (finalResult != null) {
                    AICloudActivity aICloudActivity = OcrTask.this.activity;
                    ProgressDialog progressDialog = aICloudActivity.progressDialog;
                    if (progressDialog != null && progressDialog.isShowing()) {
                        OcrTask.this.activity.progressDialog.dismiss();
                    }
                    // Image path and text reach the result screen through its static fields, set
                    // before startActivity rather than sent as intent extras.
                    AICloudResultActivity.imagePath = AICloudActivity.imagePath;
                    AICloudResultActivity.resultText = finalResult;
                    OcrTask.this.activity.startActivity(new Intent(OcrTask.this.activity, AICloudResultActivity.class));
                    return;
                }
                AICloudActivity aICloudActivity = OcrTask.this.activity;
                ProgressDialog progressDialog = aICloudActivity.progressDialog;
                if (progressDialog != null && progressDialog.isShowing()) {
                    OcrTask.this.activity.progressDialog.dismiss();
                }
                // Reached for a null result from any of the caught errors or an empty
                // ParsedResults array.
                Toast.makeText(OcrTask.this.activity, "No Result.", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
