/*
 * Click listener that scrolls the given ScrollView to its top whenever a view it is attached to is
 * tapped.
 */
package app.countries;

import android.view.View;
import android.widget.ScrollView;

public final class ScrollToTopListener implements View.OnClickListener {
  public final ScrollView scrollView;

  public ScrollToTopListener(ScrollView sv) {
    scrollView = sv;
  }

  @Override
  public final void onClick(
          View v
  ) {
    scrollView.fullScroll(ScrollView.FOCUS_UP);
  }
};
