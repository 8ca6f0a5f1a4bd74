/*
 * Forwards each click to an ItemClickHandler along with the position fixed at construction, so one
 * handler can serve many items and tell them apart.
 */
package app.ui.toggle;

import android.view.View;

public final class ClickListener implements View.OnClickListener {

    public interface ItemClickHandler {
        void onItemClick(int position, View view);
    }

    public final ItemClickHandler handler;
    public final int position;

    public ClickListener(ItemClickHandler handler, int position) {
        this.handler = handler;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        this.handler.onItemClick(this.position, v);
    }
}
