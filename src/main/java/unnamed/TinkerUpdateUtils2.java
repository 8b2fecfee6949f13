/*
 * Works out the patch version string from a dedicated local-storage namespace, falling back to the
 * app's version name with a fixed suffix. The version name comes from config when it is set,
 * otherwise from the installed package, read once into a lazily created singleton.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.valdevia.android.localstorage.api.interfaces.ILocalStorage;
import com.valdevia.android.localstorage.api.interfaces.ILocalStorageService;
import com.valdevia.android.localstorage.api.namespace.SharePreferenceName;

public class TinkerUpdateUtils2 {
    /**
     * Forms the middle part of the default version: for versionName "1.2.3", defaultPatchVersion
     * returns "1.2.3_patch_0".
     */
    public static char[] patchSuffix = new char[]{'p', 'a', 't', 'c', 'h'};
    public static ILocalStorage storage;

    public static String defaultPatchVersion(AppConfig config) {
        return getAppVersionName(config) + "_" + new String(patchSuffix) + "_0";
    }

    /**
     * While the installing flag is true, or absent since it defaults to true, the default version
     * is returned. Otherwise a temporary version wins unless it reads the literal "null", which is
     * also its missing-value default. Last comes the current version, which itself defaults to the
     * computed one.
     */
    public static String getPatchVersion(AppConfig config) {
        if (getStorage().getBoolean("SP_TINKER_UPDATE_INSTALLING", true)) {
            return defaultPatchVersion(config);
        } else {
            String version = getStorage().getString("SP_TINKER_TEMP_VERSION", "null");
            if (!"null".contentEquals(version)) {
                return version;
            } else {
                version = defaultPatchVersion(config);
                return getStorage().getString("SP_TINKER_CURRENT_VERSION", version);
            }
        }
    }

    public static String getAppVersionName(AppConfig config) {
        // A null or empty config entry falls back to the package's version name.
        return !TextUtils.isEmpty(config.getConfig("versionName")) ? config.getConfig("versionName") : AppInfo.getInstance().versionName;
    }

    /**
     * Resolved from the service lookup on first use and cached in the static field.
     */
    public static ILocalStorage getStorage() {
        if (storage == null) {
            storage = ((ILocalStorageService)ServiceLookup.getDefaultImpl(ILocalStorageService.class)).get(SharePreferenceName.NativeTinkerUpdate.toString());
        }

        return storage;
    }

    public static class AppInfo {
        public String versionName = "";

        public static AppInfo getInstance() {
            return TinkerUpdateUtils2.AppInfo.InstanceHolder.getInstance();
        }

        /**
         * If the package lookup fails, the exception is logged and versionName stays empty.
         */
        public AppInfo() {
            PackageManager packageManager = ((AppContextProvider)ServiceLookup.getDefaultImpl(AppContextProvider.class)).getAppContext().getContext().getPackageManager();

            try {
                PackageInfo packageInfo = packageManager.getPackageInfo(((AppContextProvider)ServiceLookup.getDefaultImpl(AppContextProvider.class)).getAppContext().getContext().getPackageName(), 0);
                if (packageInfo != null) {
                    int versionCode = packageInfo.versionCode;
                    this.versionName = packageInfo.versionName;
                }
            } catch (PackageManager.NameNotFoundException e) {
                Logger7.logException(e);
            }

        }

        public static class InstanceHolder {
            /**
             * Created once, on first access to the holder class, under the JVM's
             * class-initialization rules.
             */
            public static final TinkerUpdateUtils2.AppInfo INSTANCE = new TinkerUpdateUtils2.AppInfo();

            public static TinkerUpdateUtils2.AppInfo getInstance() {
                return INSTANCE;
            }
        }
    }
}
