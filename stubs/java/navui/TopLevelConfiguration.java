// Stand-in for the navigation UI's app bar configuration: hands on to
// androidx.navigation.ui.AppBarConfiguration.
package navui;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.ui.AppBarConfiguration;

import java.util.Set;

import openable.OpenableLayout;

public final class TopLevelConfiguration {
    public final Set<Integer> topLevelDestinationIds;
    public final OpenableLayout openableLayout;

    public TopLevelConfiguration(Set<Integer> topLevelDestinationIds, DrawerLayout drawerLayout) {
        AppBarConfiguration configuration = new AppBarConfiguration.Builder(topLevelDestinationIds)
                .setOpenableLayout(drawerLayout).build();
        this.topLevelDestinationIds = configuration.getTopLevelDestinations();
        openableLayout = configuration.getOpenableLayout() == null ? null
                : new OpenableLayout(configuration.getOpenableLayout());
    }
}
