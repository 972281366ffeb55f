package cu.uic.of_g77ch.ui.gallery;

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

import gallery.GalleryViewModel;
import gallery.TextObserver;

/**
 * A simple {@link Fragment} subclass.
 */
public class GalleryFragment extends Fragment {

    /**
     * Inflates the gallery layout and observes the view model's text into text_gallery, with the view's
     * lifecycle owner.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        GalleryViewModel galleryViewModel =
                new ViewModelProvider(this).get(GalleryViewModel.class);

        View view = inflater.inflate(R.layout.fragment_gallery, container, false);
        final TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.text_gallery);
        // A missing text_gallery fails at once, and the message names the resource.
        if (textView == null) {
            String resourceName = view.getResources().getResourceName(R.id.text_gallery);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The layout root must be a ConstraintLayout, and this same view is returned.
        ConstraintLayout root = (ConstraintLayout) view;

        LiveData text = galleryViewModel.text;
        LifecycleOwner owner = getViewLifecycleOwner();
        // The view's lifecycle owner must be set by this point; null throws with the message below.
        if (owner == null) {
            throw new IllegalStateException("Can't access the Fragment View's LifecycleOwner when getView() is null i.e., before onCreateView() or after onDestroyView()");
        }
        text.observe(owner, new TextObserver(textView));
        return root;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }
}
