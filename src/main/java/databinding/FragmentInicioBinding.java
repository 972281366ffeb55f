/*
 * Holds the fragment_inicio views that the inicio fragment works with: the root, the five home
 * cards, the scroll view and the sub-logo. The constructor stores each argument without checking
 * it.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.cardview.widget.CardView;

/**
 * Views of fragment_inicio, found by the inicio fragment.
 */
public final class FragmentInicioBinding {
    public final FrameLayout root;
    public final CardView card1;
    public final CardView card2;
    public final CardView card3;
    public final CardView card4;
    public final CardView card5;
    /**
     * InicioG77Test expects a click on sublogo to scroll this view back to the top.
     */
    public final ScrollView idScroll;
    public final ImageView sublogo;

    public FragmentInicioBinding(FrameLayout root, CardView card1, CardView card2, CardView card3,
            CardView card4, CardView card5, ScrollView idScroll, ImageView sublogo) {
        this.root = root;
        this.card1 = card1;
        this.card2 = card2;
        this.card3 = card3;
        this.card4 = card4;
        this.card5 = card5;
        this.idScroll = idScroll;
        this.sublogo = sublogo;
    }
}
