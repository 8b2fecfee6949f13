/*
 * Works out the version string used for patch updates and reads app values from local storage.
 * getPatchVersion checks a dedicated preferences file first. While an install is flagged, or when
 * nothing else is stored, it falls back to a key built from the version name. That name comes from
 * config or, failing that, from package info read once into a lazily created holder.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.valdevia.android.localstorage.api.interfaces.ILocalStorageService;
import com.valdevia.android.localstorage.api.namespace.SharePreferenceName;

public class TinkerUpdateUtils {
    public static char[] PATCH_SUFFIX_CHARS = {'p', 'a', 't', 'c', 'h'};

    /**
     * Treats the app as freshly installed when its first-install and last-update times match. Any
     * failure in the package lookup yields false.
     */
    public static boolean isFirstInstall(Context context) {
        boolean firstInstall = false;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (packageInfo.firstInstallTime == packageInfo.lastUpdateTime) {
                firstInstall = true;
            }
        } catch (Exception e) {
        }
        return firstInstall;
    }

    public static class AppVersionInfo {
        public String versionName = "";

        /**
         * The nested holder class delays building the single AppVersionInfo until getInstance is
         * first called.
         */
        public static class InstanceHolder {
            public static final AppVersionInfo INSTANCE = new AppVersionInfo();

            public static AppVersionInfo getInstance() {
                return INSTANCE;
            }
        }

        public static AppVersionInfo getInstance() {
            return InstanceHolder.getInstance();
        }

        /**
         * If the package cannot be found, the exception is logged and versionName stays as the
         * empty string.
         */
        public AppVersionInfo() {
            PackageManager pm = ((AppContextProvider) ServiceManager.getDefaultImpl(AppContextProvider.class)).getAppContext().getApplication().getPackageManager();
            PackageInfo packageInfo = null;
            try {
                packageInfo = pm.getPackageInfo(((AppContextProvider) ServiceManager.getDefaultImpl(AppContextProvider.class)).getAppContext().getApplication().getPackageName(), 0);
                if (packageInfo != null) {
                    int versionCode = packageInfo.versionCode;
                    versionName = packageInfo.versionName;
                }
            } catch (PackageManager.NameNotFoundException e) {
                Logger7.logException(e);
            }

        }
    }

    public static String buildPatchVersionKey(AppConfig appConfig) {
        String vName = getVersionName(appConfig);
        // The suffix is always "patch_0", so a version name of 1.2.3 gives the key 1.2.3_patch_0.
        String suffix = new String(PATCH_SUFFIX_CHARS) + '_' + 0;
        return vName + '_' + suffix;
    }

    public static String getPatchVersion(AppConfig appConfig) {
        SharedPreferences spTinkerUpdate = ((ILocalStorageService) ServiceManager.getDefaultImpl(ILocalStorageService.class)).get(SharePreferenceName.NativeTinkerUpdate.toString());
        // The flag defaults to true, so a missing entry counts as installing and the built key is
        // returned.
        boolean spTinkerInstalling = spTinkerUpdate.getBoolean("SP_TINKER_UPDATE_INSTALLING", true);
        if (spTinkerInstalling) {
            return buildPatchVersionKey(appConfig);
        }
        // The literal "null" marks an absent temporary version, whether it was stored that way or
        // supplied as the default.
        String spTinkerTempVersion = spTinkerUpdate.getString("SP_TINKER_TEMP_VERSION", "null");
        if (!"null".contentEquals(spTinkerTempVersion)) {
            return spTinkerTempVersion;
        }
        String spCurrentClientVersion = spTinkerUpdate.getString("SP_TINKER_CURRENT_VERSION", buildPatchVersionKey(appConfig));
        return spCurrentClientVersion;
    }

    /**
     * A non-empty versionName from config takes precedence over the package's version name.
     */
    public static String getVersionName(AppConfig appConfig) {
        if (!TextUtils.isEmpty(appConfig.getConfig("versionName"))) {
            return appConfig.getConfig("versionName");
        }
        return AppVersionInfo.getInstance().versionName;
    }

    public static AppVersionRecord readSharedValue(String variable) {
        return readSharedPreferenceEntry(variable);
    }

    /**
     * A missing key reads as "", which is passed to AppVersionRecord.fromJson as is.
     */
    public static AppVersionRecord readSharedPreferenceEntry(String variable) {
        SharedPreferences sharedPreference = ((ILocalStorageService) ServiceManager.getDefaultImpl(ILocalStorageService.class)).get(SharePreferenceName.SharedPreferences.toString());
        String value = sharedPreference.getString(variable, "");
        return AppVersionRecord.fromJson(value);
    }
}
