/*
 * Supplies the day pages of a ViewPager2. DateTab fixes the page count, and createFragment returns
 * a new fragment for each position asked for, because FragmentStateAdapter expects a fresh
 * instance on every call. DateTab also pairs each position with a title string resource.
 */
package app.bravelia;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import cu.uic.of_g77ch.R;

import java.util.HashMap;

public final class DateTabsAdapter extends FragmentStateAdapter {

    public DateTabsAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    @Override
    public final int getItemCount() {
        // Follows the enum size, so a new DateTab constant also needs a matching case in
        // createFragment.
        return DateTab.values().length;
    }

    @Override
    public final Fragment createFragment(int position) {
        // Positions 0 to 3 match the DateTab indexes. Any other position yields
        // BraveliaInformacionFragment, not a day page.
        switch (position) {
            case 0:
                return new ProgramaDia1Fragment();
            case 1:
                return new ProgramaDia2Fragment();
            case 2:
                return new ProgramaDia3Fragment();
            case 3:
                return new ProgramaDia4Fragment();
            default:
                return new BraveliaInformacionFragment();
        }
    }

    /**
     * Each index equals its constant's ordinal; BY_INDEX maps an index back to its constant, e.g.
     * 2 to TRES.
     */
    public enum DateTab {
        UNO(0, R.string.fecha1),
        DOS(1, R.string.fecha2),
        TRES(2, R.string.fecha3),
        CUATRO(3, R.string.fecha4),
        ;
        public final int index;
        public final int titleRes;
        public static final HashMap<Integer, DateTab> BY_INDEX = new HashMap<>();

        static {
            for (DateTab e : values()) {
                DateTab.BY_INDEX.put(e.index, e);
            }
        }

        DateTab(int index, int titleRes) {
            this.index = index;
            this.titleRes = titleRes;
        }
    }
}
