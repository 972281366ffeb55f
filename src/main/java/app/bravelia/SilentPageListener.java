package app.bravelia;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Overrides onPageSelected with an empty body, adding no behavior there.
 */
public final class SilentPageListener extends ViewPager2.OnPageChangeCallback {
    @Override
    public final void onPageSelected(int position) {
    }
}
