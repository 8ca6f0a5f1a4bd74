// Stand-in for Glide Glide: entry point; with(..) hands out a RequestManager that loads pictures synchronously.
package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;
import android.view.View;

public class Glide {

    public static RequestManager with(Context context) {
        return new RequestManager(context);
    }

    public static RequestManager with(Activity activity) {
        return new RequestManager(activity);
    }

    public static RequestManager with(View view) {
        return new RequestManager(view.getContext());
    }
}
