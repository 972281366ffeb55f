package app.util;

/**
 * Something that tells whether it can be used from the calling thread.
 */
public abstract class Availability {
    public abstract boolean isAvailable();
}
