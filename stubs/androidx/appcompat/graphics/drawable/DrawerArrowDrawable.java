// Stand-in for AndroidX AppCompat DrawerArrowDrawable: the three-bar "hamburger" icon that turns into a back arrow as progress goes from 0 to 1.
package androidx.appcompat.graphics.drawable;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DrawerArrowDrawable extends Drawable {

    private final Paint mPaint = new Paint();
    private final int mSize;
    private final float mBarLength;
    private final float mBarGap;
    private float mProgress;

    public DrawerArrowDrawable(@NonNull Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.SQUARE);
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(2 * density);
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.colorControlNormal});
        try {
            mPaint.setColor(a.getColor(0, 0xFFFFFFFF));
        } catch (RuntimeException e) {
            mPaint.setColor(0xFFFFFFFF);
        } finally {
            a.recycle();
        }
        // Fixed sizes here; AppCompat reads size, bar length, gap and thickness from the
        // drawerArrowStyle theme attributes.
        mSize = Math.round(24 * density);
        mBarLength = 18 * density;
        mBarGap = 3 * density;
    }

    public void setProgress(float progress) {
        if (mProgress != progress) {
            mProgress = progress;
            invalidateSelf();
        }
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect bounds = getBounds();
        float cx = bounds.exactCenterX();
        float cy = bounds.exactCenterY();
        float half = mBarLength / 2f;
        float spacing = mBarGap + mPaint.getStrokeWidth();
        float p = mProgress;
        float head = half * 0.7f;
        // Bars at p = 0; at p = 1 the outer bars meet the middle bar's left end as an arrow head.
        canvas.drawLine(cx - half, cy, cx + half, cy, mPaint);
        // Unlike AppCompat, the icon neither spins while turning nor mirrors for right-to-left
        // layouts.
        canvas.drawLine(cx - half, cy - spacing * (1 - p), lerp(cx + half, cx - half + head, p),
                lerp(cy - spacing, cy - head, p), mPaint);
        canvas.drawLine(cx - half, cy + spacing * (1 - p), lerp(cx + half, cx - half + head, p),
                lerp(cy + spacing, cy + head, p), mPaint);
    }

    private static float lerp(float a, float b, float t) {
        return a + (b - a) * t;
    }

    @Override
    public void setAlpha(int alpha) {
        if (alpha != mPaint.getAlpha()) {
            mPaint.setAlpha(alpha);
            invalidateSelf();
        }
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getIntrinsicWidth() {
        return mSize;
    }

    @Override
    public int getIntrinsicHeight() {
        return mSize;
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
