// Stand-in for the navigation library's internal NavController view: hands on to
// androidx.navigation.NavController.
package navigation;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;

import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;

import java.lang.reflect.Field;
import java.util.List;

public final class RouteController {
    public final NavController navController;
    public final Activity activity;
    public final DestinationGraph graph;
    public final List<NavBackStackEntry> backQueue;
    public final boolean deepLinkHandled;

    public RouteController(NavController navController) {
        this.navController = navController;
        Context context = navController.getContext();
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        activity = context instanceof Activity ? (Activity) context : null;
        DestinationGraph found;
        try {
            found = new DestinationGraph(navController.getGraph());
        } catch (IllegalStateException e) {
            // getGraph() throws when no graph has been set yet.
            found = null;
        }
        graph = found;
        backQueue = navController.getCurrentBackStack().getValue();
        // NavController keeps this flag private with no getter, so it is read by reflection.
        try {
            Field field = NavController.class.getDeclaredField("deepLinkHandled");
            field.setAccessible(true);
            deepLinkHandled = field.getBoolean(navController);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public Destination currentDestination() {
        NavDestination destination = navController.getCurrentDestination();
        return destination == null ? null : Destination.of(destination);
    }

    /** The back stack entries that are not graphs. */
    public int backStackCount() {
        int count = 0;
        for (NavBackStackEntry entry : backQueue) {
            if (!(entry.getDestination() instanceof NavGraph)) {
                count++;
            }
        }
        return count;
    }

    public DestinationGraph requireGraph() {
        return new DestinationGraph(navController.getGraph());
    }

    public boolean popBackStack(int destinationId, boolean inclusive, boolean saveState) {
        return navController.popBackStack(destinationId, inclusive, saveState);
    }

    /** NavController's popBackStack has already told its listeners; true while a destination is left. */
    public boolean dispatchDestinationChanged() {
        return navController.getCurrentDestination() != null;
    }

    public void addDestinationListener(NavController.OnDestinationChangedListener listener) {
        navController.addOnDestinationChangedListener(listener);
    }

    public void navigate(int resId, Bundle args) {
        navController.navigate(resId, args);
    }

    public static Destination findDestination(DestinationGraph graph, int destinationId) {
        if (graph.id == destinationId) {
            return graph;
        }
        NavDestination node = ((NavGraph) graph.navDestination).findNode(destinationId);
        return node == null ? null : Destination.of(node);
    }
}
