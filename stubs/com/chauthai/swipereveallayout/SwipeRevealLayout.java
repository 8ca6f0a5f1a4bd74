// Stand-in for SwipeRevealLayout (chthai64) SwipeRevealLayout: a row whose main (last) child slides left to uncover the first child at the right edge.
package com.chauthai.swipereveallayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class SwipeRevealLayout extends ViewGroup {
    public static final int STATE_CLOSE = 0;
    public static final int STATE_OPEN = 2;
    public static final int STATE_DRAGGING = 4;

    /** Library callbacks for a finished open/close and for sliding. */
    public interface SwipeListener {
        void onClosed(SwipeRevealLayout view);

        void onOpened(SwipeRevealLayout view);

        void onSlide(SwipeRevealLayout view, float slideOffset);
    }

    /** No-op SwipeListener to extend. */
    public static class SimpleSwipeListener implements SwipeListener {
        @Override
        public void onClosed(SwipeRevealLayout view) {
        }

        @Override
        public void onOpened(SwipeRevealLayout view) {
        }

        @Override
        public void onSlide(SwipeRevealLayout view, float slideOffset) {
        }
    }

    /** Package-private in the library; ViewBinderHelper.bind (written out by the app) sets one. */
    public interface DragStateChangeListener {
        void onDragStateChanged(int state);
    }

    // Private in the library; read/written by the app's written-out ViewBinderHelper.bind.
    public int mOnLayoutCount = 0;
    public volatile boolean mAborted = false;

    private int mState = STATE_CLOSE;
    private boolean mLockDrag = false;
    private int mOffset = 0;
    private SwipeListener mSwipeListener;
    private DragStateChangeListener mDragStateChangeListener;
    private float mDownX;
    private int mDownOffset;
    private boolean mDragging;
    private final int mTouchSlop;

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSwipeListener(SwipeListener listener) {
        mSwipeListener = listener;
    }

    public void setDragStateChangeListener(DragStateChangeListener listener) {
        mDragStateChangeListener = listener;
    }

    public void setLockDrag(boolean lock) {
        mLockDrag = lock;
    }

    public boolean isOpened() {
        return mState == STATE_OPEN;
    }

    /** Library: package-private; stops a running settle. */
    public void abortAnimation() {
        // Only raises the flag, which open, close and onLayout lower again, so nothing running is
        // stopped; the library's abortAnimation also aborts its drag helper's settle.
        mAborted = true;
    }

    /** Shows the secondary view (the animation is a jump here). */
    public void open(boolean animation) {
        mAborted = false;
        setOffset(-secondaryWidth());
        setState(STATE_OPEN);
        if (mSwipeListener != null) {
            mSwipeListener.onOpened(this);
        }
    }

    /** Covers the secondary view again (the animation is a jump here). */
    public void close(boolean animation) {
        mAborted = false;
        setOffset(0);
        setState(STATE_CLOSE);
        if (mSwipeListener != null) {
            mSwipeListener.onClosed(this);
        }
    }

    private void setState(int state) {
        mState = state;
        if (mDragStateChangeListener != null) {
            mDragStateChangeListener.onDragStateChanged(state);
        }
    }

    private View mainView() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    private View secondaryView() {
        return getChildCount() < 2 ? null : getChildAt(0);
    }

    private int secondaryWidth() {
        View secondary = secondaryView();
        return secondary == null ? 0 : secondary.getMeasuredWidth();
    }

    private void setOffset(int offset) {
        mOffset = offset;
        View main = mainView();
        if (main != null) {
            main.setTranslationX(offset);
        }
        if (mSwipeListener != null && secondaryWidth() > 0) {
            mSwipeListener.onSlide(this, -offset / (float) secondaryWidth());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = 0;
        int maxHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            maxWidth = Math.max(maxWidth, child.getMeasuredWidth());
            maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
        }
        setMeasuredDimension(resolveSize(maxWidth, widthMeasureSpec), resolveSize(maxHeight, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        mAborted = false;
        int width = r - l;
        View main = mainView();
        View secondary = secondaryView();
        if (secondary != null) {
            // The secondary view always sits at the right edge with the main view sliding left
            // over it, whereas the library lets the drag edge be left, right, top or bottom.
            secondary.layout(width - secondary.getMeasuredWidth(), 0, width, secondary.getMeasuredHeight());
        }
        if (main != null) {
            main.layout(0, 0, main.getMeasuredWidth(), main.getMeasuredHeight());
            main.setTranslationX(mState == STATE_OPEN ? -secondaryWidth() : mOffset);
        }
        mOnLayoutCount++;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mLockDrag) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownOffset = mOffset;
                mDragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getX() - mDownX) > mTouchSlop) {
                    mDragging = true;
                    setState(STATE_DRAGGING);
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mLockDrag) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownOffset = mOffset;
                return true;
            case MotionEvent.ACTION_MOVE:
                mDragging = true;
                int offset = mDownOffset + (int) (ev.getX() - mDownX);
                setOffset(Math.max(-secondaryWidth(), Math.min(0, offset)));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    // The release decides by distance alone, opening once the main view is past
                    // half the secondary width (with a 160 px secondary view, an offset of -81
                    // opens and -80 closes); the library also opens or closes on a fast enough
                    // fling.
                    if (mOffset < -secondaryWidth() / 2) {
                        open(true);
                    } else {
                        close(true);
                    }
                }
                return true;
            default:
                return true;
        }
    }
}
