/*
 * Lazily created single instance that starts an activity with two int extras, key and position,
 * and optionally finishes the caller.
 */
package app.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class Navigator {
    public static Navigator instance = null;

    public static Navigator getInstance() {
        // Creates the instance on the first call; later calls reuse it.
        if (instance == null) {
            instance = new Navigator();
        }
        return instance;
    }

    public void openActivity(Activity activity, Class<?> cls, boolean shouldFinish, int key, int position) {
        Intent intent = new Intent(activity, cls);
        // The receiving activity reads these values under the names key and position.
        Bundle bundle = new Bundle();
        bundle.putInt("key", key);
        bundle.putInt("position", position);
        intent.putExtras(bundle);
        activity.startActivity(intent);
        // finish runs after startActivity, so the caller leaves the back stack and pressing back
        // does not return to it.
        if (shouldFinish) {
            activity.finish();
        }
    }
}
