// Stand-in for SwipeRevealLayout (chthai64) ViewBinderHelper: holds each row's swipe state, layout and drag lock by row id.
package com.chauthai.swipereveallayout;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The library's bind, openLayout, closeLayout and lockSwipe are absent here.
 */
public class ViewBinderHelper {
    // Private in the library; HistoryAdapter writes ViewBinderHelper.bind out and reads them.
    public Map<String, Integer> mapStates = Collections.synchronizedMap(new HashMap<String, Integer>());
    public Map<String, SwipeRevealLayout> mapLayouts = Collections.synchronizedMap(new HashMap<String, SwipeRevealLayout>());
    public Set<String> lockedSwipeSet = Collections.synchronizedSet(new HashSet<String>());

    public ViewBinderHelper() {
    }
}
