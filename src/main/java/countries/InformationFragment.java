/*
 * Shows the fixed fragment_g77_informacion page, with no state or logic beyond inflating it.
 */
package countries;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import cu.uic.of_g77ch.R;

/**
 * Static page of the G77 tab 0.
 */
public class InformationFragment extends Fragment {

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The view is not attached here: the fragment manager adds the returned view to container.
        return inflater.inflate(R.layout.fragment_g77_informacion, container, false);
    }
}
