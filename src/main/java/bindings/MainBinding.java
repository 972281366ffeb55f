/*
 * Groups the activity_main views so MainActivity reaches them through fields; the constructor
 * stores each argument as given and checks none of them.
 */
package bindings;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import layouts.AppBarBinding;

/**
 * Views of activity_main, found by MainActivity. The root is also the drawer.
 */
public final class MainBinding {
    public final DrawerLayout root;
    /**
     * Wraps the included app bar and gives access to its toolbar.
     */
    public final AppBarBinding appBar;
    public final DrawerLayout drawerLayout;
    public final NavigationView navigationView;

    public MainBinding(DrawerLayout root, AppBarBinding appBar, DrawerLayout drawerLayout,
            NavigationView navigationView) {
        this.root = root;
        this.appBar = appBar;
        this.drawerLayout = drawerLayout;
        this.navigationView = navigationView;
    }
}
