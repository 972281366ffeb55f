// Stand-in for a shrunk helper class: the top-level destination test of
// androidx.navigation.ui.AppBarConfiguration, Material's MaterialRadioButton styleable and the
// view holder of GalleryFragment's layout.
package androidx.activity;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.Set;

import navigation.Destination;

public final class j_2 {
    /**
     * Material's MaterialRadioButton styleable, index 0 buttonTint, 1 useMaterialThemeColors, the
     * order its aapt2 build gives. Listed by hand: aapt v1 numbers useMaterialThemeColors (public
     * in Material) first, so its generated R.styleable.MaterialRadioButton has the two swapped.
     */
    public static final int[] k0 = {
            com.google.android.material.R.attr.buttonTint,
            com.google.android.material.R.attr.useMaterialThemeColors
    };

    public final ConstraintLayout root;
    public final TextView textGallery;

    public j_2(ConstraintLayout root, TextView textGallery, int unused) {
        this.root = root;
        this.textGallery = textGallery;
    }

    /** True when the destination or one of its parents has an id in the set. */
    public static boolean p(Destination destination, Set<Integer> destinationIds) {
        for (Destination d = destination; d != null; d = d.parent) {
            if (destinationIds.contains(d.id)) {
                return true;
            }
        }
        return false;
    }
}
