/*
 * Keeps the crop frame in picture coordinates and maps it to the screen only for drawing and hit
 * testing, so the frame stays valid however the view scales the picture. A touch-down picks a drag
 * mode from where the finger lands. Each move converts the finger's screen delta into picture
 * pixels and applies it through drag, which keeps the frame inside the picture and at least
 * minSize on each side. onDraw shades everything outside the frame.
 */
package com.smart.scanner.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Shows a picture with a crop frame over it. The frame starts on the whole picture; dragging near
 * a corner moves that corner, dragging inside moves the frame. getCroppedBitmap returns the framed
 * part of the picture at full resolution.
 */
public class CropImageView extends ImageView {
    /**
     * Null means no picture: onDraw adds nothing and touches are not taken.
     */
    private Bitmap bitmap;
    /** Frame in picture pixels. */
    private final RectF cropRect = new RectF();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadePaint = new Paint();
    /**
     * Half the side, in view pixels, of the square around each corner that grabs it: 24 dp, for
     * example 72 px at density 3.
     */
    private final float touchRadius;
    /**
     * Smallest frame side in view pixels (32 dp); a move divides it by the picture scale to get
     * picture pixels.
     */
    private final float minSize;
    /**
     * Set on ACTION_DOWN and kept for the whole gesture, so a finger that starts on a corner keeps
     * resizing that corner even after it leaves the corner area.
     */
    private int dragMode;
    /**
     * Last finger position in view pixels; each move applies only the delta since the previous
     * event.
     */
    private float lastX, lastY;

