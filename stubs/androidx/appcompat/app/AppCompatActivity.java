// Stand-in for AndroidX AppCompat AppCompatActivity: a FragmentActivity with an AppCompatDelegate (window features) and support up-navigation.
package androidx.appcompat.app;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {

    private AppCompatDelegate mDelegate;

    public AppCompatActivity() {
    }

    @NonNull
    public AppCompatDelegate getDelegate() {
        if (mDelegate == null) {
            mDelegate = AppCompatDelegate.create(this);
        }
        return mDelegate;
    }

    /** Up navigation: to the declared parent activity if there is one. */
    public boolean onSupportNavigateUp() {
        // Unlike AppCompat, never rebuilds a task stack for up navigation.
        Intent upIntent = getParentActivityIntent();
        if (upIntent != null) {
            navigateUpTo(upIntent);
            return true;
        }
        return false;
    }

}
