/*
 * On click, navigates along action_nav_menu_inicio_to_redes with no arguments; findNavController
 * throws unless the view is inside a NavHost.
 */
package cu.uic.of_g77ch.ui.inicio;

import android.view.View;

import androidx.navigation.Navigation;

import cu.uic.of_g77ch.R;

public final class RedesClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View v) {
        //Se navega a "Redes Sociales"
        Navigation.findNavController(v).navigate(
                R.id.action_nav_menu_inicio_to_redes, null);

    }
}
