// Stand-in for Material TabLayout: a strip of equal-width tabs (icon + text) with a selection indicator, tab-selected listeners and optional two-way sync with a ViewPager.
package com.google.android.material.tabs;

import android.content.Context;
import android.content.res.ColorStateList;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

public class TabLayout extends HorizontalScrollView {

    public interface BaseOnTabSelectedListener<T extends Tab> {
        void onTabSelected(T tab);

        void onTabUnselected(T tab);

        void onTabReselected(T tab);
    }

    public interface OnTabSelectedListener extends BaseOnTabSelectedListener<Tab> {
    }

    public static class Tab {
        public static final int INVALID_POSITION = -1;

        @Nullable
        public TabLayout parent;
        @NonNull
        public TabView view;
        private Drawable icon;
        private CharSequence text;
        private int position = INVALID_POSITION;

        public Tab() {
        }

        @Nullable
        public Drawable getIcon() {
            return icon;
        }

        @NonNull
        public Tab setIcon(@Nullable Drawable icon) {
            this.icon = icon;
            updateView();
            return this;
        }

        @NonNull
        public Tab setIcon(int resId) {
            if (parent == null) {
                throw new IllegalArgumentException("Tab not attached to a TabLayout");
            }
            return setIcon(parent.getContext().getDrawable(resId));
        }

        @Nullable
        public CharSequence getText() {
            return text;
        }

        @NonNull
        public Tab setText(@Nullable CharSequence text) {
            this.text = text;
            updateView();
            return this;
        }

        public int getPosition() {
            return position;
        }

        void setPosition(int position) {
            this.position = position;
        }

        public void select() {
            if (parent == null) {
                throw new IllegalArgumentException("Tab not attached to a TabLayout");
            }
            parent.selectTab(this);
        }

        public boolean isSelected() {
            return parent != null && parent.getSelectedTabPosition() == position;
        }

        void updateView() {
            if (view != null) {
                view.update();
            }
        }
    }

    /** The view of one tab: icon above text. */
    public final class TabView extends LinearLayout {
        private Tab tab;
        private final ImageView iconView;
        private final TextView textView;

