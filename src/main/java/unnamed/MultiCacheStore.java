/*
 * Static accessors that read and write string, int and boolean entries in one named local storage.
 * The storage is looked up again on every call through getStorage. Getters return a default when a
 * key is absent: "" for strings, 0 for ints, false for the engine switch and "0" for the base
 * bundle version. initDefaults writes values equal to those defaults for the login state, bundle
 * info, bundle names and first-login flag, so a later read returns the same as a never-written
 * key.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import com.valdevia.android.localstorage.api.interfaces.ILocalStorage;
import com.valdevia.android.localstorage.api.interfaces.ILocalStorageService;

public class MultiCacheStore {
    /**
     * Needs AppSessionManager to already hold an application context, because the context is read
     * from it before any write.
     */
    public static void initDefaults() {
        Application context = AppSessionManager.INSTANCE.getAppContext2().getApplication();
        setLoginCpState(3, context, 0);
        setBundleInfo(context, "");
        setBundleNames(context, "");
        setFirstLoginFlag(1, context, 0);
    }

    public static void setLoginCpState(int loginCustomTabBarId, Context context, int value) {
        ILocalStorage multiCacheSp = getStorage(context);
        multiCacheSp.putInt("ajx_multi_login_cp_state", value);
    }

    public static int getLoginCpState(int loginCustomTabBarId, Context context) {
        return getStorage(context).getInt("ajx_multi_login_cp_state", 0);
    }

    public static void setBundleInfo(Context context, String info) {
        getStorage(context).putString("ajx_multi_bundle_info", info);
    }

    public static String getBundleInfo(Context context) {
        return getStorage(context).getString("ajx_multi_bundle_info", "");
    }

    public static void setBundleNames(Context context, String names) {
        getStorage(context).putString("ajx_multi_bundle_names", names);
    }

    public static String getBundleNames(Context context) {
        return getStorage(context).getString("ajx_multi_bundle_names", "");
    }

    /**
     * The key is the prefix joined directly to id with no separator, so each id gets its own
     * entry. For example, id "7" is stored under "ajx_base_bundle_breakInfo7".
     */
    public static void setBundleBreakInfo(Context context, String id, String info) {
        getStorage(context).putString("ajx_base_bundle_breakInfo" + id, info);
    }

    public static String getBundleBreakInfo(Context context, String id) {
        return getStorage(context).getString("ajx_base_bundle_breakInfo" + id, "");
    }

    public static void setFirstLoginFlag(int loginCustomTabBarId, Context context, int value) {
        getStorage(context).putInt("ajx_first_login_flag", value);
    }

    public static int getFirstLoginFlag(int loginCustomTabBarId, Context context) {
        return getStorage(context).getInt("ajx_first_login_flag", 0);
    }

    public static void setShellBundleInfo(Context context, String info) {
        getStorage(context).putString("ajx_shell_bundle_info", info);
    }

    public static String getShellBundleInfo(Context context) {
        return getStorage(context).getString("ajx_shell_bundle_info", "");
    }

    /**
     * The key suffix comes from AppSessionManager.getYyEid() at write time, while the getter takes
     * its suffix from the caller. A read finds this value only when it passes the same suffix.
     */
    public static void setBaseBundleVersion(Context context, String version) {
        getStorage(context)
                .putString("ajx_base_bundle_version" + AppSessionManager.INSTANCE.getYyEid(), version);
    }

    public static String getBaseBundleVersion(Context context, String baseVersion) {
        return getStorage(context).getString("ajx_base_bundle_version" + baseVersion, "0");
    }

    /**
     * Stored separately from the response below, so the two are written and read independently.
     */
    public static void setLastCheckUpdateTask(Context context, String value) {
        getStorage(context).putString("last_check_update_task_multi", value);
    }

    public static String getLastCheckUpdateTask(Context context) {
        return getStorage(context).getString("last_check_update_task_multi", "");
    }

    public static void setLastCheckUpdateResponse(Context context, String value) {
        getStorage(context).putString("last_check_update_response_multi", value);
    }

    public static String getLastCheckUpdateResponse(Context context) {
        return getStorage(context).getString("last_check_update_response_multi", "");
    }


    /**
     * Resolves the default ILocalStorageService implementation and opens the storage named
     * "Aui_multi_Cache_cp". Every accessor in this class goes through here, so all keys share that
     * one storage.
     */
    public static ILocalStorage getStorage(Context context) {
        return ((ILocalStorageService) ServiceLookup.getDefaultImpl(ILocalStorageService.class))
                .get("Aui_multi_Cache_cp");
    }

    /**
     * The update engine version and the engine version use separate keys, so setting one leaves
     * the other unchanged.
     */
    public static String getUpdateEngineVersion(Context context) {
        return getStorage(context).getString("ajx_multi_update_engine_version", "");
    }

    public static void setUpdateEngineVersion(Context context, String version) {
        getStorage(context).putString("ajx_multi_update_engine_version", version);
    }

    public static String getEngineVersion(Context context) {
        return getStorage(context).getString("ajx_multi_engine_version", "");
    }

    public static void setEngineVersion(Context context, String version) {
        getStorage(context).putString("ajx_multi_engine_version", version);
    }

    /** Bundle names of a downloaded update that is not applied yet. */
    public static String getUpdateBundleNames(Context context) {
        return getStorage(context).getString("ajx_multi_update_bundle_names", "");
    }

    public static void setUpdateBundleNames(Context context, String names) {
        getStorage(context).putString("ajx_multi_update_bundle_names", names);
    }

    /** Bundle info of a downloaded update that is not applied yet. */
    public static String getUpdateBundleInfo(Context context) {
        return getStorage(context).getString("ajx_multi_update_bundle_info", "");
    }

    public static void setUpdateBundleInfo(Context context, String info) {
        getStorage(context).putString("ajx_multi_update_bundle_info", info);
    }

    /**
     * Unlike the string and int entries, this boolean reads as false until it is first written.
     */
    public static void setAjxEngineSwitch(Context context, boolean value) {
        getStorage(context).putBoolean("AJX_ENGINE_SWITCH_STATE", value);
    }

    public static boolean isAjxEngineSwitchOn(Context context) {
        return getStorage(context).getBoolean("AJX_ENGINE_SWITCH_STATE", false);
    }
}
