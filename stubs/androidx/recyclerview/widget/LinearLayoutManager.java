// Stand-in for AndroidX RecyclerView LinearLayoutManager: tells the RecyclerView to stack its items in one column (VERTICAL) or row (HORIZONTAL).
package androidx.recyclerview.widget;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LinearLayoutManager extends RecyclerView.LayoutManager {

    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;

    private int mOrientation = VERTICAL;

    public LinearLayoutManager(@Nullable Context context) {
    }

    public int getOrientation() {
        return mOrientation;
    }

    public void setOrientation(int orientation) {
        if (orientation != HORIZONTAL && orientation != VERTICAL) {
            throw new IllegalArgumentException("invalid orientation:" + orientation);
        }
        mOrientation = orientation;
        requestLayout();
    }

    @NonNull
    @Override
    public String toString() {
        return "LinearLayoutManager{orientation=" + mOrientation + "}";
    }
}
