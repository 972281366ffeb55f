// Stand-in for androidx.core.content.ContextCompat's internal lock.
package compat;

public final class ContextHelper {
    public static final Object LOCK = new Object();
}
