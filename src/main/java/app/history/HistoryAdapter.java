/*
 * A RecyclerView adapter for history rows, built from the parallel lists items and dates.
 * onBindViewHolder parses each item with AppUtils.parseQrResult and picks an icon and a
 * result-type title from the parsed code. It shows the label's first line, shortened when long, as
 * HTML, and restores the row's swipe state from a ViewBinderHelper keyed by position.
 * HistoryViewHolder attaches the open, delete and edit listeners, which reach the fragment through
 * callback. Both lists must be set before the first bind.
 */
package app.history;

import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.qr.AppUtils;

import app.util.KeyValue;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.chauthai.swipereveallayout.ViewBinderHelper;
import com.qr.scan.lens.R;

import java.util.List;

public class HistoryAdapter extends RecyclerView.Adapter {

    /**
     * items and dates are indexed together; getItemCount uses items, so dates must be at least as
     * long.
     */
    public List<String> items;
    public List<String> dates;


    /**
     * The click listeners cast it to HistoryButtonVisibilityListener, so any other
     * implementation throws ClassCastException on click.
     */
    public interface HistoryActions {
        void updateButtonVisibility(boolean hasHistory);
    }

    /**
     * Read by the click listeners; the open listener does nothing while it is null.
     */
    public HistoryActions callback;
    public ViewBinderHelper swipeStates;
    public ImageButton editButton;
    /**
     * Read when each holder is created, to set the edit button's visibility, and on every bind, to
     * decide how code 3 is shown.
     */
    public boolean showEditButton = false;

