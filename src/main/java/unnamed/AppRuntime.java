package unnamed;

/**
 * The app's process-wide runtime objects, made once on first use.
 */
public class AppRuntime {
    private static final AppRuntime INSTANCE = new AppRuntime();

    public static AppRuntime getInstance() {
        return INSTANCE;
    }

    /** The shared-preferences storage every config read goes through. */
    public SharedPreferencesStorageHelper getStorageHelper() {
        return SharedPreferencesStorageHelper.getInstance();
    }
}
