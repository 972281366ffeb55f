// Stand-in for appcompat's internal delegate bookkeeping: hands on to
// androidx.appcompat.app.AppCompatDelegate.setDefaultNightMode.
package delegate;

import androidx.appcompat.app.AppCompatDelegate;

import collections.CompactSet;

import java.lang.ref.WeakReference;

public final class ThemeDelegate {
    public static int nightMode = AppCompatDelegate.MODE_NIGHT_UNSPECIFIED;
    public static final Object LOCK = new Object();
    public static final CompactSet<WeakReference<ThemeDelegate>> activeDelegates = new CompactSet<>();

    // Held strongly and registered once, so the loop over activeDelegates always reaches one.
    private static final ThemeDelegate APPLICATION_DELEGATE = new ThemeDelegate();

    static {
        activeDelegates.add(new WeakReference<>(APPLICATION_DELEGATE));
    }

    public void applyNightMode() {
        AppCompatDelegate.setDefaultNightMode(nightMode);
    }
}
