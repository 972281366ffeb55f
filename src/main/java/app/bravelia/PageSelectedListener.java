package app.bravelia;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Overrides onPageSelected with an empty body, so registering it adds no behaviour of its own.
 */
public final class PageSelectedListener extends ViewPager2.OnPageChangeCallback {

    @Override
    public final void onPageSelected(int position) {
    }
}
