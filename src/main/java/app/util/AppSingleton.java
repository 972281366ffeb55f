package app.util;

public final class AppSingleton extends Availability {
    /**
     * volatile makes a fully constructed instance visible to threads that take the unlocked fast
     * path.
     */
    public static volatile AppSingleton instance;
    public final AppHelper helper;

    public AppSingleton() {
        this.helper = new AppHelper();
    }

    public static AppSingleton getInstance() {
        // Fast path: once the instance is set, no lock is taken.
        if (AppSingleton.instance != null) {
            return AppSingleton.instance;
        }

        synchronized (AppSingleton.class) {
            //Double check. Another thread might have created this
            //in between the beginning of this method and now.
            if (AppSingleton.instance == null) {
                AppSingleton.instance = new AppSingleton();
            }
        }
        return AppSingleton.instance;
    }

    /**
     * Delegates to the helper created in the constructor.
     */
    public final boolean isAvailable() {
        return helper.isAvailable();
    }
}
