/*
 * TabLayoutMediator calls this once per tab; the tab at each position takes the title string of
 * the DocumentTab at that index.
 */
package tabs;

import app.bravelia.DocumentTabsAdapter.DocumentTab;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

/**
 * Titles the document tabs from DocumentTab.
 */
public final class TabStrategy implements TabLayoutMediator.TabConfigurationStrategy {
    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        tab.setText(DocumentTab.BY_INDEX.get(position).titleRes);
    }
}
