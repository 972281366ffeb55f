package app.countries;

import android.view.View;
import android.widget.ScrollView;

final class ScrollToTopListener implements View.OnClickListener {
    private final ScrollView scrollView;

    ScrollToTopListener(ScrollView scrollView) {
        this.scrollView = scrollView;
    }

    public final void onClick(View view) {
        // 33 is the value of View.FOCUS_UP, so fullScroll moves to the top of the content.
        this.scrollView.fullScroll(33);
    }
}
