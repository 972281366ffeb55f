/*
 * Radio button that can take its circle tint from theme colors. The constructor wraps the context
 * in a theme overlay, reads buttonTint and useMaterialThemeColors, and applies an explicit tint at
 * once. The theme tint is applied only at attach, and only if no tint is set by then. It is built
 * on first use and cached in tintList.
 */
package app.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.widget.CompoundButtonCompat;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.internal.ThemeEnforcement;
import com.google.android.material.resources.MaterialResources;
import com.google.android.material.theme.overlay.MaterialThemeOverlay;

import cu.uic.of_g77ch.R;

/** A radio button that is styled using the theme's color scheme. */
public final class MaterialThemeRadioButton extends AppCompatRadioButton {

  /**
   * ColorStateList takes the first matching row, and each row lines up with the color at the same
   * position in getMaterialThemeColorsTintList. A negated attribute means that state must be
   * absent.
   */
  public static final int[][] CHECKED_STATES =
      new int[][] {
        new int[] {android.R.attr.state_enabled, android.R.attr.state_checked},
        new int[] {android.R.attr.state_enabled, -android.R.attr.state_checked},
        new int[] {-android.R.attr.state_enabled, android.R.attr.state_checked},
        new int[] {-android.R.attr.state_enabled, -android.R.attr.state_checked}
      };

  public boolean useMaterialThemeColors;

  public ColorStateList tintList;

  public MaterialThemeRadioButton(Context context, AttributeSet attrs) {
    super(
        MaterialThemeOverlay.wrap(
            context, attrs,
            R.attr.radioButtonStyle,
            R.style.Widget_MaterialComponents_CompoundButton_RadioButton
        ), attrs);

    // The parameter is replaced by the overlay-wrapped context, so the attributes below resolve
    // against the overlay theme.
    context = getContext();

    TypedArray a =
        ThemeEnforcement.obtainStyledAttributes(
            context,
            attrs,
            R.styleable.MaterialRadioButton,
            R.attr.radioButtonStyle,
            R.style.Widget_MaterialComponents_CompoundButton_RadioButton
        );

    // buttonTint is applied only when set, so an unset attribute leaves the existing button tint
    // untouched.
    if (a.hasValue(R.styleable.MaterialRadioButton_buttonTint)) {
      CompoundButtonCompat.setButtonTintList(this, MaterialResources.getColorStateList(context, a, R.styleable.MaterialRadioButton_buttonTint));
    }

    useMaterialThemeColors = a.getBoolean(R.styleable.MaterialRadioButton_useMaterialThemeColors, false);

    // Recycled once both attributes are read; the array must not be used after this.
    a.recycle();
  }

  @Override
  public final void onAttachedToWindow() {
    super.onAttachedToWindow();

    // A buttonTint from XML keeps the list non-null here, so it wins over the theme colors.
    if (useMaterialThemeColors && CompoundButtonCompat.getButtonTintList(this) == null) {
      setUseMaterialThemeColors(true);
    }
  }

  public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
    this.useMaterialThemeColors = useMaterialThemeColors;
    // Passing false sets the tint to null, which also clears any buttonTint that came from XML.
    CompoundButtonCompat.setButtonTintList(this, useMaterialThemeColors ? getMaterialThemeColorsTintList() : null);
  }

  private ColorStateList getMaterialThemeColorsTintList() {
    if (tintList == null) {
      int colorControlActivated = MaterialColors.getColor(this, R.attr.colorControlActivated);
      int colorOnSurface = MaterialColors.getColor(this, R.attr.colorOnSurface);
      int colorSurface = MaterialColors.getColor(this, R.attr.colorSurface);

      // Each entry layers a color over colorSurface at the given alpha, e.g. enabled unchecked is
      // colorOnSurface at 0.54; both disabled states share 0.38.
      int[] radioColorStateList =
          new int[] {
            MaterialColors.layer(colorSurface, colorControlActivated, 1f),
            MaterialColors.layer(colorSurface, colorOnSurface, 0.54f),
            MaterialColors.layer(colorSurface, colorOnSurface, 0.38f),
            MaterialColors.layer(colorSurface, colorOnSurface, 0.38f)
          };

      tintList = new ColorStateList(CHECKED_STATES, radioColorStateList);
    }

    return tintList;
  }
}
