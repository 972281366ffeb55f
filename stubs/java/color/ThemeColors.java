// Stand-in for Material's color helper: hands on to
// com.google.android.material.color.MaterialColors.
package color;

import android.view.View;

import com.google.android.material.color.MaterialColors;

public final class ThemeColors {
    public static int getColor(View view, int colorAttribute) {
        return MaterialColors.getColor(view, colorAttribute);
    }

    /** The overlay color at the given alpha over the background color. */
    public static int layer(float overlayAlpha, int backgroundColor, int overlayColor) {
        return MaterialColors.layer(backgroundColor, overlayColor, overlayAlpha);
    }
}
