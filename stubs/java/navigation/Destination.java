// Stand-in for the navigation library's internal NavDestination view: hands on to
// androidx.navigation.NavDestination.
package navigation;

import android.os.Bundle;

import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;

public class Destination {
    public final NavDestination navDestination;
    public final int id;
    public final DestinationGraph parent;

    public Destination(NavDestination navDestination) {
        this.navDestination = navDestination;
        id = navDestination.getId();
        NavGraph parentGraph = navDestination.getParent();
        parent = parentGraph == null ? null : new DestinationGraph(parentGraph);
    }

    /** Wraps a destination, as a DestinationGraph when it is a graph. */
    static Destination of(NavDestination destination) {
        return destination instanceof NavGraph
                ? new DestinationGraph((NavGraph) destination) : new Destination(destination);
    }

    public Bundle withDefaultArguments(Bundle args) {
        return navDestination.addInDefaultArgs(args);
    }

    public static final class DeepLinkMatch {
        public final Destination destination;
        public final Bundle arguments;

        public DeepLinkMatch(Destination destination, Bundle arguments) {
            this.destination = destination;
            this.arguments = arguments;
        }
    }
}
