package app.util;

import android.os.Looper;

public final class AppHelper extends Availability {
    /**
     * True only when called on the main thread.
     */
    @Override
    public final boolean isAvailable() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
