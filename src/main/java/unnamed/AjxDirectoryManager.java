/*
 * Chooses the asset directory that AJX bundles load from, keeps a mapping from bundle version to
 * directory, and starts the AJX runtime with the result. initAjx prepares Ajx3BundleDataManager,
 * picks a base directory through resolveAjxDirectory or the manager's stored value, and builds an
 * AjxFileInfo for AjxDelegate; reportPatchStatus runs last. The mapping is a JSON string in local
 * storage under BD_VERSION_TO_AJX_DIRECTORY, read and rewritten by resolveAjxDirectory and read by
 * lookupVersionDirectory. Two static flags record what the last resolution did to that mapping.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.autonavi.jni.ajx3.platform.ackor.AjxFileInfo;
import com.autonavi.minimap.ajx3.debug.AjxDebugConstant;
import com.autonavi.minimap.ajx3.sdk.AjxDelegate;
import com.autonavi.minimap.ajx3.sdk.IAjxDelegateListener;
import com.autonavi.minimap.ajx3.util.LogHelper;
import com.valdevia.android.alc.api.IAlcService;
import com.valdevia.android.localstorage.api.interfaces.ILocalStorage;
import com.valdevia.android.localstorage.api.interfaces.ILocalStorageService;
import com.valdevia.android.localstorage.api.namespace.SharePreferenceName;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AjxDirectoryManager {
    /**
     * True only after resolveAjxDirectory saves a new mapping entry; the empty-assets and
     * already-mapped paths reset it, and the multi-entry path leaves it unchanged.
     */
    public static boolean currentVersionSaved = false;
    /**
     * Set when empty assets force stored mapping entries to be wiped; nothing shown resets it.
     */
    public static boolean staleEntriesCleared = false;

    public static boolean isCurrentVersionSaved() {
        return currentVersionSaved;
    }

    public static String buildPatchMessage(String prefix, String patchNo, String loadedVersion, String diffDir, String baseName) {
        // E.g. prefix "file different: ", patchNo "13" and loadedVersion "12" give "file
        // different: 13 version: 12 md5: " followed by the bundle checksum from AjxFileUtils.
        return prefix + patchNo + " version: " + loadedVersion + " md5: " + AjxFileUtils.getBundleMd5(diffDir, baseName);
    }

    public static void reportPatchStatus(final String diffDir, final String configPath) {
        if (AppSessionManager.INSTANCE.isSessionInvalidWithoutSaas()) {
            // The comparison runs only when the session check is true, and it is handed to
            // TaskExecutor rather than run inline.
            TaskExecutor.getInstance().execute(new Runnable() {
                public void run() {
                    Map<String, String> baseFiles = AjxFileUtils.parseBaseFiles(configPath);
                    String msg = "";
                    if (!baseFiles.isEmpty()) {
                        Iterator<String> it = baseFiles.keySet().iterator();
                        while (it.hasNext()) {
                            String baseName = it.next();
                            String loadedVersion = AjxFileInfo.getLoadedDiffAjxFileVersion(baseName);
                            String patchNo = baseFiles.get(baseName);
                            // A patch number with no loaded diff means a load failure; msg is
                            // overwritten per entry, so only the last message is sent, and an
                            // empty msg is sent as well.
                            if (TextUtils.isEmpty(loadedVersion)) {
                                if (!TextUtils.isEmpty(patchNo)) {
                                    msg = AjxDirectoryManager.buildPatchMessage("patch load fail: ", patchNo, "", diffDir, baseName);
                                }
                            } else if (!TextUtils.isEmpty(patchNo) && !patchNo.contains(loadedVersion)) {
                                // A loaded version not contained in the patch number is a
                                // mismatch, e.g. patchNo "13" with loaded "12"; equal values
                                // produce no message.
                                msg = AjxDirectoryManager.buildPatchMessage("file different: ", patchNo, loadedVersion, diffDir, baseName);
                            }
                        }
                        ((IAlcService) ServiceLookup.getDefaultImpl(IAlcService.class)).addALCPerformance("oneAPP", "oneAPP", msg);
                    }
                }
            });
        }
    }

    public static String resolveAjxDirectory(Context context, @Nullable String bundleVersion) {
        String version;
        ILocalStorage localStorage = ((ILocalStorageService) ServiceLookup.getDefaultImpl(ILocalStorageService.class)).get(SharePreferenceName.NativeTinkerUpdate.toString());
        // JSON object mapping bundle versions to their directory under ajx_file_current
        String versionToAjxDirectoryStr = localStorage.getString("BD_VERSION_TO_AJX_DIRECTORY", "");
        // Filled only to tell whether any stored entry existed.
        List<String> diffDirs = new ArrayList<>();
        List<String> versionList = new ArrayList<>();
        if (!TextUtils.isEmpty(versionToAjxDirectoryStr)) {
            try {
                JSONObject jsonObject = new JSONObject(versionToAjxDirectoryStr);
                if (jsonObject.names() != null) {
                    for (int i = 0; i < jsonObject.names().length(); i++) {
                        String versionKey = jsonObject.names().getString(i);
                        String diffDirValue = jsonObject.getString(versionKey);
                        if (!TextUtils.isEmpty(diffDirValue)) {
                            diffDirs.add(diffDirValue);
                        }
                        if (!TextUtils.isEmpty(versionKey)) {
                            versionList.add(versionKey);
                        }
                    }
                }
            } catch (Exception e) {
                // A malformed mapping is only logged here; if it reaches the rewrite step, new
                // JSONObject throws there and ajx_file_base is returned.
                Logger7.logException(e);
            }
        }
        try {
            String[] fileNames = context.getAssets().list("ajx_file_current");
            // Zero entries mean the base directory; more than one returns it at once without
            // touching storage or flags.
            if (fileNames == null || fileNames.length == 0) {
                if (!diffDirs.isEmpty() || !versionList.isEmpty()) {
                    staleEntriesCleared = true;
                    localStorage.putString("BD_VERSION_TO_AJX_DIRECTORY", "");
                }
                version = "ajx_file_base";
                currentVersionSaved = false;
            } else if (fileNames.length != 1) {
                return "ajx_file_base";
            } else {
                if (TextUtils.isEmpty(bundleVersion)) {
                    // A missing version falls back to the app config's patch version, which
                    // becomes the mapping key.
                    bundleVersion = TinkerUpdateUtils2.getPatchVersion(((AppContextProvider) ServiceLookup.getDefaultImpl(AppContextProvider.class)).getAppContext().getConfig());
                }
                // E.g. stored {"1.2":"v5"}, asset "v6", version "1.2": already mapped, so this
                // returns ajx_file_current/v6, built from the asset entry rather than the stored
                // one.
                if (!TextUtils.isEmpty(lookupVersionDirectory(versionToAjxDirectoryStr, bundleVersion))) {
                    version = "ajx_file_current/" + fileNames[0];
                    currentVersionSaved = false;
                } else {
                    // With version "1.3" instead, the mapping gains "1.3":"v6" and earlier keys
                    // are kept.
                    currentVersionSaved = true;
                    JSONObject jsonObject2 = new JSONObject();
                    if (!TextUtils.isEmpty(versionToAjxDirectoryStr)) {
                        jsonObject2 = new JSONObject(versionToAjxDirectoryStr);
                    }
                    jsonObject2.put(bundleVersion, fileNames[0]);
                    String versionToAjxDirectoryStr2 = jsonObject2.toString();
                    localStorage.putString("BD_VERSION_TO_AJX_DIRECTORY", versionToAjxDirectoryStr2);
                    version = "ajx_file_current/" + fileNames[0];
                }
            }
            return version;
        } catch (Exception e2) {
            Logger7.logException(e2);
            return "ajx_file_base";
        }
    }

    public static String lookupVersionDirectory(String versionToAjxDirectoryStr, String bundleVersion) {
        if (TextUtils.isEmpty(versionToAjxDirectoryStr)) {
            return null;
        }
        try {
            // optString returns an empty string for a missing key, so absent and empty entries
            // both give null; e.g. {"1.2":"v5"} with "1.2" gives ajx_file_current/v5.
            String diffDir = new JSONObject(versionToAjxDirectoryStr).optString(bundleVersion);
            if (TextUtils.isEmpty(diffDir)) {
                return null;
            }
            return "ajx_file_current/" + diffDir;
        } catch (JSONException e) {
            Logger7.logException(e);
            return null;
        }
    }

    public static void initAjx(Context context, IAjxDelegateListener listener) {
        // Initialised first because its base directory, bundle path and diff directory are read
        // below.
        Ajx3BundleDataManager.getInstance().init(context);
        Context appContext = context.getApplicationContext();
        boolean isDebuggerEnabled2 = AjxFileUtils.isDebuggerEnabled();
        AjxFileInfo.isDebug = isDebuggerEnabled2;
        String baseDir;
        // When the session check is false, or getLoginCpState(4, context) is not 1, the directory
        // comes from resolveAjxDirectory; otherwise the manager's own base directory is kept.
        if (!AppSessionManager.INSTANCE.isSessionInvalidWithoutSaas()) {
            baseDir = resolveAjxDirectory(appContext, null);
        } else if (MultiCacheStore.getLoginCpState(4, context) == 1) {
            baseDir = Ajx3BundleDataManager.getInstance().getBaseDir();
        } else {
            baseDir = resolveAjxDirectory(appContext, null);
        }
        // Only a path under ajx_file_current replaces the manager's base directory.
        if (baseDir.contains("ajx_file_current")) {
            Ajx3BundleDataManager.getInstance().setBaseDir(baseDir);
        }
        AjxDebugConstant.UIAUTOMATOR_ALLOWED = AjxDebugSettings.isUiAutomatorAllowed();
        if (isDebuggerEnabled2) {
            LogHelper.init(true, appContext);
        }
        String loadBundlePath = Ajx3BundleDataManager.getInstance().getLoadBundlePath();
        String diffDir = Ajx3BundleDataManager.getInstance().getDiffDirAbs();
        if (CloudConfigUtils.INSTANCE.isNativeDependPatchCheckEnabled()) {
            AjxFileUtils.saveUpdateInfo(diffDir, loadBundlePath);
        }
        // reportPatchStatus runs after AjxDelegate init and reads loaded diff versions through
        // AjxFileInfo.
        AjxFileInfo info = new AjxFileInfo(baseDir, diffDir, loadBundlePath);
        AjxDelegate.getInstance().init(context, info, listener);
        reportPatchStatus(diffDir, loadBundlePath);
    }

    public static void refreshAjxDirectory(Context context) {
        // Resolution may rewrite the stored mapping and the flags as a side effect.
        String ajxDirectory = resolveAjxDirectory(context, null);
        if (ajxDirectory.contains("ajx_file_current")) {
            Ajx3BundleDataManager.getInstance().setBaseDir(ajxDirectory);
        }
    }

    public static boolean isStaleEntriesCleared() {
        return staleEntriesCleared;
    }
}
