// Stand-in for the navigation library's internal deep link builder: hands on to
// androidx.navigation.NavDeepLinkBuilder and androidx.core.app.TaskStackBuilder.
package navigation;

import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.TaskStackBuilder;
import androidx.navigation.NavDeepLinkBuilder;

import java.util.ArrayList;

public final class DeepLinkBuilder {
    private final RouteController controller;
    public final ArrayList<Entry> destinations = new ArrayList<>();
    public final DestinationGraph graph;
    public final Intent intent = new Intent();

    public DeepLinkBuilder(RouteController controller) {
        this.controller = controller;
        graph = controller.graph;
    }

    /** Throws IllegalArgumentException, from NavDeepLinkBuilder, for an id not in the graph. */
    public void verifyDestinations() {
        build();
    }

    public TaskStackBuilder createTaskStack() {
        return build().setArguments(intent.getBundleExtra("android-support-nav:controller:deepLinkExtras"))
                .createTaskStackBuilder();
    }

    private NavDeepLinkBuilder build() {
        // A builder made from the controller has its graph, so each addDestination checks the id.
        NavDeepLinkBuilder builder = new NavDeepLinkBuilder(controller.navController);
        for (Entry entry : destinations) {
            builder.addDestination(entry.destinationId, entry.arguments);
        }
        return builder;
    }

    public static final class Entry {
        public final int destinationId;
        public final Bundle arguments;

        public Entry(int destinationId, Bundle arguments) {
            this.destinationId = destinationId;
            this.arguments = arguments;
        }
    }
}
