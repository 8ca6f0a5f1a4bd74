// Stand-in for zxing-android-embedded BarcodeResult: a ZXing Result plus the frame it was decoded from.
package com.journeyapps.barcodescanner;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;

public class BarcodeResult {
    protected Result mResult;
    protected SourceData sourceData;
    private final int mScaleFactor = 2;

    public BarcodeResult(Result result, SourceData sourceData) {
        this.mResult = result;
        this.sourceData = sourceData;
    }

    /** The whole frame, scaled down by getBitmapScaleFactor(), as the library returns it. */
    public Bitmap getBitmap() {
        return sourceData.getBitmap(null, mScaleFactor);
    }

    public int getBitmapScaleFactor() {
        return mScaleFactor;
    }

    public String getText() {
        return mResult.getText();
    }

    public ResultPoint[] getResultPoints() {
        return mResult.getResultPoints();
    }

    public BarcodeFormat getBarcodeFormat() {
        return mResult.getBarcodeFormat();
    }

    @Override
    public String toString() {
        return mResult.getText();
    }
}
