package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import com.valdevia.android.localstorage.api.interfaces.ILocalStorageService;

/**
 * Class that handles detection and storage of screen density using shared preferences.
 * It provides methods to load and get the stored screen density.
 * <p>
 * The class also includes a method to validate the stored screen density with a fingerprint and update if necessary.
 */
public class ScreenDensityStore {
    /**
     * Changing either key or the fingerprint suffix drops all stored densities on upgrade.
     */
    private static final String fingerprintKey = "sharped_screen_fp";
    public static final String deviceFingerprint = Build.BRAND + ":" + Build.MODEL+"_2";
    private static final String densityKey = "sharped_screen_dpt";
    /**
     * Volatile for the double-checked locking in getDensity.
     */
    public static volatile RenderType cachedDensity = null;

    /**
     * Loads the screen density from shared preferences if available, otherwise detects it using the DensityDetector class
     *
     * @param context the Context object
     * @return the detected screen density as a RenderType object
     */
    public static RenderType loadDensity(Context context) {
        // Runs first so a density stored on another device model is cleared before it is read.
        validateFingerprint(context);
        SharedPreferences prefs = getPrefs(context);
        if (prefs.contains(densityKey)) {
            int densityValue = prefs.getInt(densityKey, 0);
            RenderType screenDensityType = RenderType.fromValue(densityValue);
            // Unknown stored values fall back to NORMAL.
            cachedDensity = (screenDensityType == null) ? RenderType.NORMAL : screenDensityType;
        } else {
            try {
                cachedDensity = DensityDetector.detectDensity(context);
                prefs.edit().putInt(densityKey, cachedDensity.getValue()).apply();
            } catch (IllegalStateException ignored) {
                cachedDensity = RenderType.NORMAL;
            }
        }
        return cachedDensity;
    }

    /**
     * Returns the cached screen density. If it is not cached yet, it is loaded from shared
     * preferences or detected using the DensityDetector class.
     *
     * @param context the application context.
     * @return the screen density.
     */
    public static RenderType getDensity(Context context) {
        // Double-checked so detection runs once across threads.
        if (cachedDensity == null) {
            synchronized (ScreenDensityStore.class) {
                if (cachedDensity == null) {
                    cachedDensity = loadDensity(context);
                }
            }
        }
        return cachedDensity;
    }

    /**
     * Checks if the stored fingerprint matches the current device.
     * If it doesn't, the stored fingerprint is replaced and the stored and cached density are cleared.
     *
     * @param context The context used to access shared preferences.
     */
    public static void validateFingerprint(Context context) {
        SharedPreferences prefs = getPrefs(context);

        String currentFingerprint = deviceFingerprint;
        String storedFingerprint = prefs.getString(fingerprintKey, null);

        if (TextUtils.equals(storedFingerprint, currentFingerprint)) {
            return;
        }

        SharedPreferences.Editor edit = prefs.edit();
        // Removes density with the fingerprint so stale values never pass the check.
        edit.remove(fingerprintKey);
        edit.remove(densityKey);
        edit.putString(fingerprintKey, currentFingerprint);
        edit.apply();
        // Clears the memory cache too; the next load re-detects.
        ScreenDensityStore.cachedDensity = null;
    }

    /**
     * Gets the preferences named after the app's package from the local storage service.
     *
     * @param context the context used to retrieve the preferences
     * @return an instance of the {@link SharedPreferences} preferences
     */
    public static SharedPreferences getPrefs(Context context) {
        ILocalStorageService localStorage =
                (ILocalStorageService) ServiceLookup.getDefaultImpl(ILocalStorageService.class);
        return localStorage.get(context.getPackageName());
    }
}
