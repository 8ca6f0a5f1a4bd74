/*
 * Writes a bitmap as a full-quality PNG into a Documents folder under external storage on a
 * background thread. It then passes the saved path, or null on failure, to an optional callback on
 * the main thread. Callers set listener before execute; the file name has slashes swapped for
 * backslashes and .png appended.
 */
package app.util;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;

public class BitmapFileSaver extends AsyncTask<Void, Void, String> {
    public String fileName;
    public Bitmap bitmap;
    /**
     * Optional; when left null the result is dropped.
     */
    public PathCallback listener;

    public BitmapFileSaver(String fileName, Bitmap bitmap) {
        this.fileName = fileName;
        this.bitmap = bitmap;
    }

    @Override
    public String doInBackground(Void... voids) {
        String path;
        Bitmap barcodeBit = this.bitmap;
        String filename = fileName;
        File myDir = new File(Environment.getExternalStorageDirectory().getPath(), "Documents");
        Log.e("TAG", "getFilename: "+myDir.getAbsolutePath() );
        // The mkdirs result is not checked; if the folder is still missing, opening the stream
        // below throws and the task returns null.
        if (!myDir.exists()) {
            myDir.mkdirs();
        }
        // A slash would be read as a folder separator, so a name like a/b becomes a\b and the file
        // stays directly in Documents as a\b.png.
        if (filename.contains("/")) {
            filename = filename.replace("/", "\\");
        }
        path = myDir.getAbsolutePath() + "/" + filename + ".png";
        // try-with-resources closes the stream even when compress throws.
        try (FileOutputStream fos = new FileOutputStream(path)) {
            barcodeBit.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } catch (Exception e) {
            e.printStackTrace();
            // A failed write gives null in place of the path.
            return null;
        }
        return path;
    }

    @Override
    public void onPostExecute(String path) {
        super.onPostExecute(path);
        // Runs on the main thread after doInBackground, so the callback may update views.
        if (listener != null) listener.onFileSaved(path);
    }

    public interface PathCallback {
        void onFileSaved(String path);
    }
}
