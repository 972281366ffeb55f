// Stand-in for the navigation library's internal NavGraph view: hands on to
// androidx.navigation.NavGraph.
package navigation;

import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;

public class DestinationGraph extends Destination {
    public static int MARKER;

    public final int startDestinationId;

    public DestinationGraph(NavGraph graph) {
        super(graph);
        startDestinationId = graph.getStartDestinationId();
    }

    public Destination.DeepLinkMatch matchDeepLink(DeepLinkRequest request) {
        NavDestination.DeepLinkMatch match = ((NavGraph) navDestination).matchDeepLink(request.request);
        return match == null ? null
                : new Destination.DeepLinkMatch(Destination.of(match.getDestination()), match.getMatchingArgs());
    }

    public static final class StartLookup {
        public static Destination findStartDestination(DestinationGraph graph) {
            return Destination.of(NavGraph.findStartDestination((NavGraph) graph.navDestination));
        }
    }
}
