package cu.uic.of_g77ch.ui.inicio;

import android.view.View;

import androidx.navigation.Navigation;

import cu.uic.of_g77ch.R;

/**
 * Opens the G77 and China screen through this action; no arguments are passed.
 */
public final class InfoClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View v) {
        // Se navega a la pantalla del G77 y China
        Navigation.findNavController(v).navigate(
                R.id.action_nav_menu_inicio_to_g77China, null);
    }
}
