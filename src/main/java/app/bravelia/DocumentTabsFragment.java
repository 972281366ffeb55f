package app.bravelia;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

import binding.TabsFragmentBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import cu.uic.of_g77ch.MainActivity;
import cu.uic.of_g77ch.R;

import tabs.TabStrategy;

public class DocumentTabsFragment extends androidx.fragment.app.Fragment {
    public static final int INITIAL_TAB = 0;
    public ViewPager2 viewPager;

    @Override
    public final void w(Bundle savedInstanceState) {
        super.w(savedInstanceState);

        if (this.h != null) {
            this.h.getString("param1");
            this.h.getString("param2");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is a FrameLayout, and the lookups below search inside it.
        final View view = (FrameLayout) TabsFragmentBinding.inflate(inflater, container).root;

        this.viewPager = view.findViewById(R.id.viewpager);
        // Casts the context to MainActivity, so this fragment must be hosted there. The activity's
        // fragment manager owns the page fragments.
        this.viewPager.setAdapter(new DocumentTabsAdapter(((MainActivity) view.getContext()).getSupportFragmentManager(), P));

        AppBarLayout bar = view.findViewById(R.id.appBar);

        // QuietPageListener overrides c with an empty body.
        this.viewPager.a(new QuietPageListener());

        // The labels for the tabs come from TabStrategy.
        new TabLayoutMediator(
                view.findViewById(R.id.tabs),
                this.viewPager,
                new TabStrategy()
        ).a();

        return view;
    }
}
