/*
 * Opens EditActivity for the tapped history row. It passes the row's title and date, plus the
 * fragment's full titles and dates lists, as extras, and then closes the row's swipe panel.
 */
package app.history;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;


import com.smart.scanner.ui.edit.EditActivity;

import java.util.ArrayList;

public class EditClickListener implements View.OnClickListener {

    public final HistoryAdapter.HistoryViewHolder viewHolder;

    public EditClickListener(@NonNull HistoryAdapter.HistoryViewHolder viewHolder, HistoryAdapter adapter) {

        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(@NonNull View v) {
        final HistoryAdapter.HistoryActions listener = viewHolder.adapter.callback;
        // The position must be a valid index in both titles and dates; the parallel order of those
        // lists is what pairs each title with its date.
        final int position = viewHolder.getLayoutPosition();

        String data;
        String date;
        Intent intent = null;

        // The fragment's context is used to build the intent, and the fragment itself starts the
        // activity.
        intent = new Intent(((HistoryButtonVisibilityListener) listener).fragment.getContext(), EditActivity.class);

        data = ((HistoryButtonVisibilityListener) listener).fragment.titles.get(position);
        date = ((HistoryButtonVisibilityListener) listener).fragment.dates.get(position);
        intent.putExtra("DATA_EDIT", data);
        intent.putExtra("DATE_EDIT", date);
        // These casts need the fragment's lists to be ArrayList instances; any other List
        // implementation throws ClassCastException here.
        intent.putStringArrayListExtra("LIST_DATA", (ArrayList<String>) ((HistoryButtonVisibilityListener) listener).fragment.titles);
        intent.putStringArrayListExtra("LIST_DATE", (ArrayList<String>) ((HistoryButtonVisibilityListener) listener).fragment.dates);
        ((HistoryButtonVisibilityListener) listener).fragment.startActivity(intent);
        // Closes the swipe panel with animation after the activity is launched.
        viewHolder.swipeLayout.close(true);
    }
}
