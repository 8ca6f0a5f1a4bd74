// Stand-in for zxing-android-embedded SourceData: one camera frame as YUV (NV21) bytes; bitmaps are made from its luminance.
package com.journeyapps.barcodescanner;

import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Rect;

public class SourceData {
    private final byte[] data;
    private final int dataWidth;
    private final int dataHeight;
    private final int imageFormat;
    private final int rotation;
    private Rect cropRect;

    public SourceData(byte[] data, int dataWidth, int dataHeight, int imageFormat, int rotation) {
        this.data = data;
        this.dataWidth = dataWidth;
        this.dataHeight = dataHeight;
        this.imageFormat = imageFormat;
        this.rotation = rotation;
        if (dataWidth * dataHeight > data.length) {
            throw new IllegalArgumentException("Image data does not match the resolution. " + dataWidth + "x" + dataHeight + " > " + data.length);
        }
    }

    /** What the camera delivers for a picture: its luminance plane followed by neutral chroma (NV21). */
    static SourceData fromFrame(Bitmap frame) {
        int width = frame.getWidth();
        int height = frame.getHeight();
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        byte[] yuv = new byte[width * height * 3 / 2 + 2];
        java.util.Arrays.fill(yuv, (byte) 128);
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            yuv[i] = (byte) ((((p >> 16) & 0xff) * 299 + ((p >> 8) & 0xff) * 587 + (p & 0xff) * 114) / 1000);
        }
        SourceData sourceData = new SourceData(yuv, width, height, ImageFormat.NV21, 0);
        sourceData.setCropRect(new Rect(0, 0, width, height));
        return sourceData;
    }

    public void setCropRect(Rect cropRect) {
        this.cropRect = cropRect;
    }

    /** The frame's grey picture inside cropRect (whole frame if null), shrunk by scaleFactor. */
    public Bitmap getBitmap(Rect cropRect, int scaleFactor) {
        if (cropRect == null) {
            cropRect = new Rect(0, 0, dataWidth, dataHeight);
        }
        // The library compresses the NV21 bytes to JPEG through YuvImage and decodes them with
        // inSampleSize, keeping colour; this stub samples every step-th luminance byte, so the
        // bitmap is always grey.
        int step = Math.max(scaleFactor, 1);
        int width = Math.max(cropRect.width() / step, 1);
        int height = Math.max(cropRect.height() / step, 1);
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int sx = Math.min(cropRect.left + x * step, dataWidth - 1);
                int sy = Math.min(cropRect.top + y * step, dataHeight - 1);
                int lum = data[sy * dataWidth + sx] & 0xff;
                pixels[y * width + x] = 0xff000000 | (lum << 16) | (lum << 8) | lum;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        if (rotation != 0) {
            android.graphics.Matrix matrix = new android.graphics.Matrix();
            matrix.postRotate(rotation);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
        }
        return bitmap;
    }
}
