/*
 * Click listener that scrolls the ScrollView it was given fully to the top, whichever view was
 * tapped.
 */
package app.bravelia;

import android.view.View;
import android.widget.ScrollView;

public final class ScrollToTopListener implements android.view.View.OnClickListener {
    public final ScrollView scrollView;

    public ScrollToTopListener(ScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public final void onClick(View view) {
        this.scrollView.fullScroll(ScrollView.FOCUS_UP);
    }
}
