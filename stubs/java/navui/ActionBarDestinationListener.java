// Stand-in for the navigation UI's action bar listener: sets the support action bar's title and
// drawer or up icon, as androidx.navigation.ui.NavigationUI.setupActionBarWithNavController does.
package navui;

import android.os.Bundle;

import androidx.activity.j_2;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.navigation.FloatingWindow;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.ui.R;

import navigation.Destination;

public final class ActionBarDestinationListener implements NavController.OnDestinationChangedListener {
    public final AppCompatActivity activity;
    public final TopLevelConfiguration configuration;
    private DrawerArrowDrawable arrowDrawable;

    public ActionBarDestinationListener(AppCompatActivity activity, TopLevelConfiguration configuration) {
        this.activity = activity;
        this.configuration = configuration;
    }

    @Override
    public void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {
        if (destination instanceof FloatingWindow) {
            return;
        }
        if (destination.getLabel() != null) {
            activity.getSupportActionBar().setTitle(destination.getLabel());
        }
        // The drawer icon on top-level destinations when there is a drawer, the up arrow elsewhere.
        boolean showDrawer = configuration.openableLayout != null
                && j_2.p(new Destination(destination), configuration.topLevelDestinationIds);
        ActionBarDrawerToggle.Delegate delegate = activity.getDrawerToggleDelegate();
        if (arrowDrawable == null) {
            arrowDrawable = new DrawerArrowDrawable(delegate.getActionBarThemedContext());
        }
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        delegate.setActionBarUpIndicator(arrowDrawable, showDrawer
                ? R.string.nav_app_bar_open_drawer_description
                : R.string.nav_app_bar_navigate_up_description);
        arrowDrawable.setProgress(showDrawer ? 0f : 1f);
    }
}
