/*
 * TabLayoutMediator calls this once per tab; the tab at each position takes the title string of
 * the DateTab at that index.
 */
package tabs;

import app.bravelia.DateTabsAdapter.DateTab;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

/**
 * Titles the summit day tabs from DateTab.
 */
public final class DateTabStrategy implements TabLayoutMediator.TabConfigurationStrategy {
    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        tab.setText(DateTab.BY_INDEX.get(position).titleRes);
    }
}
