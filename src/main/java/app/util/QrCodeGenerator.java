/*
 * Builds a barcode bitmap from content on a background thread and hands it, or null on failure, to
 * an optional callback on the main thread. The static barcodeMode picks the shape: 0 draws a QR
 * code and any other value a CODE_128 barcode. The static foregroundColor colours dark modules on
 * a white background. Both statics are shared by every instance, so they must be set before
 * execute.
 */
package app.util;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import java.util.Arrays;
import java.util.Hashtable;

public class QrCodeGenerator extends AsyncTask<Void, Void, Bitmap> {
    /**
     * Shared by all tasks; 0 means QR, anything else CODE_128.
     */
    public static int barcodeMode = 0;
    public static int foregroundColor = Color.BLACK;

    public String content;
    public ResultCallback listener;

    @Override
    public Bitmap doInBackground(Void... voids) {
        final String barcodeText = this.content;
        Bitmap bitmap = null;
        try {
            if (barcodeMode == 0) {//QR CODE CASE
                bitmap = createQrBitmap(barcodeText);
            } else {//BARCODE CASE

                MultiFormatWriter writer = new MultiFormatWriter();
                // Height 1 is enough because a 1D barcode is the same in every row, and only row 0
                // is read; the width of 1080 is a minimum, so the matrix can be wider.
                final BitMatrix result = writer.encode(barcodeText,
                        BarcodeFormat.CODE_128, 1080, 1);

                int width = result.getWidth();
                // Fixed height of 640 pixels for the drawn bars.
                int height = 640;
                bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                for (int i = 0; i < width; i++) {
                    // Each column becomes one vertical bar: 640 pixels, dark if module i is set
                    // and white if not, written with width 1 and stride 1 into column i.
                    int[] pixels = new int[height];
                    Arrays.fill(pixels, result.get(i, 0) ? foregroundColor : Color.WHITE);
                    bitmap.setPixels(pixels, 0, 1, i, 0, 1, height);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // Any encoding or bitmap failure gives the callback null.
            bitmap = null;
        }
        return bitmap;
    }

    public final Bitmap createQrBitmap(String barcodeText) throws com.google.zxing.WriterException {
        Hashtable hintsMap = new Hashtable();
        // The UTF-8 hint lets non-ASCII text be encoded.
        hintsMap.put(EncodeHintType.CHARACTER_SET, "utf-8");
        BitMatrix result;
        try {
            // The QR matrix is scaled to at least 1080 by 1080; an IllegalArgumentException, such
            // as from empty content, returns null.
            result = new MultiFormatWriter().encode(barcodeText,
                    BarcodeFormat.QR_CODE, 1080, 1080, hintsMap);
        } catch (IllegalArgumentException iae) {
            // Unsupported format
            return null;
        }
        int w = result.getWidth();
        int h = result.getHeight();
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            // Row-major layout puts pixel (x, y) at y * w + x; for example, with w = 1080, (5, 2)
            // is index 2165.
            int offset = y * w;
            for (int x = 0; x < w; x++) {
                pixels[offset + x] = result.get(x, y) ? foregroundColor : Color.WHITE;
            }
        }

        Bitmap bitmap = null;
        try {
            // A bitmap creation failure is printed and leaves the result null.
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, 1080 /* stride */, 0, 0, w, h);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;

    }

    @Override
    public void onPostExecute(Bitmap bitmap) {
        super.onPostExecute(bitmap);
        // Runs on the main thread; a null bitmap signals failure.
        if (listener != null) listener.onBitmapReady(bitmap);
    }

    public interface ResultCallback {
        void onBitmapReady(Bitmap result);
    }

}
