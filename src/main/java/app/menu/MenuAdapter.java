/*
 * List adapter that draws each MenuEntry as a title and icon row and highlights the row whose
 * position equals selectedIndex. Rows reuse recycled views through a ViewHolder kept in the view
 * tag, and the highlight is recomputed each time getView runs.
 */
package app.menu;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.qr.scan.lens.R;

import java.util.ArrayList;

public class MenuAdapter extends BaseAdapter {

    /**
     * The list given to the constructor is stored as is, so later changes to it show up in
     * getCount and getView.
     */
    public ArrayList<MenuEntry> items;
    /**
     * Starts at 0, so the first row is highlighted until this is changed and the rows are redrawn.
     */
    public int selectedIndex = 0;
    /**
     * Fully opaque light grey background for the selected row; normalColor has alpha 0 and is
     * fully transparent.
     */
    public int selectedColor = Color.argb(255, 225, 225, 225);
    public int normalColor = Color.argb(0, 0, 0, 0);
    public Context context;

    public MenuAdapter(Context context, ArrayList<MenuEntry> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public CharSequence[] getAutofillOptions() {
        return new CharSequence[0];
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A fresh view is inflated and its three child views are looked up once; recycled views
        // get them back from the tag instead of calling findViewById again.
        if (convertView == null) {
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.menu_entry, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.title = convertView.findViewById(R.id.title);
            viewHolder.icon = convertView.findViewById(R.id.icon);
            viewHolder.container = convertView.findViewById(R.id.container);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        MenuEntry item = items.get(position);
        // A null entry skips every update, so a recycled row keeps the title, icon and highlight
        // of the item it showed before.
        if (item != null) {
            viewHolder.title.setText(item.title);
            viewHolder.icon.setImageResource(item.icon);
            // Background and selected state are set on both branches, so a recycled row never
            // keeps an old highlight; with selectedIndex 2, row 2 is grey and selected and all
            // other rows are transparent.
            viewHolder.container.setBackgroundColor(selectedIndex == position ? selectedColor : normalColor);
            viewHolder.title.setSelected(selectedIndex == position ? true : false);
            viewHolder.icon.setSelected(selectedIndex == position ? true : false);
        }
        return convertView;
    }

   /**
    * Caches the row's child views so getView can fill a recycled row without new lookups.
    */
   public class ViewHolder {
        public TextView title;
        public ImageView icon;
        public ViewGroup container;
    }
}
