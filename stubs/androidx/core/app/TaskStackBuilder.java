// Stand-in for AndroidX Core TaskStackBuilder: collects intents (with the target's declared parent activities) and starts them as a new task.
package androidx.core.app;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public final class TaskStackBuilder {

    private final ArrayList<Intent> mIntents = new ArrayList<>();
    private final Context mSourceContext;

    private TaskStackBuilder(Context context) {
        mSourceContext = context;
    }

    @NonNull
    public static TaskStackBuilder create(@NonNull Context context) {
        return new TaskStackBuilder(context);
    }

    @NonNull
    public TaskStackBuilder addNextIntentWithParentStack(@NonNull Intent nextIntent) {
        ComponentName target = nextIntent.getComponent();
        if (target == null) {
            target = nextIntent.resolveActivity(mSourceContext.getPackageManager());
        }
        if (target != null) {
            addParentStack(target);
        }
        mIntents.add(nextIntent);
        return this;
    }

    private void addParentStack(@NonNull ComponentName sourceActivityName) {
        final int insertAt = mIntents.size();
        PackageManager pm = mSourceContext.getPackageManager();
        try {
            ComponentName current = sourceActivityName;
            while (current != null) {
                ActivityInfo info = pm.getActivityInfo(current, 0);
                // Only the manifest parentActivityName is followed here; AndroidX, through
                // NavUtils, also falls back to the android.support.PARENT_ACTIVITY meta-data when
                // it is absent.
                String parent = info.parentActivityName;
                if (parent == null) {
                    break;
                }
                ComponentName parentName = new ComponentName(info.packageName, parent);
                mIntents.add(insertAt, new Intent().setComponent(parentName));
                current = parentName;
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private Intent[] getIntents() {
        Intent[] intents = new Intent[mIntents.size()];
        if (intents.length == 0) {
            return intents;
        }
        intents[0] = new Intent(mIntents.get(0)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_TASK_ON_HOME);
        for (int i = 1; i < intents.length; i++) {
            intents[i] = new Intent(mIntents.get(i));
        }
        return intents;
    }

    public void startActivities() {
        if (mIntents.isEmpty()) {
            throw new IllegalStateException("No intents added to TaskStackBuilder; cannot startActivities");
        }
        Intent[] intents = getIntents();
        mSourceContext.startActivities(intents, null);
    }
}
