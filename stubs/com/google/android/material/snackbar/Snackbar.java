// Stand-in for Material Snackbar: a bar with a message and an optional action button shown at the bottom of the nearest suitable parent, dismissed after its duration or on action.
package com.google.android.material.snackbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class Snackbar {

    public static final int LENGTH_INDEFINITE = -2;
    public static final int LENGTH_SHORT = -1;
    public static final int LENGTH_LONG = 0;

    private static final int SHORT_DURATION_MS = 1500;
    private static final int LONG_DURATION_MS = 2750;

    private final ViewGroup targetParent;
    private final LinearLayout view;
    private final TextView messageView;
    private final Button actionView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };
    private int duration;

    private Snackbar(@NonNull ViewGroup parent) {
        targetParent = parent;
        Context context = parent.getContext();
        float density = context.getResources().getDisplayMetrics().density;
        view = new LinearLayout(context);
        view.setOrientation(LinearLayout.HORIZONTAL);
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setBackgroundColor(0xFF323232);
        int pad = (int) (16 * density);
        view.setPadding(pad, pad / 2, pad / 2, pad / 2);
        messageView = new TextView(context);
        messageView.setTextColor(Color.WHITE);
        view.addView(messageView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        actionView = new Button(context);
        actionView.setVisibility(View.GONE);
        actionView.setBackgroundColor(Color.TRANSPARENT);
        // As Material's own bar: the action in the theme's accent colour, readable on the dark bar.
        TypedArray accent = context.obtainStyledAttributes(new int[]{android.R.attr.colorAccent});
        actionView.setTextColor(accent.getColor(0, 0xFFFFAB40));
        accent.recycle();
        view.addView(actionView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @NonNull
    public static Snackbar make(@NonNull View view, @NonNull CharSequence text, int duration) {
        ViewGroup parent = findSuitableParent(view);
        if (parent == null) {
            throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
        }
        Snackbar snackbar = new Snackbar(parent);
        snackbar.setText(text);
        snackbar.setDuration(duration);
        return snackbar;
    }

    @NonNull
    public static Snackbar make(@NonNull View view, int resId, int duration) {
        return make(view, view.getResources().getText(resId), duration);
    }

    /** The content frame (android.R.id.content) above the view if any, else the top-most FrameLayout, else the view's own group. */
    private static ViewGroup findSuitableParent(View view) {
        // A CoordinatorLayout met on the way up is not preferred here, while Material stops at the
        // first one it finds.
        ViewGroup fallback = null;
        View current = view;
        while (current != null) {
            if (current instanceof FrameLayout) {
                if (current.getId() == android.R.id.content) {
                    return (ViewGroup) current;
                }
                fallback = (ViewGroup) current;
            }
            if (fallback == null && current instanceof ViewGroup) {
                fallback = (ViewGroup) current;
            }
            Object parent = current.getParent();
            current = parent instanceof View ? (View) parent : null;
        }
        return fallback;
    }

    @NonNull
    public Snackbar setText(@NonNull CharSequence message) {
        messageView.setText(message);
        return this;
    }

    @NonNull
    public Snackbar setAction(int resId, @Nullable View.OnClickListener listener) {
        return setAction(view.getResources().getText(resId), listener);
    }

    @NonNull
    public Snackbar setAction(@Nullable CharSequence text, @Nullable final View.OnClickListener listener) {
        if (text == null || text.length() == 0 || listener == null) {
            actionView.setVisibility(View.GONE);
            actionView.setOnClickListener(null);
        } else {
            actionView.setVisibility(View.VISIBLE);
            actionView.setText(text);
            actionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClick(v);
                    dismiss();
                }
            });
        }
        return this;
    }

    @NonNull
    public Snackbar setDuration(int duration) {
        this.duration = duration;
        return this;
    }

    public void show() {
        // The bar is added at once, with no slide-in and no shared queue, so two shown Snackbars
        // can stack, whereas Material shows one at a time through its manager.
        if (view.getParent() == null) {
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            if (targetParent instanceof FrameLayout) {
                targetParent.addView(view, lp);
            } else {
                targetParent.addView(view, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
        handler.removeCallbacks(dismissRunnable);
        if (duration != LENGTH_INDEFINITE) {
            handler.postDelayed(dismissRunnable, duration == LENGTH_SHORT ? SHORT_DURATION_MS
                    : duration == LENGTH_LONG ? LONG_DURATION_MS : duration);
        }
    }

    public void dismiss() {
        // Removal is immediate, with no slide-out animation and no dismiss callbacks, unlike
        // Material.
        handler.removeCallbacks(dismissRunnable);
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

}
