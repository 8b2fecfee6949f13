package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Tells whether the app was installed anew or upgraded since its last start: then the downloaded
 * page patches belong to the old built-in bundles and are dropped back to the base.
 */
public final class AjxVersionChecker {
    private static final String PREFS = "ajx_version_checker";
    private static final String KEY_VERSION = "app_version";

    private static volatile boolean versionChanged;

    private AjxVersionChecker() {
    }

    /** Compares the app's version with the one of the last start and records the current one. */
    public static void initDefaults(Context context) {
        String current = currentVersion(context);
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String last = prefs.getString(KEY_VERSION, null);
        versionChanged = !current.equals(last);
        if (versionChanged) {
            prefs.edit().putString(KEY_VERSION, current).apply();
        }
    }

    /** True after an install or upgrade, until the next start. */
    public static boolean shouldResetDiff() {
        return versionChanged;
    }

    /** The same for a base directory set from outside: its patches were made for the old app too. */
    public static boolean shouldResetDiffForBaseDir() {
        return versionChanged;
    }

    private static String currentVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName + "/" + info.getLongVersionCode() + "/" + info.lastUpdateTime;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
