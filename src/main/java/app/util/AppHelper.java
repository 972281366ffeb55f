package app.util;

import android.os.Looper;

import androidx.activity.result.c;

public final class AppHelper extends c {
    /**
     * True only when called on the main thread.
     */
    @Override
    public final boolean isAvailable() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
