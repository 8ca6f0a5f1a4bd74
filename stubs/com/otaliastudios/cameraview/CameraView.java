// Stand-in for CameraView CameraView: a device-less camera; while open it previews and "takes" the picture given by setPicture (default: a blank white JPEG).
package com.otaliastudios.cameraview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class CameraView extends FrameLayout {
    private final List<CameraListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ImageView preview;
    private boolean opened;
    private byte[] picture;

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        preview = new ImageView(context);
        preview.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(preview, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Not in the library: the JPEG this device-less camera sees and takes. */
    public void setPicture(byte[] jpeg) {
        picture = jpeg;
        showPreview();
    }

    public void addCameraListener(CameraListener listener) {
        listeners.add(listener);
    }

    public void open() {
        // Unlike the library, which checks the CAMERA permission first and does not start without
        // it, opening here needs no permission.
        opened = true;
        showPreview();
    }

    public void close() {
        opened = false;
        preview.setImageDrawable(null);
    }

    public void destroy() {
        close();
        listeners.clear();
    }

    /** Delivers the picture to every listener on the main thread; ignored while closed. */
    public void takePicture() {
        if (!opened) {
            return;
        }
        final byte[] data = currentPicture();
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (CameraListener listener : new ArrayList<>(listeners)) {
                    listener.onPictureTaken(new PictureResult(data));
                }
            }
        });
    }

    private byte[] currentPicture() {
        if (picture == null) {
            Bitmap blank = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
            blank.eraseColor(Color.WHITE);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            blank.compress(Bitmap.CompressFormat.JPEG, 90, out);
            picture = out.toByteArray();
        }
        return picture;
    }

    private void showPreview() {
        if (opened && picture != null) {
            preview.setImageBitmap(BitmapFactory.decodeByteArray(picture, 0, picture.length));
        }
    }
}
