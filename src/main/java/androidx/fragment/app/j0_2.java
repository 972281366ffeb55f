package androidx.fragment.app;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import cu.uic.of_g77ch.R;

/**
 * Holds the root of fragment_g77china, the G77 tabs pager.
 */
public final class j0_2 {
    public final CoordinatorLayout a;

    public j0_2(CoordinatorLayout root) {
        this.a = root;
    }

    public static j0_2 h(LayoutInflater inflater, ViewGroup container) {
        return new j0_2(
                (CoordinatorLayout) inflater.inflate(R.layout.fragment_g77china, container, false));
    }
}
