// Stand-in for AndroidX Fragment FragmentStatePagerAdapter: each page is the fragment getItem gives, added to the ViewPager's container when the page is made and removed when it is dropped; only the current page's fragment is resumed and has its menu visible.
package androidx.fragment.app;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

public abstract class FragmentStatePagerAdapter extends PagerAdapter {

    private final FragmentManager manager;
    private final SparseArray<Fragment> pages = new SparseArray<>();
    private FragmentTransaction pending;
    private Fragment current;

    /**
     * behavior is ignored: pages are always capped through setMaxState, as with
     * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, and never get setUserVisibleHint.
     */
    public FragmentStatePagerAdapter(@NonNull FragmentManager fm, int behavior) {
        manager = fm;
    }

    @NonNull
    public abstract Fragment getItem(int position);

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Fragment page = pages.get(position);
        if (page == null) {
            page = getItem(position);
            page.setMenuVisibility(false);
            pages.put(position, page);
            transaction().add(container.getId(), page).setMaxState(page, Fragment.STARTED);
        }
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The dropped page's state is not saved, so a page made again starts fresh; AndroidX keeps
        // removed pages' state and restores it.
        pages.remove(position);
        transaction().remove((Fragment) object);
        if (object == current) {
            current = null;
        }
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @Nullable Object object) {
        if (object == current) {
            return;
        }
        if (current != null) {
            current.setMenuVisibility(false);
            transaction().setMaxState(current, Fragment.STARTED);
        }
        current = (Fragment) object;
        if (current != null) {
            current.setMenuVisibility(true);
            transaction().setMaxState(current, Fragment.RESUMED);
        }
    }

    @Override
    public void finishUpdate(@NonNull ViewGroup container) {
        if (pending != null) {
            pending.commitNowAllowingStateLoss();
            pending = null;
        }
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return ((Fragment) object).getView() == view;
    }

    private FragmentTransaction transaction() {
        if (pending == null) {
            pending = manager.beginTransaction();
        }
        return pending;
    }
}
