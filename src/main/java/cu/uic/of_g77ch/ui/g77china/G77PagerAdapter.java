/*
 * Supplies the pages of the tabbed screen: the page count is the number of G77Section constants,
 * and createFragment builds a new fragment for each position. The switch order matches the section
 * codes, so the tab titled by a section's string shows the matching page. FragmentStateAdapter
 * keeps the fragments in the manager and lifecycle passed to the constructor.
 */
package cu.uic.of_g77ch.ui.g77china;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.countries.CountriesFragment;
import countries.HistoryFragment;
import countries.InformationFragment;
import app.countries.PresidentsFragment;
import countries.SummitsFragment;

import cu.uic.of_g77ch.R;

import java.util.HashMap;

public final class G77PagerAdapter extends FragmentStateAdapter {

    public G77PagerAdapter(FragmentManager fm, Lifecycle lifecycle) {
        super(fm, lifecycle);
    }

    // Fragment shown for the tab at the given position
    @Override
    public final Fragment createFragment(int position) {
        // Position 3 returns a SummitsFragment, the page titled g77_cumbres; any position outside
        // 0 to 4 falls back to InformationFragment.
        switch (position) {
            case 0:
                return new InformationFragment();
            case 1:
                return new CountriesFragment();
            case 2:
                return new PresidentsFragment();
            case 3:
                return new SummitsFragment();
            case 4:
                return new HistoryFragment();
            default:
                return new InformationFragment();
        }
    }

    // Number of tabs
    @Override
    public final int getItemCount() {
        // The tab count follows the enum, so a new section also needs a case in createFragment.
        return G77Section.values().length;
    }

    public enum G77Section {
        UNO(0, R.string.g77_informacion),
        DOS(1, R.string.g77_miembros),
        TRES(2, R.string.g77_presidentes),
        CUATRO(3, R.string.g77_cumbres),
        CINCO(4, R.string.g77_historia);

        public final int code;
        public final int titleRes;

        /**
         * Filled once by the static block below, after all constants exist; if two constants
         * shared a code, only the later one would stay mapped.
         */
        public static final HashMap<Integer, G77Section> byCode = new HashMap<>();
        static {
            for (G77Section s : G77Section.values())
                byCode.put(s.code, s);
        }

        G77Section(int code, int titleRes) {
            this.code = code;
            this.titleRes = titleRes;
        }
    }
}
