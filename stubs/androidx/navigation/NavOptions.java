// Stand-in for AndroidX Navigation NavOptions: how to navigate (launch single top, pop up to a destination first).
package androidx.navigation;

import androidx.annotation.NonNull;

public final class NavOptions {

    private final boolean mSingleTop;
    private final int mPopUpTo;
    private final boolean mPopUpToInclusive;

    NavOptions(boolean singleTop, int popUpTo, boolean popUpToInclusive) {
        mSingleTop = singleTop;
        mPopUpTo = popUpTo;
        mPopUpToInclusive = popUpToInclusive;
    }

    public boolean shouldLaunchSingleTop() {
        return mSingleTop;
    }

    public int getPopUpTo() {
        return mPopUpTo;
    }

    public boolean isPopUpToInclusive() {
        return mPopUpToInclusive;
    }

    public static final class Builder {
        private boolean mSingleTop;
        private int mPopUpTo = -1;
        private boolean mPopUpToInclusive;

        public Builder() {
        }

        @NonNull
        public Builder setLaunchSingleTop(boolean singleTop) {
            mSingleTop = singleTop;
            return this;
        }

        @NonNull
        public Builder setPopUpTo(int destinationId, boolean inclusive) {
            mPopUpTo = destinationId;
            mPopUpToInclusive = inclusive;
            return this;
        }

        @NonNull
        public NavOptions build() {
            return new NavOptions(mSingleTop, mPopUpTo, mPopUpToInclusive);
        }
    }
}
