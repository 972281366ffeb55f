package binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cu.uic.of_g77ch.R;

/**
 * Holds the root of fragment_tabs_pager for the documents pager.
 */
public final class TabsFragmentBinding {
    public final FrameLayout root;

    public TabsFragmentBinding(FrameLayout root) {
        this.root = root;
    }

    public static TabsFragmentBinding inflate(LayoutInflater inflater, ViewGroup container) {
        return new TabsFragmentBinding(
                (FrameLayout) inflater.inflate(R.layout.fragment_tabs_pager, container, false));
    }
}
