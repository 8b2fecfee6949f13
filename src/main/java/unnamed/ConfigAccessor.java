/*
 * Returns the storage helper held by the AppRuntime singleton, fetched again on each call.
 */
package unnamed;

public class ConfigAccessor {
    public static SharedPreferencesStorageHelper getConfig() {
        return AppRuntime.getInstance().getStorageHelper();
    }
}
