// Stand-in for core's activity helper: hands on to androidx.core.app.ActivityCompat.
package support;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

public final class ActivityHelper {
    public static int MARKER;

    public static final class Api23 {
        public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
            ActivityCompat.requestPermissions(activity, permissions, requestCode);
        }
    }
}
