/*
 * Reads a whole file into memory in 8 KB chunks and returns its Base64 text without line breaks.
 */
package app.ui.ocr;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Encodes a file's bytes as Base64 on one line (no wrapping), for the OCR request's data URI.
 */
public class Base64Encoder {

    public static String encodeFile(String path) throws IOException {
        InputStream in = new FileInputStream(path);
        // The file and its Base64 text are held in memory at once, the text about 4/3 the size of
        // the file. The finally block closes the stream whether reading or encoding fails.
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } finally {
            in.close();
        }
    }
}
