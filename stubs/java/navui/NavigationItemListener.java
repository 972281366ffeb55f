// Stand-in for the navigation UI's drawer item listener: hands on to
// NavigationUI.onNavDestinationSelected, then closes the drawer.
package navui;

import android.view.MenuItem;
import android.view.ViewParent;

import androidx.customview.widget.Openable;
import androidx.navigation.ui.NavigationUI;

import com.google.android.material.navigation.NavigationView;

import navigation.RouteController;

public final class NavigationItemListener implements NavigationView.OnNavigationItemSelectedListener {
    public final RouteController controller;
    public final NavigationView navigationView;

    public NavigationItemListener(RouteController controller, NavigationView navigationView) {
        this.controller = controller;
        this.navigationView = navigationView;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        boolean handled = NavigationUI.onNavDestinationSelected(item, controller.navController);
        ViewParent parent = navigationView.getParent();
        if (handled && parent instanceof Openable) {
            ((Openable) parent).close();
        }
        return handled;
    }
}
