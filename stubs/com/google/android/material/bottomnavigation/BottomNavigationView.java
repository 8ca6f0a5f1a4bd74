// Stand-in for Material BottomNavigationView: a bar of menu items (inflated from app:menu) with icon + label, one checked item, and an item-selected listener.
package com.google.android.material.bottomnavigation;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class BottomNavigationView extends FrameLayout {

    public interface OnNavigationItemSelectedListener {
        boolean onNavigationItemSelected(@NonNull MenuItem item);
    }

    private static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};
    private static final int[] EMPTY_STATE_SET = {};

    private final Menu menu;
    private final LinearLayout menuView;
    private final SparseArray<LinearLayout> itemViews = new SparseArray<>();
    private OnNavigationItemSelectedListener selectedListener;
    private ColorStateList itemIconTint;
    private ColorStateList itemTextColor;

    public BottomNavigationView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        menu = new PopupMenu(context, this).getMenu();
        menuView = new LinearLayout(context);
        menuView.setOrientation(LinearLayout.HORIZONTAL);
        addView(menuView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        int primary = themeColor(context, android.R.attr.colorPrimary, 0xFF3F51B5);
        itemIconTint = new ColorStateList(new int[][]{CHECKED_STATE_SET, EMPTY_STATE_SET}, new int[]{primary, 0x99000000});
        itemTextColor = itemIconTint;
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String name = attrs.getAttributeName(i);
                int res = attrs.getAttributeResourceValue(i, 0);
                // Only resource references are read, matched by attribute name: a literal colour
                // value has no resource id and is skipped, and other attributes are ignored, where
                // the Material class also takes literal colours and many more attributes.
                if (res == 0) {
                    continue;
                }
                try {
                    if ("menu".equals(name)) {
                        inflateMenu(res);
                    } else if ("itemIconTint".equals(name)) {
                        itemIconTint = context.getColorStateList(res);
                    } else if ("itemTextColor".equals(name)) {
                        itemTextColor = context.getColorStateList(res);
                    }
                } catch (RuntimeException e) {
                    if ("menu".equals(name)) {
                        throw e;
                    }
                }
            }
        }
        updateItemViews();
    }

    private static int themeColor(Context context, int attr, int def) {
        TypedArray a = context.obtainStyledAttributes(new int[]{attr});
        try {
            return a.getColor(0, def);
        } catch (RuntimeException e) {
            return def;
        } finally {
            a.recycle();
        }
    }

    public void inflateMenu(int resId) {
        // No limit on the number of items here; the Material menu throws once a sixth item is
        // added.
        new MenuInflater(getContext()).inflate(resId, menu);
        boolean anyChecked = false;
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            menu.setGroupCheckable(item.getGroupId(), true, true);
            anyChecked |= item.isChecked();
        }
        if (!anyChecked && menu.size() > 0) {
            menu.getItem(0).setChecked(true);
        }
        buildMenuView();
    }

    private void buildMenuView() {
        menuView.removeAllViews();
        itemViews.clear();
        Context context = getContext();
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < menu.size(); i++) {
            final MenuItem item = menu.getItem(i);
            LinearLayout itemView = new LinearLayout(context);
            itemView.setOrientation(LinearLayout.VERTICAL);
            itemView.setGravity(Gravity.CENTER);
            itemView.setClickable(true);
            itemView.setPadding(0, (int) (6 * density), 0, (int) (6 * density));
            ImageView icon = new ImageView(context);
            icon.setImageDrawable(item.getIcon() != null ? item.getIcon().mutate() : null);
            int size = (int) (24 * density);
            itemView.addView(icon, new LinearLayout.LayoutParams(size, size));
            // Labels always show, while Material by default hides unselected labels once there are
            // more than three items.
            TextView label = new TextView(context);
            label.setText(item.getTitle());
            label.setTextSize(12);
            label.setGravity(Gravity.CENTER);
            itemView.addView(label, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            itemView.setContentDescription(item.getTitle());
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    performItemSelection(item);
                }
            });
            menuView.addView(itemView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            itemViews.put(item.getItemId(), itemView);
        }
    }

    private void performItemSelection(MenuItem item) {
        if (selectedListener == null || selectedListener.onNavigationItemSelected(item)) {
            item.setChecked(true);
        }
        updateItemViews();
    }

    private void updateItemViews() {
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            LinearLayout itemView = itemViews.get(item.getItemId());
            if (itemView == null) {
                continue;
            }
            boolean checked = item.isChecked();
            int[] state = checked ? CHECKED_STATE_SET : EMPTY_STATE_SET;
            itemView.setSelected(checked);
            ImageView icon = (ImageView) itemView.getChildAt(0);
            if (itemIconTint != null) {
                icon.setColorFilter(itemIconTint.getColorForState(state, itemIconTint.getDefaultColor()));
            }
            TextView label = (TextView) itemView.getChildAt(1);
            if (itemTextColor != null) {
                label.setTextColor(itemTextColor.getColorForState(state, itemTextColor.getDefaultColor()));
            }
        }
    }

    @Override
    protected void dispatchDraw(android.graphics.Canvas canvas) {
        // Checked state may have been changed on the menu directly (e.g. by NavigationUI).
        updateItemViews();
        super.dispatchDraw(canvas);
    }

    @NonNull
    public Menu getMenu() {
        return menu;
    }

    public int getSelectedItemId() {
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).isChecked()) {
                return menu.getItem(i).getItemId();
            }
        }
        return 0;
    }

    public void setSelectedItemId(int itemId) {
        MenuItem item = menu.findItem(itemId);
        if (item != null) {
            performItemSelection(item);
        }
    }

    public void setOnNavigationItemSelectedListener(@Nullable OnNavigationItemSelectedListener listener) {
        selectedListener = listener;
    }

    public void setItemOnTouchListener(int menuItemId, @Nullable OnTouchListener onTouchListener) {
        View itemView = itemViews.get(menuItemId);
        if (itemView != null) {
            itemView.setOnTouchListener(onTouchListener);
        }
    }

}
