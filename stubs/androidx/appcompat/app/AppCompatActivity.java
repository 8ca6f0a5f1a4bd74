// Stand-in for AndroidX AppCompat AppCompatActivity: a FragmentActivity with an AppCompatDelegate, support window features and support up-navigation.
package androidx.appcompat.app;

import android.content.Intent;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

    public boolean supportRequestWindowFeature(int featureId) {
        return getDelegate().requestWindowFeature(featureId);
    }

    @Nullable
    public Intent getSupportParentActivityIntent() {
        return getParentActivityIntent();
    }

    /** Up navigation: to the declared parent activity if there is one. */
    public boolean onSupportNavigateUp() {
        Intent upIntent = getSupportParentActivityIntent();
        if (upIntent != null) {
            navigateUpTo(upIntent);
            return true;
        }
        return false;
    }

    @Override
    public boolean onMenuItemSelected(int featureId, @NonNull MenuItem item) {
        if (super.onMenuItemSelected(featureId, item)) {
            return true;
        }
        if (item.getItemId() == android.R.id.home && getActionBar() != null
                && (getActionBar().getDisplayOptions() & android.app.ActionBar.DISPLAY_HOME_AS_UP) != 0) {
            return onSupportNavigateUp();
        }
        return false;
    }
}
