/*
 * Inflates the information layout and makes a tap on the sublogo2 image scroll the idscroll
 * ScrollView back to its top.
 */
package app.bravelia;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;

import cu.uic.of_g77ch.R;

public class BraveliaInformacionFragment extends Fragment {

	@Override
	public final View onCreateView(LayoutInflater inflater,
                                   ViewGroup container, Bundle savedInstanceState) {
		View inflatedView = inflater.inflate(R.layout.fragment_bravelia_informacion, container, false);

		ImageView sublogo2 = (ImageView) inflatedView.findViewById(R.id.sublogo2);
		ScrollView scrollView = (ScrollView) inflatedView.findViewById(R.id.idscroll);

				// Both views are used without a null check, so the layout must contain both ids;
				// the listener keeps the ScrollView it was given.
				sublogo2.setOnClickListener(new ScrollToTopListener(scrollView));

		return inflatedView;
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			String string  = getArguments().getString("param1");
			String string2 = getArguments().getString("param2");
		}
	}




}
