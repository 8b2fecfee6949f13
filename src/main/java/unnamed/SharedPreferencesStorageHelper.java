/*
 * A singleton wrapper around the ILocalStorage named by SharePreferenceName.SharedPreferences,
 * where every accessor passes straight through to that storage and its defaults.
 */
package unnamed;

import com.valdevia.android.localstorage.api.interfaces.ILocalStorage;
import com.valdevia.android.localstorage.api.interfaces.ILocalStorageService;
import com.valdevia.android.localstorage.api.namespace.SharePreferenceName;

public class SharedPreferencesStorageHelper {

    /**
     * The holder idiom creates INSTANCE once, on first access, and the JVM's class initialization
     * provides the synchronization.
     */
    public static class InstanceHolder {
        public static final SharedPreferencesStorageHelper INSTANCE = new SharedPreferencesStorageHelper();

        public static SharedPreferencesStorageHelper get() {
            return INSTANCE;
        }
    }

    public final ILocalStorage localStorage;

    /**
     * The storage is resolved once, on the first getInstance call. If ServiceProvider returns null
     * here, the resulting NullPointerException surfaces as an initializer error of the holder
     * class, and every later getInstance call fails as well.
     */
    public SharedPreferencesStorageHelper() {

        ILocalStorageService localStorageService = (ILocalStorageService) ServiceProvider.getDefaultImpl(ILocalStorageService.class);
        localStorage = localStorageService.get(SharePreferenceName.SharedPreferences.toString());
    }

    public static SharedPreferencesStorageHelper getInstance() {
        return InstanceHolder.get();
    }

    public void remove(String key) {
        localStorage.remove(key);
    }

    public long getLong(String key, long valueDefault) {
        return localStorage.getLong(key, valueDefault);
    }

    public boolean getBoolean(String key, boolean valueDefault) {
        return localStorage.getBoolean(key, valueDefault);
    }

    public String getString(String key, String valueDefault) {
        return localStorage.getString(key, valueDefault);
    }

    public void putString(String key, String value) {
        localStorage.putString(key, value);
    }

}
