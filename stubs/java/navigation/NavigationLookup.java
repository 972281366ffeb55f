// Stand-in for the navigation library's view lookup: hands on to
// androidx.navigation.Navigation.findNavController(View).
package navigation;

import android.view.View;

import androidx.navigation.Navigation;

public final class NavigationLookup {
    public static RouteController findController(View view) {
        return new RouteController(Navigation.findNavController(view));
    }
}
