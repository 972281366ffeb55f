/*
 * Wraps the root of the inflated fragment_g77china layout; inflate builds it, and the constructor
 * also accepts a root inflated elsewhere.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import cu.uic.of_g77ch.R;

/**
 * Holds the root of fragment_g77china, the G77 tabs pager.
 */
public final class FragmentG77chinaBinding {
    public final CoordinatorLayout root;

    public FragmentG77chinaBinding(CoordinatorLayout root) {
        this.root = root;
    }

    public static FragmentG77chinaBinding inflate(LayoutInflater inflater, ViewGroup container) {
        // The cast throws ClassCastException if the layout's root is not a CoordinatorLayout.
        return new FragmentG77chinaBinding(
                (CoordinatorLayout) inflater.inflate(R.layout.fragment_g77china, container, false));
    }
}
