/*
 * Each test removes one view at a time through a wrapping inflater and passes that inflater to
 * MainActivity or to the inicio fragment. It then compares the NullPointerException's message with
 * the removed view's resource name.
 */
package cu.uic.of_g77ch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cu.uic.of_g77ch.ui.inicio.inicio;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The hand-made bindings name the first view their layout lacks. */
@RunWith(RobolectricTestRunner.class)
public class BindingsTest {
    /**
     * This is static because Robolectric builds the activity subclass, which cannot take it as an
     * argument; each test sets it before the inflate.
     */
    static int missing;

    /** Inflates the real layout, less the view whose id is in {@link #missing}. */
    static LayoutInflater without(LayoutInflater real) {
        return new LayoutInflater(real, real.getContext()) {
            @Override
            public LayoutInflater cloneInContext(Context context) {
                // Returns itself so that code which clones the inflater for another context, as
                // fragments do, still drops the view.
                return this;
            }

            @Override
            public View inflate(int resource, ViewGroup root, boolean attachToRoot) {
                // The whole real layout is inflated first; then the one view is cut out along with
                // its children.
                View view = real.inflate(resource, root, attachToRoot);
                View gone = view.findViewById(missing);
                ((ViewGroup) gone.getParent()).removeView(gone);
                return view;
            }
        };
    }

    public static class MainActivityLacking extends MainActivity {
        @Override
        public LayoutInflater getLayoutInflater() {
            // The inflater is wrapped on every call, so each inflate reads missing as it is at
            // that moment.
            return without(super.getLayoutInflater());
        }
    }

    @Test
    public void mainActivityNamesTheMissingView() {
        for (int id : new int[] {R.id.app_bar_main, R.id.toolbar, R.id.nav_view}) {
            missing = id;
            // Only create() runs, so the message must come from view lookups made during onCreate.
            NullPointerException error = assertThrows(NullPointerException.class,
                    () -> Robolectric.buildActivity(MainActivityLacking.class).create());
            // getResourceName gives package:type/entry, such as cu.uic.of_g77ch:id/toolbar.
            assertEquals("Missing required view with ID: "
                    + RuntimeEnvironment.getApplication().getResources().getResourceName(id), error.getMessage());
        }
    }

    @Test
    public void inicioNamesTheMissingView() {
        LayoutInflater real = Screens.launch().getLayoutInflater();
        for (int id : new int[] {R.id.card1, R.id.card4, R.id.sublogo}) {
            missing = id;
            NullPointerException error = assertThrows(NullPointerException.class,
                    () -> new inicio().onCreateView(without(real), null, null));
            assertEquals("Missing required view with ID: cu.uic.of_g77ch:id/"
                    + real.getContext().getResources().getResourceEntryName(id), error.getMessage());
        }
    }
}
