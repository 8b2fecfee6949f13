package unnamed;

/**
 * The values the native side leaves for the pages (e.g. "ajxUpdate", the patch files still to
 * fetch), kept in the app's shared-preferences store that the pages read.
 */
public final class AjxStorage {
    private AjxStorage() {
    }

    public static void put(String key, String value) {
        SharedPreferencesStorageHelper.getInstance().localStorage.putString(key, value);
    }
}
