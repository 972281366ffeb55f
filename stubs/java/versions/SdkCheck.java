// Stand-in for androidx.core.os.BuildCompat: reads android.os.Build.VERSION.
package versions;

import android.os.Build;

public final class SdkCheck {
    /** True on Android 13 (API 33, Tiramisu) and later. */
    public static boolean isAtLeastT() {
        return Build.VERSION.SDK_INT >= 33;
    }
}
