package cu.uic.of_g77ch.ui.g77china;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.j0_2;
import androidx.fragment.app.o_2;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.d_2;

import countries.TabPageTransformer;

import cu.uic.of_g77ch.MainActivity;
import cu.uic.of_g77ch.R;
import cu.uic.of_g77ch.ui.g77china.G77PagerAdapter.G77Section;

/**
 * Hosts the G77 tabs: a ViewPager2 paged by G77PagerAdapter, with tab titles taken from
 * G77Section.
 */
public class G77China extends o_2 {

    public static final int ZERO = 0;

    public ViewPager2 pager;

    public G77China() {}

    @Override
    public final void w(Bundle savedInstanceState) {
        super.w(savedInstanceState);
        if (h != null) {
            String mParam1 = h.getString("param1");
            String mParam2 = h.getString("param2");
        }
    }

    @Override
    public final View x(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The layout root must be a CoordinatorLayout, or this cast throws ClassCastException.
        CoordinatorLayout root = (CoordinatorLayout) j0_2.h(inflater, container).a;

        pager = root.findViewById(R.id.viewpager);
        // The root's context must be MainActivity; any other host throws ClassCastException here.
        MainActivity activity = (MainActivity) root.getContext();
        pager.setAdapter(new G77PagerAdapter(activity.z(), P));

        AppBarLayout mAppBarLayout = root.findViewById(R.id.appBar);
        pager.a(new TabPageTransformer());

        TabLayout tabLayout = root.findViewById(R.id.tabs);
        new d_2(
                        tabLayout,
                        pager,
                        (tab, position) -> {
                            // Finds the section whose code equals the tab position. A position
                            // with no matching code gives null and throws here.
                            int titleRes = G77Section.byCode.get(position).titleRes;
                            tab.a(root.getContext().getResources().getString(titleRes));
                        })
                .a();

        return root;
    }
}
