/*
 * Runnable that writes a bitmap to a given file as a full-quality PNG, deleting any existing file
 * first. IO failures are printed and swallowed, so the caller gets no signal of them.
 */
package app.util;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class BitmapSaver implements Runnable {
    public final File file;
    public final Bitmap bitmap;

    public BitmapSaver(File file, Bitmap bitmap) {
        this.file = file;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        // The old file is removed before writing, so it is gone even if the new write then fails.
        if (file.exists()) file.delete();
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
