/*
 * Shows the home text: gets a HomeViewModel, inflates fragment_home, finds text_home, and observes
 * the model's LiveData text through a TextViewObserver bound to that TextView. A missing text_home
 * throws NullPointerException naming the id by its resource name.
 */
package cu.uic.of_g77ch.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBindings;

import cu.uic.of_g77ch.R;

import home.HomeViewModel;

import observer.TextViewObserver;

/**
 * A simple {@link Fragment} subclass.
 */
public class HomeFragment extends Fragment {

    /**
     * Inflates the home layout and observes the view model's text into text_home, with the view's owner.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ViewModelProvider(this) scopes the model to this fragment, so it outlives a recreated
        // view while each new view gets its own observer.
        HomeViewModel homeViewModel = new ViewModelProvider(this).get(HomeViewModel.class);

        View view = inflater.inflate(R.layout.fragment_home, container, false);
        final TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.text_home);
        if (textView == null) {
            String resourceName = view.getResources().getResourceName(R.id.text_home);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // Assumes the layout root is a ConstraintLayout; any other root throws ClassCastException.
        ConstraintLayout binding = (ConstraintLayout) view;

        LiveData text = homeViewModel.text;
        LifecycleOwner owner = getViewLifecycleOwner();
        // The view's owner must not be null here, or this throws.
        if (owner == null) {
            throw new IllegalStateException("Can't access the Fragment View's LifecycleOwner when getView() is null i.e., before onCreateView() or after onDestroyView()");
        }
        // The view's lifecycle owner removes this observer when the view is destroyed, so repeated
        // onCreateView calls do not stack observers on the same LiveData.
        text.observe(owner, new TextViewObserver(textView));
        return binding;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }
}
