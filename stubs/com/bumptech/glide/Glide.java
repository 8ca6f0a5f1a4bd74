// Stand-in for Glide Glide: entry point; with(..) hands out a RequestManager that loads pictures synchronously.
package com.bumptech.glide;

import android.app.Activity;

public class Glide {

    public static RequestManager with(Activity activity) {
        // Makes a new manager on each call, not tied to the activity's lifecycle as in Glide.
        return new RequestManager(activity);
    }
}
