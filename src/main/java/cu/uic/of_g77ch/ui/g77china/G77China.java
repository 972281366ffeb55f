/*
 * Builds a tabbed screen: inflates the layout through its binding, gives the ViewPager2 a
 * G77PagerAdapter and a TabPageTransformer, then links the TabLayout to the pager with
 * TabLayoutMediator. Each tab's text is the string of the G77Section whose code equals the tab
 * position. Titles and pages stay in step as long as the adapter's page order matches the section
 * codes.
 */
package cu.uic.of_g77ch.ui.g77china;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import countries.TabPageTransformer;

import cu.uic.of_g77ch.R;
import cu.uic.of_g77ch.ui.g77china.G77PagerAdapter.G77Section;

import databinding.FragmentG77chinaBinding;

public class G77China extends Fragment {

    public static final int ZERO = 0;

    public ViewPager2 pager;

    public G77China() {}

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String mParam1 = getArguments().getString("param1");
            String mParam2 = getArguments().getString("param2");
        }
    }

    @Override
    public final View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The layout root must be a CoordinatorLayout, or the binding's cast throws ClassCastException.
        CoordinatorLayout root = FragmentG77chinaBinding.inflate(inflater, container).root;

        pager = root.findViewById(R.id.viewpager);
        // The child fragment manager and this fragment's lifecycle make the page fragments
        // children of this fragment rather than of the activity.
        pager.setAdapter(new G77PagerAdapter(getChildFragmentManager(), getLifecycle()));

        AppBarLayout mAppBarLayout = root.findViewById(R.id.appBar);
        pager.setPageTransformer(new TabPageTransformer());

        TabLayout tabLayout = root.findViewById(R.id.tabs);
        // attach() needs the adapter set above, because TabLayoutMediator throws
        // IllegalStateException if the pager has none.
        new TabLayoutMediator(
                        tabLayout,
                        pager,
                        (tab, position) -> {
                            // Position 2 gives TRES and the text of R.string.g77_presidentes;
                            // codes 0 to 4 cover every position the adapter reports.
                            int titleRes = G77Section.byCode.get(position).titleRes;
                            tab.setText(root.getContext().getResources().getString(titleRes));
                        })
                .attach();

        return root;
    }
}
