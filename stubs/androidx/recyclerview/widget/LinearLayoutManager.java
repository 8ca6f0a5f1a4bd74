// Stand-in for AndroidX RecyclerView LinearLayoutManager: tells the RecyclerView to stack its items in one column.
package androidx.recyclerview.widget;

import android.content.Context;

import androidx.annotation.Nullable;

public class LinearLayoutManager extends RecyclerView.LayoutManager {

    /**
     * Ignores context and lays out nothing, unlike AndroidX.
     */
    public LinearLayoutManager(@Nullable Context context) {
    }
}
