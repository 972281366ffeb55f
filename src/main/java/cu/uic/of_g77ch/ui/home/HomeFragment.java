package cu.uic.of_g77ch.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.o_2;
import androidx.fragment.app.s0_2;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.h0_2;

import cu.uic.of_g77ch.R;

import home.HomeViewModel;

import observer.TextViewObserver;

import views.ViewLookup;

/**
 * A simple {@link o_2} subclass.
 */
public class HomeFragment extends o_2 {

    /**
     * Inflates the home layout and observes the view model's text into text_home, with Q as owner.
     */
    @Override
    public final View x(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        HomeViewModel homeViewModel = new h0_2(this).a(HomeViewModel.class);

        View view = inflater.inflate(R.layout.fragment_home, container, false);
        final TextView textView = (TextView) ViewLookup.findChildView(view, R.id.text_home);
        // A missing text_home fails at once, naming the resource.
        if (textView == null) {
            String resourceName = view.getResources().getResourceName(R.id.text_home);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The cast requires a ConstraintLayout root, and this view is returned.
        ConstraintLayout binding = (ConstraintLayout) view;

        LiveData text = homeViewModel.text;
        s0_2 owner = Q;
        // Q must not be null here, or this throws.
        if (owner == null) {
            throw new IllegalStateException("Can't access the Fragment View's LifecycleOwner when getView() is null i.e., before onCreateView() or after onDestroyView()");
        }
        text.d(owner, new TextViewObserver(textView));
        return binding;
    }

    @Override
    public final void y() {
        // Only sets the base class flag
        F = true;
    }
}
