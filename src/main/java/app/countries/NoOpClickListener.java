package app.countries;

import android.view.View;

// class as a placeholder for supressing all clicks of an adapter
public final class NoOpClickListener implements View.OnClickListener {
  /**
   * Left empty, so clicks on the adapter's items have no effect.
   */
  @Override
  public final void onClick(View view) {
    // nothing to do
  }
};
