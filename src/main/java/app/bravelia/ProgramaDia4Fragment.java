/*
 * Shows the fourth day's programme page by inflating its layout; it wires no views and keeps no
 * state.
 */
package app.bravelia;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import cu.uic.of_g77ch.R;

public class ProgramaDia4Fragment extends Fragment {

	@Override
	public final View onCreateView(LayoutInflater inflater,
                                   ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false, leaving the fragment manager to add the view to the container.
		View inflatedView = inflater.inflate(R.layout.fragment_bravelia_programa_dia4, container, false);

		return inflatedView;
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);


		if (getArguments() != null) {
			String mParam1 = getArguments().getString("param1");
			String mParam2 = getArguments().getString("param2");
		}
	}

}
