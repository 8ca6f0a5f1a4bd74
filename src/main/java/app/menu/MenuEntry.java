/*
 * A plain menu row holding a title, an icon resource id and a click listener.
 */
package app.menu;

import android.view.View;

public class  MenuEntry {
    public MenuEntry(String title, int icon, View.OnClickListener listener) {
        this.title = title;
        // MenuAdapter passes this to setImageResource, so it must be a drawable resource id.
        this.icon = icon;
        this.listener = listener;
    }

    public String title;
    public int icon;
    public View.OnClickListener listener;
}
