// Stand-in for AndroidX ViewPager PagerAdapter: base of the adapters that supply a ViewPager's pages (instantiate/destroy/primary item, data-set observers).
package androidx.viewpager.widget;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class PagerAdapter {

    public static final int POSITION_UNCHANGED = -1;
    public static final int POSITION_NONE = -2;

    private final DataSetObservable mObservable = new DataSetObservable();
    private DataSetObserver mViewPagerObserver;

    public abstract int getCount();

    public void startUpdate(@NonNull ViewGroup container) {
    }

    @NonNull
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        throw new UnsupportedOperationException("Required method instantiateItem was not overridden");
    }

    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        throw new UnsupportedOperationException("Required method destroyItem was not overridden");
    }

    public void setPrimaryItem(@NonNull ViewGroup container, int position, @Nullable Object object) {
    }

    public void finishUpdate(@NonNull ViewGroup container) {
    }

    public abstract boolean isViewFromObject(@NonNull View view, @NonNull Object object);

    public int getItemPosition(@NonNull Object object) {
        return POSITION_UNCHANGED;
    }

    public void registerDataSetObserver(@NonNull DataSetObserver observer) {
        mObservable.registerObserver(observer);
    }

    public void unregisterDataSetObserver(@NonNull DataSetObserver observer) {
        mObservable.unregisterObserver(observer);
    }

    /**
     * Only stores the observer: this stub has no notifyDataSetChanged, which in the library calls
     * it and the registered observers, so ViewPager.dataSetChanged is never reached from the
     * adapter.
     */
    void setViewPagerObserver(DataSetObserver observer) {
        synchronized (this) {
            mViewPagerObserver = observer;
        }
    }

    @Nullable
    public CharSequence getPageTitle(int position) {
        return null;
    }

}
