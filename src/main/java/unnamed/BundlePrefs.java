package unnamed;

import android.content.Context;

import com.valdevia.android.localstorage.api.interfaces.ILocalStorage;
import com.valdevia.android.localstorage.api.interfaces.ILocalStorageService;

/**
 * The page bundle state of the app (as MultiCacheStore keeps it per login CP): installed bundles,
 * their names, the saved update config and groups, and the engine version they were made for.
 */
public class BundlePrefs {
    public static final String STORAGE = "Aui_bundle_Cache";

    public static ILocalStorage getStorage(Context context) {
        return ((ILocalStorageService) ServiceLookup.getDefaultImpl(ILocalStorageService.class)).get(STORAGE);
    }

    public static String getBundleInfo(Context context) {
        return getStorage(context).getString("ajx_bundle_info", "");
    }

    public static void setBundleInfo(Context context, String info) {
        getStorage(context).putString("ajx_bundle_info", info);
    }

    public static String getBundleNames(Context context) {
        return getStorage(context).getString("ajx_bundle_names", "");
    }

    public static void setBundleNames(Context context, String names) {
        getStorage(context).putString("ajx_bundle_names", names);
    }

    public static void setOneAppBundleInfo(Context context, String info) {
        getStorage(context).putString("ajx_one_app_bundle_info", info);
    }

    public static void setOneAppBundleNames(Context context, String names) {
        getStorage(context).putString("ajx_one_app_bundle_names", names);
    }

    public static String getSavedConfig(Context context) {
        return getStorage(context).getString("ajx_saved_config", "");
    }

    public static void setSavedConfig(Context context, String config) {
        getStorage(context).putString("ajx_saved_config", config);
    }

    public static String getSavedGroups(Context context) {
        return getStorage(context).getString("ajx_saved_groups", "");
    }

    public static void setSavedGroups(Context context, String groups) {
        getStorage(context).putString("ajx_saved_groups", groups);
    }

    /** The publish id of the last bundle update answer; empty before any. */
    public static String getCachedPublishId(Context context) {
        return getStorage(context).getString("ajx_publish_id", "");
    }

    /** The page path the bundles give for a url; null when none was stored. */
    public static String getJsPagePath(Context context, String url) {
        return getStorage(context).getString("ajx_js_page_path_" + url, null);
    }

    /** The engine version name the bundles were installed for. */
    public static String getEngineVersion(Context context) {
        return getStorage(context).getString("ajx_engine_version", "");
    }

    public static void setEngineVersion(Context context, String version) {
        getStorage(context).putString("ajx_engine_version", version);
    }

    public static void setEngineVersionName(Context context, String versionName) {
        setEngineVersion(context, versionName);
    }

    public static int getEngineVersionCode(Context context) {
        return getStorage(context).getInt("ajx_engine_version_code", 0);
    }

    public static void setEngineVersionCode(Context context, int versionCode) {
        getStorage(context).putInt("ajx_engine_version_code", versionCode);
    }

    /** The stored version code as text (older installs stored it as a dotted version name). */
    public static String getEngineVersionRaw(Context context) {
        try {
            return String.valueOf(getEngineVersionCode(context));
        } catch (ClassCastException e) {
            return getStorage(context).getString("ajx_engine_version_code", "0");
        }
    }

    public static int getVersionCode(Context context) {
        return getEngineVersionCode(context);
    }

    public static String getCurrentEngineVersion() {
        return AppInfo.getVersionName();
    }

    public static int getCurrentEngineVersionCode() {
        return AppInfo.getVersionCode();
    }
}