        public TabView(@NonNull Context context) {
            super(context);
            setOrientation(VERTICAL);
            setGravity(Gravity.CENTER);
            setClickable(true);
            setFocusable(true);
            int pad = (int) (12 * getResources().getDisplayMetrics().density);
            setPadding(pad, pad / 2, pad, pad / 2);
            iconView = new ImageView(context);
            textView = new TextView(context);
            textView.setGravity(Gravity.CENTER);
            addView(iconView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (tab != null) {
                        tab.select();
                    }
                }
            });
        }

        void setTab(Tab tab) {
            this.tab = tab;
            update();
        }

        void update() {
            if (tab == null) {
                return;
            }
            // As Material's TabView: the icon is mutated, so a colour filter set on it stays on this tab.
            iconView.setImageDrawable(tab.getIcon() != null ? tab.getIcon().mutate() : null);
            iconView.setVisibility(tab.getIcon() != null ? VISIBLE : GONE);
            // Text is shown as given; Material's default tab text appearance shows it in capitals.
            textView.setText(tab.getText());
            textView.setVisibility(tab.getText() != null ? VISIBLE : GONE);
            setSelected(tab.isSelected());
        }
    }

    private final ArrayList<Tab> tabs = new ArrayList<>();
    private final ArrayList<BaseOnTabSelectedListener> selectedListeners = new ArrayList<>();
    private final LinearLayout slidingTabIndicator;
    private final Paint indicatorPaint = new Paint();
    private Tab selectedTab;
    private final int indicatorHeight;
    private ColorStateList tabRippleColor;
    private ViewPager viewPager;
    private PagerAdapter pagerAdapter;
    private DataSetObserver pagerAdapterObserver;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private BaseOnTabSelectedListener currentVpSelectedListener;
    private float indicatorPosition = -1f;

    public TabLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        indicatorHeight = (int) (2 * getResources().getDisplayMetrics().density);
        indicatorPaint.setColor(0xFFFFFFFF);
        slidingTabIndicator = new LinearLayout(context) {
            @Override
            protected void dispatchDraw(Canvas canvas) {
                super.dispatchDraw(canvas);
                drawIndicator(this, canvas);
            }
        };
        slidingTabIndicator.setOrientation(LinearLayout.HORIZONTAL);
        slidingTabIndicator.setWillNotDraw(false);
        super.addView(slidingTabIndicator, 0, new HorizontalScrollView.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    private void drawIndicator(LinearLayout strip, Canvas canvas) {
        if (selectedTab == null || selectedTab.view == null) {
            return;
        }
        View v = selectedTab.view;
        float left = v.getLeft();
        float right = v.getRight();
        if (indicatorPosition >= 0 && (int) indicatorPosition + 1 < tabs.size()) {
            int base = (int) indicatorPosition;
            float offset = indicatorPosition - base;
            View a = tabs.get(base).view;
            View b = tabs.get(base + 1).view;
            left = a.getLeft() + offset * (b.getLeft() - a.getLeft());
            right = a.getRight() + offset * (b.getRight() - a.getRight());
        }
        canvas.drawRect(left, strip.getHeight() - indicatorHeight, right, strip.getHeight(), indicatorPaint);
    }

    // ---- tabs ----

    @NonNull
    public Tab newTab() {
        Tab tab = new Tab();
        tab.parent = this;
        tab.view = new TabView(getContext());
        tab.view.setTab(tab);
        return tab;
    }

    public void addTab(@NonNull Tab tab) {
        addTab(tab, tabs.isEmpty());
    }

    public void addTab(@NonNull Tab tab, boolean setSelected) {
        addTab(tab, tabs.size(), setSelected);
    }

    public void addTab(@NonNull Tab tab, int position, boolean setSelected) {
        if (tab.parent != this) {
            throw new IllegalArgumentException("Tab belongs to a different TabLayout.");
        }
        tabs.add(position, tab);
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).setPosition(i);
        }
        slidingTabIndicator.addView(tab.view, position, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        // Without setTabRippleColor a tab gets no background at all, while Material gives tabs its
        // default ripple.
        if (tabRippleColor != null) {
            tab.view.setBackground(new RippleDrawable(tabRippleColor, null, null));
        }
        if (setSelected) {
            tab.select();
        }
    }

    public void removeAllTabs() {
        slidingTabIndicator.removeAllViews();
        for (Tab tab : tabs) {
            tab.setPosition(Tab.INVALID_POSITION);
        }
        tabs.clear();
        selectedTab = null;
    }

    public int getTabCount() {
        return tabs.size();
    }

    @Nullable
    public Tab getTabAt(int index) {
        return (index < 0 || index >= tabs.size()) ? null : tabs.get(index);
    }

    public int getSelectedTabPosition() {
        return selectedTab != null ? selectedTab.getPosition() : -1;
    }

    @SuppressWarnings("unchecked")
    public void selectTab(@Nullable Tab tab) {
        final Tab currentTab = selectedTab;
        if (currentTab == tab) {
            if (currentTab != null) {
                for (int i = selectedListeners.size() - 1; i >= 0; i--) {
                    selectedListeners.get(i).onTabReselected(tab);
                }
            }
            return;
        }
        // selectedTab changes before onTabUnselected runs, so a listener reading
        // getSelectedTabPosition there already sees the new tab (for example 2 rather than the old
        // 0); Material sets it only between the unselected and selected calls.
        selectedTab = tab;
        indicatorPosition = -1f;
        for (Tab t : tabs) {
            t.updateView();
        }
        if (tab != null) {
            scrollToTab(tab.getPosition());
        }
        slidingTabIndicator.invalidate();
        if (currentTab != null) {
            for (int i = selectedListeners.size() - 1; i >= 0; i--) {
                selectedListeners.get(i).onTabUnselected(currentTab);
            }
        }
        if (tab != null) {
            for (int i = selectedListeners.size() - 1; i >= 0; i--) {
                selectedListeners.get(i).onTabSelected(tab);
            }
        }
    }

    private void scrollToTab(int position) {
        if (position < 0 || position >= tabs.size()) {
            return;
        }
        View v = tabs.get(position).view;
        int target = v.getLeft() + v.getWidth() / 2 - getWidth() / 2;
        // Jumps straight to the centring scroll, where Material animates both the scroll and the
        // indicator.
        scrollTo(Math.max(0, target), 0);
    }

    public void setScrollPosition(int position, float positionOffset, boolean updateSelectedText) {
        if (position < 0 || position >= tabs.size()) {
            return;
        }
        indicatorPosition = position + positionOffset;
        if (updateSelectedText) {
            for (Tab t : tabs) {
                t.view.setSelected(t.getPosition() == Math.round(indicatorPosition));
            }
        }
        View v = tabs.get(position).view;
        int target = (int) (v.getLeft() + positionOffset * v.getWidth() + v.getWidth() / 2f - getWidth() / 2f);
        scrollTo(Math.max(0, target), 0);
        slidingTabIndicator.invalidate();
    }

    // ---- listeners ----

    public void addOnTabSelectedListener(@NonNull OnTabSelectedListener listener) {
        addOnTabSelectedListener((BaseOnTabSelectedListener) listener);
    }

    public void addOnTabSelectedListener(@Nullable BaseOnTabSelectedListener listener) {
        if (listener != null && !selectedListeners.contains(listener)) {
            selectedListeners.add(listener);
        }
    }

    // ---- appearance ----

    public void setSelectedTabIndicatorColor(int color) {
        indicatorPaint.setColor(color);
        slidingTabIndicator.invalidate();
    }

    public void setTabRippleColor(@Nullable ColorStateList color) {
        tabRippleColor = color;
        for (Tab tab : tabs) {
            tab.view.setBackground(color != null ? new RippleDrawable(color, null, null) : null);
        }
    }

    // ---- ViewPager ----

    public void setupWithViewPager(@Nullable final ViewPager viewPager) {
        if (this.viewPager != null) {
            if (pageChangeListener != null) {
                this.viewPager.removeOnPageChangeListener(pageChangeListener);
            }
        }
        if (currentVpSelectedListener != null) {
            selectedListeners.remove(currentVpSelectedListener);
            currentVpSelectedListener = null;
        }
        this.viewPager = viewPager;
        if (viewPager != null) {
            pageChangeListener = new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    // Tab text state never follows a swipe here, since updateSelectedText is
                    // always false; Material updates it while the user drags.
                    setScrollPosition(position, positionOffset, false);
                }

                @Override
                public void onPageSelected(int position) {
                    if (getSelectedTabPosition() != position && position < getTabCount()) {
                        selectTab(getTabAt(position));
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            };
            viewPager.addOnPageChangeListener(pageChangeListener);
            currentVpSelectedListener = new OnTabSelectedListener() {
                @Override
                public void onTabSelected(Tab tab) {
                    viewPager.setCurrentItem(tab.getPosition());
                }

                @Override
                public void onTabUnselected(Tab tab) {
                }

                @Override
                public void onTabReselected(Tab tab) {
                }
            };
            addOnTabSelectedListener(currentVpSelectedListener);
            // No adapter-change listener is added to the pager as Material does, so after the
            // pager gets a new adapter the tabs keep the old one until setupWithViewPager is
            // called again.
            setPagerAdapter(viewPager.getAdapter(), true);
        } else {
            setPagerAdapter(null, false);
        }
    }

    private void setPagerAdapter(@Nullable PagerAdapter adapter, boolean addObserver) {
        if (pagerAdapter != null && pagerAdapterObserver != null) {
            pagerAdapter.unregisterDataSetObserver(pagerAdapterObserver);
        }
        pagerAdapter = adapter;
        if (addObserver && adapter != null) {
            if (pagerAdapterObserver == null) {
                pagerAdapterObserver = new DataSetObserver() {
                    @Override
                    public void onChanged() {
                        populateFromPagerAdapter();
                    }

                    @Override
                    public void onInvalidated() {
                        populateFromPagerAdapter();
                    }
                };
            }
            adapter.registerDataSetObserver(pagerAdapterObserver);
        }
        populateFromPagerAdapter();
    }

    void populateFromPagerAdapter() {
        removeAllTabs();
        if (pagerAdapter != null) {
            final int adapterCount = pagerAdapter.getCount();
            for (int i = 0; i < adapterCount; i++) {
                addTab(newTab().setText(pagerAdapter.getPageTitle(i)), false);
            }
            if (viewPager != null && adapterCount > 0) {
                final int curItem = viewPager.getCurrentItem();
                if (curItem != getSelectedTabPosition() && curItem < getTabCount()) {
                    selectTab(getTabAt(curItem));
                }
            }
        }
    }
}
