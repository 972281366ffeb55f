/*
 * Builds the start screen: inflates fragment_inicio, looks up five cards, a ScrollView and the
 * sublogo image in a fixed order, stores them in a FragmentInicioBinding and wires their clicks.
 * Each card navigates along its own action from inicio, and tapping sublogo scrolls back to the
 * top. The first missing view stops the chain and is named in a NullPointerException.
 */
package cu.uic.of_g77ch.ui.inicio;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBindings;

import cu.uic.of_g77ch.R;

import databinding.FragmentInicioBinding;

/**
 * A simple {@link Fragment} subclass.
 */
public class inicio extends Fragment {

    /**
     * Set only once every required view is found; each later onCreateView replaces it.
     */
    public FragmentInicioBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String mParam1 = getArguments().getString("param1");
            String mParam2 = getArguments().getString("param2");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false: the container only supplies layout params, and the fragment
        // manager adds the returned view.
        View v = inflater.inflate(R.layout.fragment_inicio, container, false);

        // Id of the view being looked up, reported if it is missing
        int missingId = R.id.card1;
        CardView card1 = (CardView) ViewBindings.findChildViewById(v, R.id.card1);
        if (card1 != null) {
            missingId = R.id.card2;
            CardView card2 = (CardView) ViewBindings.findChildViewById(v, R.id.card2);
            if (card2 != null) {
                missingId = R.id.card3;
                // If card1 and card2 were found but this returns null, missingId is already
                // R.id.card3, so the message below names card3.
                CardView card3 = (CardView) ViewBindings.findChildViewById(v, R.id.card3);
                if (card3 != null) {
                    missingId = R.id.card4;
                    CardView card4 = (CardView) ViewBindings.findChildViewById(v, R.id.card4);
                    if (card4 != null) {
                        missingId = R.id.card5;
                        CardView card5 = (CardView) ViewBindings.findChildViewById(v, R.id.card5);
                        if (card5 != null) {
                            missingId = R.id.id_scroll;
                            ScrollView scroll = (ScrollView) ViewBindings.findChildViewById(v, R.id.id_scroll);
                            if (scroll != null) {
                                missingId = R.id.sublogo;
                                final ImageView sublogo = (ImageView) ViewBindings.findChildViewById(v, R.id.sublogo);
                                if (sublogo != null) {
                                    // Assumes the layout root is a FrameLayout; any other root
                                    // throws ClassCastException.
                                    FrameLayout root = (FrameLayout) v;
                                    binding = new FragmentInicioBinding(root, card1, card2, card3, card4, card5, scroll, sublogo);
                                    // The listener keeps this scroll view, so a tap on sublogo
                                    // calls fullScroll(FOCUS_UP) on it.
                                    sublogo.setOnClickListener( new ScrollTopClickListener(scroll) );

                                    // Targets per card: card1 g77China, card2 presidencia, card3
                                    // bravelia, card4 boletin, card5 redes; none of these
                                    // listeners holds state.
                                    binding.card1.setOnClickListener(new InfoClickListener());

                                    PresidenciaClickListener presidenciaListener =
                                            new PresidenciaClickListener();
                                    binding.card2.setOnClickListener(presidenciaListener);

                                    binding.card3.setOnClickListener(new BraveliaClickListener());

                                    BoletinClickListener boletinListener = new BoletinClickListener();
                                    binding.card4.setOnClickListener(boletinListener);

                                    binding.card5.setOnClickListener(new RedesClickListener());
                                    return root;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName gives the package:id/name form
        // of missingId.
        String message = "Missing required view with ID: ".concat(v.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }
}
