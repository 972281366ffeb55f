/*
 * Builds the pager screen. It inflates the layout through its binding and gives the ViewPager2 an
 * adapter backed by this fragment's child fragment manager and lifecycle. A mediator then links
 * the tab strip to the pager, with the tab setup coming from DateTabStrategy.
 */
package app.bravelia;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import cu.uic.of_g77ch.R;

import databinding.CumbrePagerBinding;

import tabs.DateTabStrategy;

/**
 * Hosts the tabbed pager. Its child fragment manager owns the day pages.
 */
public class BraveliaPagerFragment extends Fragment {

	public static final int DEFAULT_VALUE = 0; // El valor predeterminado
	/**
	 * Reassigned on each onCreateView, so it always refers to the pager in the current view.
	 */
	public ViewPager2 viewPager;


	@Override
	public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle bundle) {
		FrameLayout root = CumbrePagerBinding.inflate(inflater,container).root;
		viewPager = root.findViewById(R.id.viewpager);

		// The child fragment manager and the fragment's lifecycle tie the page fragments to this
		// fragment rather than to the activity.
		this.viewPager.setAdapter(new DateTabsAdapter(getChildFragmentManager(), getLifecycle()));

		AppBarLayout appbar = root.findViewById(R.id.appBar);

		viewPager.registerOnPageChangeCallback(new PageSelectedListener());

		TabLayout tabLayout = root.findViewById(R.id.tabs);

		// attach must come after setAdapter, because the mediator reads the adapter to create one
		// tab per page and throws if none is set.
		new TabLayoutMediator(tabLayout, viewPager, new DateTabStrategy()).attach();

		return root;
	}


	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);

		if (getArguments()!= null) {
			String mParam1 = getArguments().getString("param1");
			String mParam2 = getArguments().getString("param2");
		}
	}


}
