// Stand-in for Glide RequestBuilder: into(ImageView) decodes the model with BitmapFactory and shows it at once (no caching).
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.ViewTarget;

import java.io.InputStream;

public class RequestBuilder<TranscodeType> {
    private final Context context;
    private final Object model;

    RequestBuilder(Context context, Object model) {
        this.context = context;
        this.model = model;
    }

    /**
     * Returns itself without recording the strategy.
     */
    public RequestBuilder<TranscodeType> diskCacheStrategy(DiskCacheStrategy strategy) {
        return this;
    }

    public RequestBuilder<TranscodeType> skipMemoryCache(boolean skip) {
        return this;
    }

    public ViewTarget<ImageView, TranscodeType> into(ImageView view) {
        // Decodes on the calling thread and sets the bitmap before returning, whereas Glide loads
        // in the background and sets the result later; a failed decode leaves the view as it was.
        Bitmap bitmap = decode();
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
        }
        return new ViewTarget<ImageView, TranscodeType>(view);
    }

    // Through a plain stream: BitmapFactory.decodeFile's own close needs java.io opened to Robolectric.
    private static Bitmap decodeFile(String path) {
        try (InputStream in = new java.io.FileInputStream(path)) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
    }

    private Bitmap decode() {
        Uri uri = null;
        if (model instanceof String) {
            String string = (String) model;
            if (!string.contains("://") && !string.startsWith("content:")) {
                return decodeFile(string);
            }
            uri = Uri.parse(string);
        }
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return decodeFile(uri.getPath());
        }
        try {
            InputStream in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            return null;
        }
    }
}
