package databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cu.uic.of_g77ch.R;

/**
 * Holds the root of fragment_tabs_pager for the summit days and documents pagers.
 */
public final class CumbrePagerBinding {
    public final FrameLayout root;

    public CumbrePagerBinding(FrameLayout root) {
        this.root = root;
    }

    public static CumbrePagerBinding inflate(LayoutInflater inflater, ViewGroup container) {
        return new CumbrePagerBinding(
                (FrameLayout) inflater.inflate(R.layout.fragment_tabs_pager, container, false));
    }
}