    private static final int DRAG_NONE = 0, DRAG_MOVE = 1, DRAG_LEFT_TOP = 2, DRAG_RIGHT_TOP = 3,
            DRAG_LEFT_BOTTOM = 4, DRAG_RIGHT_BOTTOM = 5;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        touchRadius = 24 * density;
        minSize = 32 * density;
        setScaleType(ScaleType.FIT_CENTER);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(2 * density);
        shadePaint.setColor(0x88000000);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        bitmap = bm;
        if (bm != null) {
            // A new picture resets the frame to cover all of it, so cropping without any drag
            // returns the full picture.
            cropRect.set(0, 0, bm.getWidth(), bm.getHeight());
        } else {
            cropRect.setEmpty();
        }
        invalidate();
    }

    /** The frame in picture pixels. */
    public Rect getCropRect() {
        Rect rect = new Rect();
        // round takes each edge to the nearest whole pixel, for example a left edge of 10.6
        // becomes 11.
        cropRect.round(rect);
        return rect;
    }

    /** The framed part of the picture, or null without a picture. */
    public Bitmap getCroppedBitmap() {
        if (bitmap == null) {
            return null;
        }
        Rect rect = getCropRect();
        // Clips the rounded frame to the picture so createBitmap gets bounds inside it.
        rect.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        if (rect.width() <= 0 || rect.height() <= 0) {
            // An empty frame falls back to the whole picture rather than an empty crop.
            return bitmap;
        }
        // Copies the sub-rectangle at the picture's own resolution, not at its on-screen size.
        return Bitmap.createBitmap(bitmap, rect.left, rect.top, rect.width(), rect.height());
    }

    /** Picture-to-view mapping (image matrix plus padding). */
    private Matrix viewMatrix() {
        // The image matrix maps picture pixels into the content area; adding the padding offset
        // gives view coordinates, the same ones the canvas and touch events use.
        Matrix matrix = new Matrix(getImageMatrix());
        matrix.postTranslate(getPaddingLeft(), getPaddingTop());
        return matrix;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        RectF frame = new RectF();
        viewMatrix().mapRect(frame, cropRect);
        RectF image = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        viewMatrix().mapRect(image);
        // Four bands surround the frame: full width above and below it, then left and right of it
        // between frame.top and frame.bottom, so no area is shaded twice.
        canvas.drawRect(image.left, image.top, image.right, frame.top, shadePaint);
        canvas.drawRect(image.left, frame.bottom, image.right, image.bottom, shadePaint);
        canvas.drawRect(image.left, frame.top, frame.left, frame.bottom, shadePaint);
        canvas.drawRect(frame.right, frame.top, image.right, frame.bottom, shadePaint);
        canvas.drawRect(frame, framePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                RectF frame = new RectF();
                viewMatrix().mapRect(frame, cropRect);
                // Corners are tested before the inside, so a touch near a corner resizes the frame
                // rather than moving it.
                dragMode = hit(frame, x, y);
                lastX = x;
                lastY = y;
                // Returning false for a touch outside the frame leaves the gesture to parent
                // views, and no further events of that gesture arrive here.
                return dragMode != DRAG_NONE;
            }
            case MotionEvent.ACTION_MOVE: {
                if (dragMode == DRAG_NONE) {
                    return false;
                }
                float[] values = new float[9];
                viewMatrix().getValues(values);
                // Dividing the screen delta by the x scale gives picture pixels; FIT_CENTER scales
                // both axes equally, so the same factor serves for y. For example, a
                // 1000-pixel-wide picture shown 500 px wide has scale 0.5: a 10 px move becomes 20
                // picture pixels, and a minSize of 32 px becomes 64. A zero scale falls back to 1
                // to avoid dividing by zero.
                float scale = values[Matrix.MSCALE_X] == 0 ? 1 : values[Matrix.MSCALE_X];
                drag((x - lastX) / scale, (y - lastY) / scale, minSize / scale);
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Ending the gesture here means a later move without a new down does nothing.
                dragMode = DRAG_NONE;
                return true;
            default:
                return true;
        }
    }

    private int hit(RectF frame, float x, float y) {
        // Each corner grabs a square of side 2 × touchRadius centred on it; on a small frame the
        // squares overlap and the first matching corner in this order wins.
        if (near(x, y, frame.left, frame.top)) return DRAG_LEFT_TOP;
        if (near(x, y, frame.right, frame.top)) return DRAG_RIGHT_TOP;
        if (near(x, y, frame.left, frame.bottom)) return DRAG_LEFT_BOTTOM;
        if (near(x, y, frame.right, frame.bottom)) return DRAG_RIGHT_BOTTOM;
        return frame.contains(x, y) ? DRAG_MOVE : DRAG_NONE;
    }

    private boolean near(float x, float y, float px, float py) {
        return Math.abs(x - px) <= touchRadius && Math.abs(y - py) <= touchRadius;
    }

    /** Applies a drag of (dx, dy) picture pixels to the frame, keeping it inside the picture. */
    private void drag(float dx, float dy, float min) {
        float w = bitmap.getWidth();
        float h = bitmap.getHeight();
        RectF r = cropRect;
        switch (dragMode) {
            case DRAG_MOVE:
                // The delta is clamped so the whole frame stops at the picture edge with its size
                // unchanged; for example, left 5 with dx -20 gives dx -5.
                dx = Math.max(-r.left, Math.min(w - r.right, dx));
                dy = Math.max(-r.top, Math.min(h - r.bottom, dy));
                r.offset(dx, dy);
                break;
            case DRAG_LEFT_TOP:
                // Each moved edge stays inside the picture and at least min away from the opposite
                // edge, so the frame cannot turn inside out.
                r.left = clamp(r.left + dx, 0, r.right - min);
                r.top = clamp(r.top + dy, 0, r.bottom - min);
                break;
            case DRAG_RIGHT_TOP:
                r.right = clamp(r.right + dx, r.left + min, w);
                r.top = clamp(r.top + dy, 0, r.bottom - min);
                break;
            case DRAG_LEFT_BOTTOM:
                r.left = clamp(r.left + dx, 0, r.right - min);
                r.bottom = clamp(r.bottom + dy, r.top + min, h);
                break;
            case DRAG_RIGHT_BOTTOM:
                r.right = clamp(r.right + dx, r.left + min, w);
                r.bottom = clamp(r.bottom + dy, r.top + min, h);
                break;
            default:
                break;
        }
    }

    private static float clamp(float value, float low, float high) {
        // When the range is empty (high < low, as when the picture is smaller than min), low is
        // returned; for example, clamp(x, 0, -10) gives 0.
        return high < low ? low : Math.max(low, Math.min(high, value));
    }
}
