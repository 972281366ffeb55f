package androidx.activity.result;

/**
 * Something that tells whether it can be used from the calling thread.
 */
public abstract class c {
    public abstract boolean isAvailable();
}
