package countries;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Fades pages as they move away from the centre: fully shown at 0, gone at one page off.
 */
public final class TabPageTransformer implements ViewPager2.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        page.setAlpha(Math.max(0f, 1f - Math.abs(position)));
    }
}
