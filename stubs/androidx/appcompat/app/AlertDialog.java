// Stand-in for AndroidX AppCompat AlertDialog: a Dialog whose Builder shows the given custom view.
package androidx.appcompat.app;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;

public class AlertDialog extends Dialog {

    protected AlertDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId != 0 ? themeResId : resolveDialogTheme(context));
    }

    /** With no theme given, the context theme's alert-dialog theme, which gives the window its minimum width. */
    static int resolveDialogTheme(Context context) {
        TypedValue outValue = new TypedValue();
        // Reads the framework alertDialogTheme attribute; AppCompat resolves its own
        // alertDialogTheme attribute instead.
        context.getTheme().resolveAttribute(android.R.attr.alertDialogTheme, outValue, true);
        return outValue.resourceId;
    }

    public static class Builder {
        private final Context mContext;
        private final int mTheme;
        private View mView;

        public Builder(@NonNull Context context) {
            this(context, 0);
        }

        public Builder(@NonNull Context context, int themeResId) {
            mContext = context;
            mTheme = themeResId;
        }

        public Builder setView(View view) {
            mView = view;
            return this;
        }

        @NonNull
        public AlertDialog create() {
            AlertDialog dialog = new AlertDialog(mContext, mTheme);
            if (mView != null) {
                dialog.setContentView(mView);
            }
            return dialog;
        }
    }
}
