/*
 * Defines a click listener that ignores every click it receives.
 */
package app.countries;

import android.view.View;

final class EmptyClickListener implements View.OnClickListener {
    public final void onClick(View view) {
    }
}
