// Stand-in for the navigation UI's NavigationView listener: checks the menu item of the current
// destination, as androidx.navigation.ui.NavigationUI.setupWithNavController does.
package navui;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.navigation.FloatingWindow;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.google.android.material.navigation.NavigationView;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Set;

import navigation.RouteController;

public final class NavigationViewDestinationListener implements NavController.OnDestinationChangedListener {
    public final WeakReference<NavigationView> viewReference;
    public final RouteController controller;

    public NavigationViewDestinationListener(WeakReference<NavigationView> viewReference, RouteController controller) {
        this.viewReference = viewReference;
        this.controller = controller;
    }

    @Override
    public void onDestinationChanged(NavController navController, NavDestination destination, Bundle arguments) {
        NavigationView view = viewReference.get();
        if (view == null) {
            controller.navController.removeOnDestinationChangedListener(this);
            return;
        }
        if (destination instanceof FloatingWindow) {
            return;
        }
        Set<Integer> ids = new HashSet<>();
        for (NavDestination d = destination; d != null; d = d.getParent()) {
            ids.add(d.getId());
        }
        check(view.getMenu(), ids);
    }

    private static void check(Menu menu, Set<Integer> ids) {
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            item.setChecked(ids.contains(item.getItemId()));
            if (item.hasSubMenu()) {
                check(item.getSubMenu(), ids);
            }
        }
    }
}