    public HistoryAdapter() {
        this.swipeStates = new ViewBinderHelper();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history, parent, false);
        return new HistoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int i) {
        final HistoryViewHolder historyViewHolder = (HistoryViewHolder) holder;
        String item = items.get(i);
        String date = dates.get(i);
        final KeyValue keyValue = AppUtils.parseQrResult(item);

        // Only the first line of the parsed label is shown.
        final String[] list = keyValue.label.split("\n");
        String titleHistory = list[0];
        // A 26-character title stays whole; a 27-character one becomes its first 25 characters
        // plus "...", 28 in all.
        if (titleHistory.length() > 26) {
            titleHistory = titleHistory.substring(0, 25) + "...";

        }

        // This is the default title; every switch branch overwrites it.
        int title = R.string.result_text;
        switch (keyValue.code) {
            case 5:
                historyViewHolder.iconView.setImageResource(R.drawable.ic_text);
                title = R.string.result_text;
                break;
            case 1:
                historyViewHolder.iconView.setImageResource(R.drawable.ic_language);
                title = R.string.result_url;
                break;
            case 6:
                historyViewHolder.iconView.setImageResource(R.drawable.ic_barcode);
                title = R.string.result_barcode;
                break;
            case 7:
                historyViewHolder.iconView.setImageResource(R.drawable.ic_wifi);
                title = R.string.result_wifi;
                break;
            case 8:
                historyViewHolder.iconView.setImageResource(R.drawable.ic_sms);
                title = R.string.result_sms;
                break;
            case 4:
                historyViewHolder.iconView.setImageResource(R.drawable.ic_email);
                title = R.string.result_email;
                break;
            case 3:
                // When the edit button is shown, code 3 gets the text icon and title instead of
                // the phone ones.
                if (!showEditButton) {
                    historyViewHolder.iconView.setImageResource(R.drawable.ic_phone);
                    title = R.string.result_phone;
                } else {
                    historyViewHolder.iconView.setImageResource(R.drawable.ic_text);
                    title = R.string.result_text;
                }
                break;

            case 9:
                historyViewHolder.iconView.setImageResource(R.drawable.ic_contact);
                title = R.string.result_vcard;
                break;

            // Any code without its own case, for example 2, is shown as text.
            default:
                historyViewHolder.iconView.setImageResource(R.drawable.ic_text);
                title = R.string.result_text;
                break;
        }

        historyViewHolder.titleView.setText(title);
        // Html.FROM_HTML_MODE_COMPACT exists from API 24 (N); older devices use the one-argument
        // fromHtml.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            historyViewHolder.contentView.setText(Html.fromHtml(titleHistory, Html.FROM_HTML_MODE_COMPACT));
        } else {
            historyViewHolder.contentView.setText(Html.fromHtml(titleHistory));
        }

        historyViewHolder.dateView.setText(date);

        // Restore this row's swipe state and drag lock, keyed by its position
        final ViewBinderHelper states = swipeStates;
        final SwipeRevealLayout swipeLayout = historyViewHolder.swipeLayout;
        // The key is the adapter position, so after the list shifts, a stored state applies to
        // whichever row now sits at that position.
        final String id = String.valueOf(i);
        // A layout that has been laid out fewer than two times gets a new layout request.
        if (swipeLayout.mOnLayoutCount < 2) {
            swipeLayout.requestLayout();
        }
        // Removing the layout from whatever key it had before keeps a recycled view from being
        // mapped under two positions.
        states.mapLayouts.values().remove(swipeLayout);
        states.mapLayouts.put(id, swipeLayout);
        // Stops any animation left over from the recycled view's previous binding before the
        // stored state is applied.
        swipeLayout.mAborted = true;
        swipeLayout.abortAnimation();
        // A new listener bound to this id is attached on each bind, so drag changes are reported
        // under the current position.
        swipeLayout.setDragStateChangeListener(new SwipeStateListener(states, id, swipeLayout));
        // Stored states 0, 1 and 4 take close(false); any other stored state takes open(false).
        if (!states.mapStates.containsKey(id)) {
            // A position seen for the first time is recorded as state 0.
            states.mapStates.put(id, 0);
            swipeLayout.close(false);
        } else {
            final int state = states.mapStates.get(id).intValue();
            if (state != 0 && state != 1 && state != 4) {
                swipeLayout.open(false);
            } else {
                swipeLayout.close(false);
            }
        }
        // Drag is locked only for ids present in lockedSwipeSet.
        swipeLayout.setLockDrag(states.lockedSwipeSet.contains(id));
        // Whatever was restored above, the last call on the layout is always close(true).
        historyViewHolder.swipeLayout.close(true);

    }




    @Override
    public int getItemCount() {
        // items must already be set when the RecyclerView first asks for the count.
        return items.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull final RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    /**
     * An inner class, so each holder reads showEditButton and writes the adapter's editButton
     * field.
     */
    public class HistoryViewHolder extends RecyclerView.ViewHolder {

        // The adapter owning this row, read by the click listeners
        public final HistoryAdapter adapter = HistoryAdapter.this;

        public TextView titleView;
        public TextView contentView;
        public TextView dateView;
        public ImageView iconView;
        public ImageView deleteButton;
        public SwipeRevealLayout swipeLayout;
        public LinearLayout itemLayout;

        public HistoryViewHolder(@NonNull final View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.title_scan);
            contentView = itemView.findViewById(R.id.content_scan);
            dateView = itemView.findViewById(R.id.date_scan);
            iconView = itemView.findViewById(R.id.icon_scan);
            itemLayout = itemView.findViewById(R.id.item_history_layout);
            deleteButton = itemView.findViewById(R.id.layoutDelete);
            // editButton is an adapter field, so it always holds the button of the most recently
            // created holder.
            editButton = itemView.findViewById(R.id.layoutEdit);

            swipeLayout = itemView.findViewById(R.id.swipeRevealLayout);
            // The swipe, open, delete and edit listeners all get this holder and take the adapter
            // from it.
            swipeLayout.setSwipeListener(new SwipeListener(this, HistoryAdapter.this));
            swipeLayout.close(true);
            itemLayout.setOnClickListener(new OpenItemClickListener(this, HistoryAdapter.this));
            deleteButton.setOnClickListener(new DeleteClickListener(this, HistoryAdapter.this));

            editButton.setOnClickListener(new EditClickListener(this, HistoryAdapter.this));
            // Visibility is set only here, so a later change to showEditButton affects only
            // holders created after it.
            editButton.setVisibility(showEditButton ? View.VISIBLE : View.GONE);
        }

    }
}
