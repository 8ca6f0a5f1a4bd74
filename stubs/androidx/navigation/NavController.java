// Stand-in for AndroidX Navigation NavController: keeps the back stack of destinations of a NavGraph, navigates (with pop-up-to / single-top options) and pops through the navigators, and tells destination-changed listeners.
package androidx.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.TaskStackBuilder;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public class NavController {

    private static final String TAG = "NavController";
    public static final String KEY_DEEP_LINK_IDS = "android-support-nav:controller:deepLinkIds";
    public interface OnDestinationChangedListener {
        void onDestinationChanged(@NonNull NavController controller, @NonNull NavDestination destination, @Nullable Bundle arguments);
    }

    private final Context mContext;
    private Activity mActivity;
    private NavInflater mInflater;
    NavGraph mGraph;
    final Deque<NavBackStackEntry> mBackStack = new ArrayDeque<>();
    private final CopyOnWriteArrayList<OnDestinationChangedListener> mOnDestinationChangedListeners = new CopyOnWriteArrayList<>();

    /** A navigator popped its top destination itself (system back): drop it from this back stack too. */
    private final Navigator.OnNavigatorBackPressListener mOnBackPressListener = new Navigator.OnNavigatorBackPressListener() {
        @Override
        public void onPopBackStack(@NonNull Navigator navigator) {
            Iterator<NavBackStackEntry> iterator = mBackStack.descendingIterator();
            while (iterator.hasNext()) {
                NavBackStackEntry entry = iterator.next();
                if (mNavigatorProvider.getNavigator(entry.getDestination().getNavigatorName()) == navigator) {
                    iterator.remove();
                    break;
                }
            }
            dispatchOnDestinationChanged();
        }
    };

    private final NavigatorProvider mNavigatorProvider = new NavigatorProvider() {
        @Nullable
        @Override
        public Navigator<? extends NavDestination> addNavigator(@NonNull String name, @NonNull Navigator<? extends NavDestination> navigator) {
            Navigator<? extends NavDestination> previous = super.addNavigator(name, navigator);
            if (previous != navigator) {
                if (previous != null) {
                    previous.removeOnNavigatorBackPressListener(mOnBackPressListener);
                }
                navigator.addOnNavigatorBackPressListener(mOnBackPressListener);
            }
            return previous;
        }
    };

    public NavController(@NonNull Context context) {
        mContext = context;
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                mActivity = (Activity) context;
                break;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        // Registers only the graph navigator. The library constructor also adds an
        // ActivityNavigator, so activity destinations fail here unless a navigator is added.
        mNavigatorProvider.addNavigator(new NavGraphNavigator(mNavigatorProvider));
    }

    @NonNull
    public NavigatorProvider getNavigatorProvider() {
        return mNavigatorProvider;
    }

    @NonNull
    public NavInflater getNavInflater() {
        if (mInflater == null) {
            mInflater = new NavInflater(mContext, mNavigatorProvider);
        }
        return mInflater;
    }

    // ---- listeners ----

    public void addOnDestinationChangedListener(@NonNull OnDestinationChangedListener listener) {
        if (!mBackStack.isEmpty()) {
            NavBackStackEntry backStackEntry = mBackStack.peekLast();
            listener.onDestinationChanged(this, backStackEntry.getDestination(), backStackEntry.getArguments());
        }
        mOnDestinationChangedListeners.add(listener);
    }

    public void removeOnDestinationChangedListener(@NonNull OnDestinationChangedListener listener) {
        mOnDestinationChangedListeners.remove(listener);
    }

    boolean dispatchOnDestinationChanged() {
        // Graphs with nothing above them have no visible destination: pop them.
        while (!mBackStack.isEmpty() && mBackStack.peekLast().getDestination() instanceof NavGraph
                && popBackStackInternal(mBackStack.peekLast().getDestination().getId(), true)) {
            // Keep popping
        }
        if (!mBackStack.isEmpty()) {
            NavBackStackEntry backStackEntry = mBackStack.peekLast();
            for (OnDestinationChangedListener listener : mOnDestinationChangedListeners) {
                listener.onDestinationChanged(this, backStackEntry.getDestination(), backStackEntry.getArguments());
            }
            return true;
        }
        return false;
    }

    // ---- graph ----

    public void setGraph(int graphResId) {
        setGraph(getNavInflater().inflate(graphResId), null);
    }

    public void setGraph(@NonNull NavGraph graph, @Nullable Bundle startDestinationArgs) {
        if (mGraph != null) {
            popBackStackInternal(mGraph.getId(), true);
        }
        mGraph = graph;
        // Goes straight to the graph's start destination. The library first restores saved
        // navigator state, then tries to handle a deep link in the activity's intent, such as the
        // KEY_DEEP_LINK_IDS extra written by navigateUp.
        if (mBackStack.isEmpty()) {
            navigate(mGraph, startDestinationArgs, null, null);
        } else {
            dispatchOnDestinationChanged();
        }
    }

    @NonNull
    public NavGraph getGraph() {
        if (mGraph == null) {
            throw new IllegalStateException("You must call setGraph() before calling getGraph()");
        }
        return mGraph;
    }

    @Nullable
    public NavDestination getCurrentDestination() {
        NavBackStackEntry entry = getCurrentBackStackEntry();
        return entry != null ? entry.getDestination() : null;
    }

    @Nullable
    public NavBackStackEntry getCurrentBackStackEntry() {
        return mBackStack.isEmpty() ? null : mBackStack.getLast();
    }

    NavDestination findDestination(int destinationId) {
        if (mGraph == null) {
            return null;
        }
        if (mGraph.getId() == destinationId) {
            return mGraph;
        }
        NavDestination currentNode = mBackStack.isEmpty() ? mGraph : mBackStack.getLast().getDestination();
        NavGraph currentGraph = currentNode instanceof NavGraph ? (NavGraph) currentNode : currentNode.getParent();
        return currentGraph.findNode(destinationId);
    }

    // ---- navigate ----

    public void navigate(int resId, @Nullable Bundle args, @Nullable NavOptions navOptions) {
        navigate(resId, args, navOptions, null);
    }

    public void navigate(int resId, @Nullable Bundle args, @Nullable NavOptions navOptions, @Nullable Navigator.Extras navigatorExtras) {
        NavDestination currentNode = mBackStack.isEmpty() ? mGraph : mBackStack.getLast().getDestination();
        if (currentNode == null) {
            throw new IllegalStateException("no current navigation node");
        }
        if (resId == 0 && navOptions != null && navOptions.getPopUpTo() != -1) {
            popBackStack(navOptions.getPopUpTo(), navOptions.isPopUpToInclusive());
            return;
        }
        if (resId == 0) {
            throw new IllegalArgumentException("Destination id == 0 can only be used in conjunction with a valid navOptions.popUpTo");
        }
        // resId is looked up only as a destination id. The library first resolves it as an action
        // of the current destination and takes that action's target, options and default
        // arguments.
        NavDestination node = findDestination(resId);
        if (node == null) {
            throw new IllegalArgumentException("navigation destination " + NavDestination.getDisplayName(mContext, resId)
                    + " is unknown to this NavController");
        }
        navigate(node, args, navOptions, navigatorExtras);
    }

    private void navigate(@NonNull NavDestination node, @Nullable Bundle args, @Nullable NavOptions navOptions,
                          @Nullable Navigator.Extras navigatorExtras) {
        boolean popped = false;
        if (navOptions != null && navOptions.getPopUpTo() != -1) {
            popped = popBackStackInternal(navOptions.getPopUpTo(), navOptions.isPopUpToInclusive());
        }
        Navigator<NavDestination> navigator = mNavigatorProvider.getNavigator(node.getNavigatorName());
        Bundle finalArgs = node.addInDefaultArgs(args);
        NavDestination newDest = navigator.navigate(node, finalArgs, navOptions, navigatorExtras);
        if (newDest != null) {
            // Put the graphs above the new destination on the stack if they are not there yet.
            ArrayDeque<NavBackStackEntry> hierarchy = new ArrayDeque<>();
            NavGraph parent = newDest.getParent();
            while (parent != null && !isOnBackStack(parent)) {
                hierarchy.addFirst(new NavBackStackEntry(parent, finalArgs));
                parent = parent.getParent();
            }
            mBackStack.addAll(hierarchy);
            mBackStack.add(new NavBackStackEntry(newDest, newDest.addInDefaultArgs(finalArgs)));
        } else if (navOptions != null && navOptions.shouldLaunchSingleTop()) {
            NavBackStackEntry singleTopBackStackEntry = mBackStack.peekLast();
            if (singleTopBackStackEntry != null) {
                singleTopBackStackEntry.replaceArguments(finalArgs);
            }
        }
        if (popped || newDest != null) {
            dispatchOnDestinationChanged();
        }
    }

    private boolean isOnBackStack(NavDestination destination) {
        for (NavBackStackEntry entry : mBackStack) {
            if (entry.getDestination() == destination) {
                return true;
            }
        }
        return false;
    }

    // ---- pop / up ----

    public boolean popBackStack() {
        if (mBackStack.isEmpty()) {
            return false;
        }
        return popBackStack(getCurrentDestination().getId(), true);
    }

    public boolean popBackStack(int destinationId, boolean inclusive) {
        boolean popped = popBackStackInternal(destinationId, inclusive);
        return popped && dispatchOnDestinationChanged();
    }

    boolean popBackStackInternal(int destinationId, boolean inclusive) {
        if (mBackStack.isEmpty()) {
            return false;
        }
        ArrayList<Navigator> popOperations = new ArrayList<>();
        Iterator<NavBackStackEntry> iterator = mBackStack.descendingIterator();
        boolean foundDestination = false;
        while (iterator.hasNext()) {
            NavDestination destination = iterator.next().getDestination();
            Navigator navigator = mNavigatorProvider.getNavigator(destination.getNavigatorName());
            if (inclusive || destination.getId() != destinationId) {
                popOperations.add(navigator);
            }
            if (destination.getId() == destinationId) {
                foundDestination = true;
                break;
            }
        }
        if (!foundDestination) {
            Log.i(TAG, "Ignoring popBackStack to destination " + NavDestination.getDisplayName(mContext, destinationId)
                    + " as it was not found on the current back stack");
            return false;
        }
        boolean popped = false;
        for (Navigator navigator : popOperations) {
            if (navigator.popBackStack()) {
                mBackStack.removeLast();
                popped = true;
            } else {
                break;
            }
        }
        return popped;
    }

    private int getDestinationCountOnBackStack() {
        int count = 0;
        for (NavBackStackEntry entry : mBackStack) {
            if (!(entry.getDestination() instanceof NavGraph)) {
                count++;
            }
        }
        return count;
    }

    /**
     * Up: pops when there is more than one destination; with only one, and it is not the start of its graphs,
     * restarts this activity's task at that graph (as the library's deep-link task); otherwise false.
     */
    public boolean navigateUp() {
        if (getDestinationCountOnBackStack() == 1) {
            NavDestination currentDestination = getCurrentDestination();
            int destId = currentDestination.getId();
            NavGraph parent = currentDestination.getParent();
            while (parent != null) {
                if (parent.getStartDestination() != destId) {
                    Intent intent;
                    if (mActivity != null) {
                        intent = new Intent(mContext, mActivity.getClass());
                    } else {
                        intent = mContext.getPackageManager().getLaunchIntentForPackage(mContext.getPackageName());
                        if (intent == null) {
                            intent = new Intent();
                        }
                    }
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.putExtra(KEY_DEEP_LINK_IDS, parent.buildDeepLinkIds());
                    TaskStackBuilder.create(mContext).addNextIntentWithParentStack(intent).startActivities();
                    if (mActivity != null) {
                        mActivity.finish();
                    }
                    return true;
                }
                destId = parent.getId();
                parent = parent.getParent();
            }
            return false;
        } else {
            return popBackStack();
        }
    }
}
