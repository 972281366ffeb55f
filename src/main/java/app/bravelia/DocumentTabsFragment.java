/*
 * Hosts the document pages in a ViewPager2 under a tab row. onCreateView inflates the binding,
 * gives the pager a DocumentTabsAdapter and registers a page callback. It then links the tab row
 * to the pager through TabLayoutMediator, passing a TabStrategy for setting up each tab.
 */
package app.bravelia;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager2.widget.ViewPager2;

import binding.TabsFragmentBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import cu.uic.of_g77ch.R;

import tabs.TabStrategy;

public class DocumentTabsFragment extends androidx.fragment.app.Fragment {
    public static final int INITIAL_TAB = 0;
    /**
     * Assigned in onCreateView, so it is null before the view exists.
     */
    public ViewPager2 viewPager;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = TabsFragmentBinding.inflate(inflater, container).root;

        this.viewPager = view.findViewById(R.id.viewpager);
        // This fragment's child fragment manager owns the page fragments, so they go with it.
        this.viewPager.setAdapter(new DocumentTabsAdapter(getChildFragmentManager(), getLifecycle()));

        AppBarLayout bar = view.findViewById(R.id.appBar);

        // QuietPageListener overrides onPageSelected with an empty body.
        this.viewPager.registerOnPageChangeCallback(new QuietPageListener());

        // attach() must follow setAdapter, since the mediator builds its tabs from the pager's
        // adapter and throws if none is set.
        new TabLayoutMediator(
                view.findViewById(R.id.tabs),
                this.viewPager,
                new TabStrategy()
        ).attach();

        return view;
    }
}
