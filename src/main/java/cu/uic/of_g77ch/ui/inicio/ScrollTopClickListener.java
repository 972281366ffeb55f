package cu.uic.of_g77ch.ui.inicio;

import android.view.View;
import android.widget.ScrollView;

/**
 * On any click, scrolls the ScrollView given at construction to its top.
 */
public final class ScrollTopClickListener implements View.OnClickListener {

    public final ScrollView scrollView;

    public ScrollTopClickListener(ScrollView scroll) {
        scrollView = scroll;
    }

    @Override
    public final void onClick(View v) {
        // Se desliza la vista de scroll hasta el primer elemento.
        scrollView.fullScroll(ScrollView.FOCUS_UP);
    }
}
