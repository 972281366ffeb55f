package binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import databinding.CumbrePagerBinding;

/**
 * The documents pager's binding: the same fragment_tabs_pager layout as the summit days pager's.
 */
public final class TabsFragmentBinding {

    public static CumbrePagerBinding inflate(LayoutInflater inflater, ViewGroup container) {
        return CumbrePagerBinding.inflate(inflater, container);
    }
}
