/*
 * Keeps the app's table of AJX bundles and their applied patches, and runs the checks, loads and
 * rollbacks that change it. There are two parallel tables, each a name list plus a
 * name-to-BundleEntry map. The legacy pair is stored through BundlePrefs and the one-app pair
 * through MultiCacheStore, and AppSessionManager.isConfigSwitchOn selects the active pair on most
 * paths. Tables are seeded from a bundle_info.json (from assets, or under the tenant's bundle
 * directory when loading locally), restored from stored strings, merged when the engine version
 * changes, and updated by the patch-result callbacks. start hands the table to Ajx.changeBaseAjx,
 * whose onAjxChanged reaches handleSwitchResult. Update checks post a signed request to the
 * PATCH_UPDATE endpoint, and their outcome reaches the UI through UpdateCallback, StateListener
 * and a delayed message to the engine.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.autonavi.jni.ajx3.platform.ackor.AjxFileInfo;
import com.autonavi.jni.ajx3.platform.ackor.Parcel;
import com.autonavi.minimap.ajx3.Ajx;
import com.autonavi.minimap.ajx3.TarGzipUtil;
import com.autonavi.minimap.ajx3.core.JsFunctionCallback;
import com.autonavi.minimap.ajx3.util.LogHelper;
import com.autonavi.utils.io.FileUtil;
import com.autonavi.utils.io.IOUtil;
import com.valdevia.ajx3.upgrade.NativeDownLoadPage;
import com.valdevia.android.localstorage.api.interfaces.ILocalStorage;
import com.valdevia.android.migrate.api.IRollBackCallback;
import com.valdevia.android.multicloud.api.IMultiCloudService;
import com.valdevia.android.multicloud.api.bean.ApiRequestConfig;
import com.valdevia.android.network.api.INetworkService;
import com.valdevia.android.network.api.Result;
import com.valdevia.android.pages.api.IPagesService;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A single shared instance lives in InstanceHolder. init(Context) must run before any method that
 * uses context, diffDir, diffTmpDir, cpDiffDir or the two DiffUpdateManager fields, because they
 * stay null until then.
 */
public class Ajx3BundleDataManager {

    /**
     * Holds text shaped as name:version; for each named bundle of the latest applied result, for
     * example "home:3;map:7;". It is written by onPatchResult (request mode "2") and
     * onPatchDownloaded, and MessageHandler sends it as downloadVersion. Being static, it is
     * shared with MessageHandler without a reference to the instance.
     */
    public static String bundleVersions = "";
    /**
     * Guarded by lock together with callbackPending. It is volatile so a registration made under
     * the lock is seen by threads that read the field directly.
     */
    public volatile IRollBackCallback rollBackCallback;
    /**
     * Wall-clock millis of the last request started by checkBundleUpdate. It is set before the
     * request body is built, so a check that stops early on empty packages still counts toward the
     * throttle window.
     */
    public long lastCheckTime;
    public UpdateCallback updateCallback;
    /**
     * Cancelled by reset, stop, cancelLoading and cancelAll when present and not yet cancelled.
     * Only reset and stop also set it to null.
     */
    public Cancellable fetchTask;
    /**
     * Cache directory ajx_cp_diff_tmp, emptied by clearAllDiffFiles. clearDiffDirs empties it when
     * the config switch is on.
     */
    public File cpDiffDir;
    /**
     * Directory that holds one subdirectory per bundle of copied diff files. init sets it, and
     * getDiffDirPathSafe rebuilds it from the current session each time it runs.
     */
    public File diffDir;
    /**
     * DiffUpdateManager used by the one-app flows: checkUpdate, startLoad, handleOneAppCheck,
     * handleBundleCheck, stop and cancelAll.
     */
    public DiffUpdateManager bundleStore;
    /**
     * DiffUpdateManager used by the legacy check flow: checkBundleUpdate, onPatchCheckFetched,
     * reset, cancelLoading and isStoreReady. onPatchDownloaded takes its lastPublishOrderId.
     */
    public DiffUpdateManager updateManager;
    public LoadCallback loadCallback;
    /**
     * Cache directory ajx_diff_tmp, emptied by clearDiffTmpDir. clearDiffDirs empties it when the
     * config switch is off.
     */
    public File diffTmpDir;
    public Context context;
    /**
     * Publish order id of the last result applied by onPatchDownloaded. isSamePublishId compares
     * new responses against it, and it stays null until that first result.
     */
    public volatile String cachedPublishId;
    /**
     * Engine version read from the last parsed bundle_info.json, or filled lazily by
     * fillBundleInfo or fillOneAppInfo. readBundleInfo and the merge methods also store it.
     */
    public String engineVersion;
    /**
     * Raw rollbackInfo JSON from the last handleRollbackInfo call. It is stored before parsing, so
     * it is kept even when parsing fails, and it is passed to the rollback callback after patches
     * are applied.
     */
    public String pendingRollbackInfo;
    /**
     * Legacy table keyed by bundle name. bundleNames holds the order used when it is serialized,
     * and a name listed there may have no entry here.
     */
    public HashMap<String, BundleEntry> bundleInfoMap = new HashMap<>();
    public List<String> bundleNames = new ArrayList<>();
    /**
     * One-app table keyed by bundle name, in the same list-plus-map shape as the legacy pair.
     * closeAjxPages clears it before each base load.
     */
    public HashMap<String, BundleEntry> oneAppBundleMap = new HashMap<>();
    public List<String> oneAppBundleNames = new ArrayList<>();
    /**
     * Set once a restore or engine-change pass has filled the tables. checkBundleUpdate and
     * startLoad restore first while it is false.
     */
    public boolean initDone = false;
    public boolean updating = false;
    public boolean reloadEngine = false;
    /**
     * handleSwitchResult copies this into isOneAppMode on a successful local load, then resets it
     * to false on every path that reaches the end of that method.
     */
    public boolean switchChanged = false;
    public boolean isOneAppMode = false;
    public boolean pendingDownload = false;
    public boolean engineReady = false;
    /**
     * Parallel to pendingPatchGroups: applyPendingPatches hands entry i to the engine and, if the
     * engine refuses it, reverts the BundleInfo list at index i of the groups.
     */
    public List<String> pendingPatchList = new ArrayList<>();
    public List<List<BundleInfo>> pendingPatchGroups = new ArrayList<>();
    /**
     * Set when notifyRollBackCallback finds no callback registered. setRollBackCallback then
     * replays pendingRollbackInfo once and clears the flag.
     */
    public AtomicBoolean callbackPending = new AtomicBoolean(false);
    public final Object lock = new Object();
    /**
     * Asset directory used in place of ajx_file_base when building asset paths and SaaS bundle
     * paths. A null value means the default directory.
     */
    public String baseDirOverride = null;
    /**
     * Guard for checkBundleUpdate. It is true only while that method builds its request and is
     * reset before the fetch is sent, so it blocks a re-entrant check during request building.
     */
    public boolean oneAppEnabled = false;
    /**
     * One-shot listener for the current load. The patch-result methods call it once and then set
     * it to null, and the cancel methods drop it without calling it.
     */
    public StateListener loadListener = null;
    /**
     * Tag generated per request and passed to every Reporter call for that request, so reports
     * from one check share one tag.
     */
    public String requestTag = "";
    public boolean loaded = false; //是否是加载本地缓存
    /**
     * While true, start only records its arguments. A later setOneAppMode(false) runs the recorded
     * start.
     */
    public boolean deferStart = false;
    /**
     * False from the moment start records a load until that load's base apply actually runs.
     * setOneAppMode uses it to tell whether a deferred start is waiting.
     */
    public boolean engineLoaded = true;
    /**
     * Recorded by start so a deferred start can replay it. When true, applyBaseAjx reseeds the
     * tables from bundle_info.json instead of reading stored info.
     */
    public boolean useCache = true;
    /** A load started by a CP logout is running; the download page may then be closed. */
    public boolean logoutCpLoading = false;
    /** A rollback load succeeded; the completion toast shows once when the page closes. */
    public boolean upgradeFinished = false;
    /** The rollback load asks for its download page to be closed. */
    public boolean needClosePage = false;
    /** A load started with the main fragment container is running. */
    public boolean mainContainerLoading = false;
    /**
     * Created while the singleton is built, so the Handler binds to the Looper of the thread that
     * first loads InstanceHolder.
     */
    public MessageHandler messageHandler = new MessageHandler(this);

    /**
     * Calls the no-argument Handler constructor implicitly, which binds to the current thread's
     * Looper and fails on a thread without one. The manager argument is not kept.
     */
    public static class MessageHandler extends Handler {

        public MessageHandler(Ajx3BundleDataManager manager) {
        }

        /**
         * Turns a state message into a download_patch_state post to the engine. type is the
         * message object's text ("0", "1" or "2" as sent by sendStateMessage), and downloadVersion
         * is the current bundleVersions. A JSON error is logged and the post is skipped.
         */
        @Override
        public void handleMessage(@NonNull Message msg) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("type", msg.obj.toString());
                jsonObject.put("downloadVersion", getBundleVersions());
                if (TextUtils.equals("2", msg.obj.toString())) {//说明下载完成
                    AjxLog.log("ajx_effect", "资源下载完成状态已同步ajx: " + msg.obj.toString());
                }
                Ajx.getInstance().postModuleMessageToAjx("download_patch_state", jsonObject.toString());
            } catch (JSONException e) {
                Logger7.logException(e);
            }

            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("type", msg.obj.toString());
                jsonObject.put("downloadVersion", getBundleVersions());
                if (TextUtils.equals("2", msg.obj.toString())) {//说明下载完成
                    AjxLog.log("ajx_effect", "资源下载完成状态已同步ajx: " + msg.obj.toString());
                }
                Ajx.getInstance().postModuleMessageToAjx("download_patch_state", jsonObject.toString());
            } catch (JSONException e) {
                Logger7.logException(e);
            }

        }
    }

    public static String getBundleVersions() {
        return bundleVersions;
    }

    /**
     * Must run before the other instance methods. diffDir lives under the app files directory (its
     * name depends on the session, see getDiffDirName), while the two temp directories live under
     * the cache directory.
     */
    public void init(Context context) {
        this.context = context;
        diffDir = new File(context.getFilesDir(), getDiffDirName());
        diffTmpDir = new File(context.getCacheDir(), "ajx_diff_tmp");
        cpDiffDir = new File(context.getCacheDir(), "ajx_cp_diff_tmp");
        updateManager = new DiffUpdateManager(context);
        bundleStore = new DiffUpdateManager(context);
    }

    public static Ajx3BundleDataManager getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * The last argument arrives in handleSwitchResult as its switchOn parameter. On the non-local
     * path it decides whether one-app mode and the engine switch are turned on.
     */
    public static void continueStart(Ajx3BundleDataManager manager, boolean fromLocal, LoadCallback callback,
            boolean useCache) {
        manager.handleSwitchResult(fromLocal, callback, useCache);
    }

    /**
     * Copies the config fields of data into the multi-CP local storage. schemeProtocol is stored
     * under the key scheme, and any missing field is stored as "" because optString is used. Empty
     * data stores nothing. Data that is not valid JSON fails before the first put, so nothing is
     * stored and the error is logged.
     */
    public void saveSwitchConfig(String data, String fun) {
        AppSessionManager sessionManager = AppSessionManager.INSTANCE;
        ILocalStorage localStorage = sessionManager.getMultCpStorage();
        AjxLog.log("oneAPP", fun + " switchFlag:" + MultiCacheStore.isAjxEngineSwitchOn(context));
        if (!TextUtils.isEmpty(data)) {
            try {
                JSONObject jsonObject = new JSONObject(data);
                String productId = jsonObject.optString("productId");
                String netRSAPublicKey = jsonObject.optString("netRSAPublicKey");
                String netSignSalt = jsonObject.optString("netSignSalt");
                String eid = jsonObject.optString("eid");
                String ename = jsonObject.optString("ename");
                String serverHost = jsonObject.optString("serverHost");
                String h5Host = jsonObject.optString("h5Host");
                String connectionHost = jsonObject.optString("connectionHost");
                String iname = jsonObject.optString("name");
                localStorage.putString("scheme", jsonObject.optString("schemeProtocol"));
                localStorage.putString("productId", productId);
                localStorage.putString("netRSAPublicKey", netRSAPublicKey);
                localStorage.putString("netSignSalt", netSignSalt);
                localStorage.putString("eid", eid);
                localStorage.putString("ename", ename);
                localStorage.putString("serverHost", serverHost);
                localStorage.putString("h5Host", h5Host);
                localStorage.putString("connectionHost", connectionHost);
                localStorage.putString("name", iname);
                AjxLog.log("oneAPP", "HeaderEid: " + sessionManager.getEidOrDefault());
            } catch (JSONException e) {
                Logger7.logException(e);
            }
        }
    }

    /**
     * Passing false while a start is waiting (engineLoaded false) runs that start with the
     * recorded loaded, loadCallback and useCache values. The flag is stored afterwards, so passing
     * true only affects later calls to start. Returns its argument.
     */
    public boolean setOneAppMode(boolean deferStart) {
        if (!deferStart && !engineLoaded) {
            engineLoaded = true;
            closeAjxPages();
            applyBaseAjx(loaded, loadCallback, useCache);
        }
        this.deferStart = deferStart;
        return deferStart;
    }

    /**
     * Runs under lock so that it cannot interleave with notifyRollBackCallback. If a notification
     * arrived before any callback was set, it is replayed here once with pendingRollbackInfo as it
     * stands now.
     */
    public void setRollBackCallback(IRollBackCallback callback) {
        synchronized (this.lock) {
            this.rollBackCallback = callback;
            if (this.callbackPending.get()) {
                this.rollBackCallback.callback(this.pendingRollbackInfo);
                this.callbackPending.set(false);
            }
        }
    }

    /**
     * With no callback registered, the call only marks itself pending. The args are not kept, and
     * the later replay uses pendingRollbackInfo instead.
     */
    public void notifyRollBackCallback(String args) {
        synchronized (this.lock) {
            if (this.rollBackCallback != null) {
                this.rollBackCallback.callback(args);
                this.callbackPending.set(false);
            } else {
                this.callbackPending.set(true);
            }
        }
    }

    /**
     * Looks in the one-app table when the config switch is on and in the legacy table otherwise.
     * Returns null for an unknown name.
     */
    public BundleEntry getBundle(String name) {
        return AppSessionManager.INSTANCE.isConfigSwitchOn() ? oneAppBundleMap.get(name) : bundleInfoMap.get(name);
    }

    /**
     * Stops the legacy manager and clears its state, cancels any fetch, then persists the active
     * tables. saveBundleNamesLegacy routes to saveBundleMeta when the config switch is on.
     */
    public void reset() {
        updateManager.stopAll();
        updateManager.resetState();
        Cancellable task = this.fetchTask;
        if (task != null && !task.isCancelled()) {
            this.fetchTask.cancel();
            this.fetchTask = null;
        }
        saveBundleNamesLegacy();
    }

    /**
     * Unlike reset, this calls resumeDownload on the one-app store and always persists the one-app
     * table.
     */
    public void stop() {
        bundleStore.resumeDownload();
        Cancellable task = this.fetchTask;
        if (task != null && !task.isCancelled()) {
            this.fetchTask.cancel();
            this.fetchTask = null;
        }
        saveBundleMeta();
    }

    /** The file of the bundle's base AJX, or "" for an unknown bundle. */
    public String getBaseAjxFileName(String bundleName) {
        BundleEntry bundleEntry = getBundle(bundleName);
        return bundleEntry == null ? "" : bundleEntry.fileName;
    }

    /**
     * Per-tenant directory <filesDir>/<eid>/ajxbase. It is the directory whose bundle_info.json
     * and engineBundleInfo.json the local-load paths read.
     */
    public String getBundleDir() {
        String path = context.getFilesDir() + "/" + AppSessionManager.INSTANCE.getYyEid() + "/ajxbase";
        return new File(path).getAbsolutePath();
    }

    /**
     * Builds one of three results. It is "" for an unknown bundle or one with an empty file name.
     * Without a SaaS session it is an absolute path such as <filesDir>/e1/ajxbase/home.ajx. With
     * one it is a relative asset path such as ajx_file_base/home.ajx, or <override>/home.ajx when
     * setBaseDir was called.
     */
    public String getBundlePath(String name) {
        AppSessionManager sessionManager = AppSessionManager.INSTANCE;
        BundleEntry bundleEntry;
        if (sessionManager.isConfigSwitchOn()) {
            bundleEntry = oneAppBundleMap.get(name);
        } else {
            bundleEntry = bundleInfoMap.get(name);
        }
        if (bundleEntry == null) {
            return "";
        }
        if (TextUtils.isEmpty(bundleEntry.fileName)) {
            return "";
        }
        if (!sessionManager.hasSaasSession()) {
            return getBundleDir() + "/" + bundleEntry.fileName;
        }
        StringBuilder builder = new StringBuilder();
        String baseDir = this.baseDirOverride;
        return builder.append(baseDir == null ? "ajx_file_base" : baseDir).append("/").append(bundleEntry.fileName)
                .toString();
    }

    /**
     * Points every listed legacy entry at the current diffDir. Names with no map entry are
     * skipped.
     */
    public final void refreshBundlePaths() {
        for (String name : bundleNames) {
            BundleEntry bundleEntry = bundleInfoMap.get(name);
            if (bundleEntry != null) {
                bundleEntry.setBaseDir(diffDir.getAbsolutePath());
            }
        }
    }

    public final void refreshOneAppBundlePaths() {
        for (String name : oneAppBundleNames) {
            BundleEntry bundleEntry = oneAppBundleMap.get(name);
            if (bundleEntry != null) {
                bundleEntry.setBaseDir(diffDir.getAbsolutePath());
            }
        }
    }

    /**
     * Empties the contents of the bundle directory, of diffDir and of cpDiffDir, keeping the
     * directories themselves. fillOneAppInfo calls it when the local base is found outdated.
     */
    public final void clearDirs() {
        File[] files = new File(getBundleDir()).listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile()) {
                    LoggingFileUtils.delete(file);
                } else if (file.isDirectory()) {
                    FileUtil.deleteFolder(file);
                }
            }
        }

        File[] diffFiles = new File(getDiffDirAbs()).listFiles();
        if (diffFiles != null) {
            for (File file : diffFiles) {
                if (file.isFile()) {
                    LoggingFileUtils.delete(file);
                } else if (file.isDirectory()) {
                    FileUtil.deleteFolder(file);
                }
            }
        }

        clearAllDiffFiles();
    }

    /**
     * Joins the names that have map entries with ";" and skips the rest. For example, names [a, b,
     * c] with no entry for b store "a;c". The serialized map goes in a separate preference. With
     * the config switch on, the one-app table is written instead.
     */
    public final void saveBundleNamesLegacy() {
        if (AppSessionManager.INSTANCE.isConfigSwitchOn()) {
            saveBundleMeta();
        } else {
            StringBuilder builder = new StringBuilder();
            for (String name : bundleNames) {
                if (bundleInfoMap.get(name) == null) {
                    continue;
                }
                if (builder.length() <= 0) {
                    builder.append(name);
                    continue;
                }
                builder.append(";");
                builder.append(name);
            }
            String names = builder.toString().trim();
            BundlePrefs.setBundleNames(context, names);
            String info = BundleEntry.serialize(bundleNames, bundleInfoMap);
            if (AjxDebugSettings.isDebugEnabled()) {
                String message = " saveToSP : " + info;
            }
            BundlePrefs.setBundleInfo(context, info);
        }
    }

    /**
     * Same join rule as saveBundleNamesLegacy, applied to the one-app table and stored through
     * MultiCacheStore. Many one-app update paths end here to persist their changes.
     */
    public final void saveBundleMeta() {
        StringBuilder builder = new StringBuilder();
        for (String name : oneAppBundleNames) {
            if (oneAppBundleMap.get(name) == null) {
                continue;
            }
            if (builder.length() <= 0) {
                builder.append(name);
                continue;
            }
            builder.append(";");
            builder.append(name);
        }
        String names = builder.toString().trim();
        MultiCacheStore.setBundleNames(context, names);
        String info = BundleEntry.serialize(oneAppBundleNames, oneAppBundleMap);
        MultiCacheStore.setBundleInfo(context, info);
    }

    /**
     * Empties diffDir, then the temp directory that belongs to the active mode: cpDiffDir when the
     * config switch is on, diffTmpDir otherwise.
     */
    public final void clearDiffDirs() {
        File[] files = diffDir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile()) {
                    LoggingFileUtils.delete(file);
                } else if (file.isDirectory()) {
                    FileUtil.deleteFolder(file);
                }
            }
        }
        if (AppSessionManager.INSTANCE.isConfigSwitchOn()) {
            clearAllDiffFiles();
        } else {
            clearDiffTmpDir();
        }
    }

    public final void clearDiffTmpDir() {
        File[] files = diffTmpDir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile()) {
                    LoggingFileUtils.delete(file);
                } else if (file.isDirectory()) {
                    FileUtil.deleteFolder(file);
                }
            }
        }
    }

    /**
     * Removes the contents of cpDiffDir only. clearDirs, clearDiffDirs and the engine-change path
     * in getBundleDirPath call it.
     */
    public final void clearAllDiffFiles() {
        File[] files = cpDiffDir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile()) {
                    LoggingFileUtils.delete(file);
                } else if (file.isDirectory()) {
                    FileUtil.deleteFolder(file);
                }
            }
        }
    }

    /**
     * Appends the stored one-app names (split on ";", empty pieces dropped) and fills the map from
     * stored info. It returns false as soon as the names, the info or the filled map turn out
     * empty, so a false result can leave names added with no entries. Names are appended, not
     * replaced, so callers clear the list first when they need a fresh read.
     */
    public final boolean loadOneAppFromSp() {
        String names = MultiCacheStore.getBundleNames(context);
        if (AjxDebugSettings.isDebugEnabled()) {
            String message = "read the bundle names from sp: " + names;
        }
        if (TextUtils.isEmpty(names)) {
            return false;
        }
        String[] nameArray = names.split(";");
        if (nameArray.length <= 0) {
            return false;
        }
        for (String s : nameArray) {
            if (!TextUtils.isEmpty(s)) {
                oneAppBundleNames.add(s);
            }
        }
        if (oneAppBundleNames.isEmpty()) {
            return false;
        }
        String info = MultiCacheStore.getBundleInfo(context);
        if (AjxDebugSettings.isDebugEnabled()) {
            String message = "read the bundle INFO from sp: " + info;
        }
        if (TextUtils.isEmpty(info)) {
            return false;
        }
        BundleEntry.deserialize(info, oneAppBundleMap);
        return oneAppBundleMap.size() > 0;
    }

    /**
     * Fills the table for the active mode from its store. The switch-on branch reads the same
     * values as loadOneAppFromSp, and the legacy branch reads the BundlePrefs pair into
     * bundleNames and bundleInfoMap. Returns false when there is nothing usable to restore.
     */
    public final boolean initOneApp() {
        if (AppSessionManager.INSTANCE.isConfigSwitchOn()) {
            String names = MultiCacheStore.getBundleNames(context);
            if (AjxDebugSettings.isDebugEnabled()) {
                String message = "read the bundle names from sp: " + names;
            }
            if (TextUtils.isEmpty(names)) {
                return false;
            }
            String[] nameArray = names.split(";");
            if (nameArray.length <= 0) {
                return false;
            }
            for (String s : nameArray) {
                if (!TextUtils.isEmpty(s)) {
                    oneAppBundleNames.add(s);
                }
            }
            if (oneAppBundleNames.isEmpty()) {
                return false;
            }
            String info = MultiCacheStore.getBundleInfo(context);
            if (AjxDebugSettings.isDebugEnabled()) {
                String message = "read the bundle INFO from sp: " + info;
            }
            if (TextUtils.isEmpty(info)) {
                return false;
            }
            BundleEntry.deserialize(info, oneAppBundleMap);
            return oneAppBundleMap.size() > 0;
        }
        String names = BundlePrefs.getBundleNames(context);
        if (AjxDebugSettings.isDebugEnabled()) {
            String message = "read the bundle names from sp: " + names;
        }
        if (TextUtils.isEmpty(names)) {
            return false;
        }
        String[] nameArray = names.split(";");
        if (nameArray.length <= 0) {
            return false;
        }
        for (String s : nameArray) {
            if (!TextUtils.isEmpty(s)) {
                bundleNames.add(s);
            }
        }
        if (bundleNames.isEmpty()) {
            return false;
        }
        String info = BundlePrefs.getBundleInfo(context);
        if (AjxDebugSettings.isDebugEnabled()) {
            String message = "read the bundle INFO from sp: " + info;
        }
        if (TextUtils.isEmpty(info)) {
            return false;
        }
        BundleEntry.deserialize(info, bundleInfoMap);
        return bundleInfoMap.size() > 0;
    }

    /**
     * Marks init done, then tries the stored tables. If they are unusable, it wipes the diff
     * directories and every stored name and info string and reseeds from bundle_info.json. That
     * file is read from the tenant directory when the config switch is on and from assets
     * otherwise.
     */
    public final void restoreState() {
        this.initDone = true;
        if (!initOneApp()) {
            clearDiffDirs();
            BundlePrefs.setBundleNames(this.context, "");
            BundlePrefs.setBundleInfo(this.context, "");
            BundlePrefs.setOneAppBundleNames(this.context, "");
            BundlePrefs.setOneAppBundleInfo(this.context, "");
            readBundleInfo(this.context, AppSessionManager.INSTANCE.isConfigSwitchOn());
        }
        if (AppSessionManager.INSTANCE.isConfigSwitchOn()) {
            refreshBundlePaths();
        }
    }

    /**
     * One-app version of restoreState. The reseed reads the tenant's local bundle_info.json only
     * when the config switch is on and login state 9 equals 1, and reads assets otherwise. Entries
     * are then pointed at diffDir whether or not a restore happened.
     */
    public final void restoreOneAppState() {
        this.initDone = true;
        if (!loadOneAppFromSp()) {
            clearDiffDirs();
            MultiCacheStore.setBundleNames(context, "");
            MultiCacheStore.setBundleInfo(context, "");
            MultiCacheStore.setUpdateBundleNames(context, "");
            MultiCacheStore.setUpdateBundleInfo(context, "");
            boolean fromLocal = MultiCacheStore.getLoginCpState(9, context) == 1;
            readBundleInfo(context, AppSessionManager.INSTANCE.isConfigSwitchOn() && fromLocal);
        }
        refreshOneAppBundlePaths();
    }

    /**
     * Drops all diff state and reseeds from the asset bundle_info.json. Paths are refreshed before
     * the directories are emptied, so existing entries point at diffDir when reseeding begins.
     */
    public final void resetToBase() {
        refreshBundlePaths();
        clearDiffTmpDir();
        clearDiffDirs();
        readBundleInfo(context, false);
    }

    /**
     * Reads the whole asset in 1024-byte chunks. It returns null when the asset cannot be opened
     * or read, or when memory runs out, and callers treat null as a missing file.
     */
    public static byte[] readAssetBytes(Context context, String path) {
        AssetManager assets = context.getAssets();
        try {
            InputStream inputStream = assets.open(path);
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            while (true) {
                int read = inputStream.read(buffer);
                if (read <= -1) {
                    break;
                }
                outputStream.write(buffer, 0, read);
            }
            byte[] bytes = outputStream.toByteArray();
            outputStream.close();
            inputStream.close();
            return bytes;
        } catch (IOException | OutOfMemoryError e) {
            return null;
        }
    }

    /**
     * With a SaaS session the diff directory is the shared ajx_diff. Otherwise it is nested under
     * the tenant id, for example e1/ajxdiff, so tenants do not share patches.
     */
    public String getDiffDirName() {
        AppSessionManager sessionManager = AppSessionManager.INSTANCE;
        String dirName = sessionManager.getYyEid() + "/ajxdiff";
        return sessionManager.hasSaasSession() ? "ajx_diff" : dirName;
    }

    /**
     * Fills the legacy request body. With the config switch on, it hands off entirely to
     * fillOneAppInfo. An empty legacy table yields only engine and an empty packages object, which
     * checkBundleUpdate treats as nothing to check.
     */
    public final void fillBundleInfo(JSONObject object) {
        try {
            String version;
            if (TextUtils.isEmpty(engineVersion)) {
                version = readEngineVersion();
            } else {
                version = engineVersion;
            }
            JSONObject packages = new JSONObject();
            if (AppSessionManager.INSTANCE.isConfigSwitchOn()) {
                fillOneAppInfo(object);
                return;
            }
            if (bundleInfoMap.isEmpty() || bundleNames.isEmpty()) {
                object.put("engine", version);
                object.put("packages", new JSONObject());
                return;
            }
            for (String name : bundleNames) {
                if (TextUtils.isEmpty(name)) {
                    continue;
                }
                BundleEntry bundleEntry = bundleInfoMap.get(name);
                // An entry is reported only when its stored name matches its key. The result per
                // bundle looks like {"current": ..., "base": ...} under packages.
                if (bundleEntry != null && name.equals(bundleEntry.name)) {
                    JSONObject item = new JSONObject();
                    try {
                        item.put("current", bundleEntry.getCurrentVersion());
                        item.put("base", bundleEntry.getBaseVersion());
                        packages.put(name, item);
                    } catch (JSONException e) {
                        Logger7.logException(e);
                    }
                }
            }
            if (TextUtils.isEmpty(engineVersion)) {
                engineVersion = version;
            }
            object.put("engine", engineVersion);
            object.put("packages", packages);
            AppSessionManager sessionManager = AppSessionManager.INSTANCE;
            if (sessionManager.isConfigSwitchOn()) {
                object.put("tenantId", sessionManager.getYyEid());
            }
        } catch (Exception e) {
            Logger7.logException(e);
        }
    }

    // 返回 true 表示上报的 packages 为空
    public final boolean fillOneAppInfo(JSONObject object) {
        // Builds the one-app request body. The Chinese comment above covers the return value. When
        // the session is not bound without SaaS and the local state is unusable (empty tables, an
        // incomplete bundle directory, or an outdated stored or local version), it reports empty
        // packages with the tenant id. In the outdated cases it also wipes the local directories,
        // so the next load starts from a full download.
        try {
            String version = TextUtils.isEmpty(engineVersion) ? readEngineVersion() : engineVersion;
            Context ctx = context;
            AppSessionManager sessionManager = AppSessionManager.INSTANCE;
            boolean versionOutdated = AjxFileUtils.isVersionOutdated(
                    MultiCacheStore.getBaseBundleVersion(ctx, sessionManager.getYyEid()));
            boolean localOutdated = AjxFileUtils.isLocalBundleOutdated(getBundleDir());
            // The isBoundWithoutSaas check comes first, so a shell-bound session skips every local
            // completeness and version check and reports its table as it is.
            if (!sessionManager.isBoundWithoutSaas() && (oneAppBundleMap.isEmpty() || oneAppBundleNames.isEmpty()
                    || !AjxFileUtils.isBundleComplete(getBundleDir()) || versionOutdated || localOutdated)) {
                if (versionOutdated || localOutdated) {
                    clearDirs();
                }
                object.put("engine", version);
                object.put("packages", new JSONObject());
                object.put("tenantId", sessionManager.getYyEid());
                return true;
            }
            JSONObject packages = new JSONObject();
            for (String name : oneAppBundleNames) {
                if (TextUtils.isEmpty(name)) {
                    continue;
                }
                BundleEntry bundleEntry = oneAppBundleMap.get(name);
                if (bundleEntry != null && name.equals(bundleEntry.name)) {
                    JSONObject item = new JSONObject();
                    try {
                        item.put("current", bundleEntry.getCurrentVersion());
                        item.put("base", bundleEntry.getBaseVersion());
                        packages.put(name, item);
                    } catch (JSONException e) {
                        Logger7.logException(e);
                    }
                }
            }
            // When no engine version was read, the stored update engine version is used here. The
            // early return above used readEngineVersion instead.
            if (TextUtils.isEmpty(engineVersion)) {
                engineVersion = MultiCacheStore.getUpdateEngineVersion(context);
            }
            object.put("engine", engineVersion);
            object.put("packages", packages);
            object.put("tenantId", AppSessionManager.INSTANCE.getYyEid());
        } catch (Exception e) {
            Logger7.logException(e);
        }
        return false;
    }

    //功能：本地文件拷贝
    public static boolean copyFile(String destFilePath, String srcFilePath) {
        // Deletes the destination first, then copies in 2 KB chunks and flushes. Returns true only
        // after a full copy. Any exception is logged and gives false, possibly after the old
        // destination has already been deleted.
        FileInputStream fis = null;
        FileOutputStream fos = null;
        try {
            File destFile = new File(destFilePath);
            File srcFile = new File(srcFilePath);
            //先删除文件
            LoggingFileUtils.delete(destFile);

            fis = new FileInputStream(srcFile);
            fos = new FileOutputStream(destFile);
            byte[] buffer = new byte[2 * 1024];
            while (true) {
                int i = fis.read(buffer);
                if (i == -1)
                    break;
                fos.write(buffer, 0, i);
            }
            fos.flush();
            return true;
        } catch (Exception e) {
            Logger7.logException(e);
        } finally {
            IOUtil.closeQuietly(fos);
            IOUtil.closeQuietly(fis);
        }
        return false;
    }

    //功能：解压缩zip 压缩包
    public static String unzipToDir(File zipFile, String targetPath) throws IOException {
        // Extracts into a new directory named after the archive plus _dir beside targetPath. For
        // example, patch.zip in /x gives /x/patch.zip_dir. Returns that directory's absolute path.
        // Open errors from ZipFile propagate to the caller.
        ZipFile zf = new ZipFile(zipFile);
        File dirFile = new File(targetPath, zipFile.getName() + "_dir");
        if (!dirFile.exists()) LoggingFileUtils.mkdirs(dirFile);
        InputStream is = null;
        FileOutputStream os = null;
        try {
            Enumeration<? extends ZipEntry> entries = zf.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                String zipEntryName = entry.getName();
                is = zf.getInputStream(entry);
                // Entry paths are flattened to their last segment, so a/b/c.js lands as c.js in
                // the output directory. Two entries with the same last segment overwrite each
                // other in entry order.
                if (zipEntryName.contains("/")) {
                    int index = zipEntryName.lastIndexOf("/");
                    zipEntryName = zipEntryName.substring(index + 1);
                }
                File file = new File(dirFile.getAbsolutePath(), zipEntryName);
                // A directory entry such as a/b/ flattens to an empty name, so file resolves to
                // the output directory itself. The isDirectory check then skips writing it.
                if (!file.isDirectory()) {
                    os = new FileOutputStream(file);
                    int length;
                    byte[] buffer = new byte[1024];
                    while ((length = is.read(buffer)) > 0) {
                        os.write(buffer, 0, length);
                    }
                }
                IOUtil.closeQuietly(is);
                IOUtil.closeQuietly(os);
            }
        } finally {
            IOUtil.closeQuietly(is);
            IOUtil.closeQuietly(os);
            zf.close();
        }
        return dirFile.getAbsolutePath();
    }

    /**
     * Applies a locally scanned AJX archive. It extracts the archive, reads its bundle_info.json,
     * copies each listed file into diffDir/<name>/, asks the engine to add it as a patch, and
     * records the patch in the active table. It returns the file names the engine accepted. It
     * returns null when the archive is missing, the info is absent or empty, or an exception
     * occurs before the list exists.
     */
    public List<String> scanBundleZip(String jsPath) {
        LogHelper.d("Ajx3BundleDataManager #处理扫码ajx生效 jsPath = " + jsPath);
        //获取ajx 压缩包
        File jsFile = new File(jsPath);
        List<String> prepared = null;
        if (!jsFile.exists()) return null;
        try {
            String targetPath = jsFile.getParent();
            if (jsPath.endsWith("tar.gz")) {
                //解压tar.gz 目录
                TarGzipUtil.unTarGzipFile(jsFile, targetPath);
            } else {
                //解压ajx 包（默认是zip）的目录
                targetPath = unzipToDir(jsFile, targetPath);
            }
            //找到bundle_info.json这个文件
            if (TextUtils.isEmpty(targetPath))
                return null;
            //把目录也保存起来，后面要删除
            File ajxTargetDir = new File(targetPath);
            // For a zip, targetPath is now the _dir created by unzipToDir. For tar.gz it is still
            // the archive's parent directory, which unTarGzipFile extracted into.
            File bundleFile = new File(targetPath, "bundle_info.json");
            if (!bundleFile.exists() || !bundleFile.isFile())
                return null;
            String json = AjxFileUtils.readFileText(bundleFile.getAbsolutePath());
            JSONObject jsonObject = new JSONObject(json);
            if (!jsonObject.has("bundles"))
                return null;
            String bundlesStr = jsonObject.getString("bundles");
            if (AjxDebugSettings.isDebugEnabled()) {
                String message = "handleScanAjx - bundles: " + bundlesStr;
            }

            if (TextUtils.isEmpty(bundlesStr))
                return null;
            JSONArray bundles = new JSONArray(bundlesStr);
            int length = bundles.length();
            if (length <= 0) return null;
            prepared = new ArrayList<>(length);
            for (int i = 0; i < length; i++) {
                String s = bundles.getString(i);
                if (AjxDebugSettings.isDebugEnabled()) {
                    String message = "  i: " + i + " the value: " + s;
                }
                if (TextUtils.isEmpty(s))
                    continue;
                JSONObject one = new JSONObject(s);
                if (!one.has("name") || !one.has("fileName"))
                    continue;
                String name = one.getString("name");
                String srcFileName = one.getString("fileName");
                if (TextUtils.isEmpty(srcFileName) || TextUtils.isEmpty(name))
                    continue;
                File srcFile = new File(bundleFile.getParent(), srcFileName);
                //每个资源都单独存作一个目录
                File targetDir = new File(diffDir, name);
                File destFile = new File(targetDir, srcFileName);
                // Each path is compared by canonical form. An entry whose name or fileName escapes
                // its directory, such as name ../x, fails the check and is skipped entirely, with
                // no copy and no table change.
                if (!isInsideDir(bundleFile.getParentFile(), srcFile) || !isInsideDir(diffDir, targetDir)
                        || !isInsideDir(targetDir, destFile))
                    continue;
                if (srcFile.exists()) {
                    //拷贝资源到指定目录
                    if (!diffDir.exists())
                        diffDir.mkdir();
                    // mkdir creates one level only. This works because diffDir itself is created
                    // just above when it is missing.
                    if (!targetDir.exists()) {
                        targetDir.mkdir();
                    }
                    boolean res = copyFile(destFile.getAbsolutePath(), srcFile.getAbsolutePath());
                    if (res) {
                        //将diff 的文件加载到引擎
                        Parcel addPatch = AjxFileInfo.addPatch(name, srcFileName);
                        // The Parcel returned by the engine is rewound before reading its first
                        // boolean, which reports whether the patch was added.
                        addPatch.reset();
                        boolean isAdd = addPatch.readBoolean();
                        if (AjxDebugSettings.isDebugEnabled()) {
                            String message = " add res: " + isAdd + " ,destFile.exists(): " + destFile.exists() + " , " + destFile.length();
                        }
                        if (isAdd) {
                            prepared.add(srcFileName);
                        }
                    }
                }
                // The table records the patch with md5 0 even when the source file was missing or
                // the copy or engine add failed. An unknown bundle gets a new entry with an empty
                // base file name and env all.
                if (AppSessionManager.INSTANCE.isConfigSwitchOn()) {
                    if (oneAppBundleNames.contains(name)) {
                        BundleEntry bundleEntry = oneAppBundleMap.get(name);
                        if (bundleEntry != null) {
                            bundleEntry.setPatch(srcFileName, 0);
                        } else {
                            BundleEntry newEntry = new BundleEntry(name, "", "all");
                            newEntry.setPatch(srcFileName, 0);
                            oneAppBundleMap.put(name, newEntry);
                        }
                    } else {
                        oneAppBundleNames.add(name);
                        BundleEntry bundleEntry = new BundleEntry(name, "", "all");
                        bundleEntry.setPatch(srcFileName, 0);
                        oneAppBundleMap.put(name, bundleEntry);
                    }
                } else if (bundleNames.contains(name)) {
                    BundleEntry bundleEntry = bundleInfoMap.get(name);
                    if (bundleEntry != null) {
                        bundleEntry.setPatch(srcFileName, 0);
                    } else {
                        BundleEntry newEntry = new BundleEntry(name, "", "all");
                        newEntry.setPatch(srcFileName, 0);
                        bundleInfoMap.put(name, newEntry);
                    }
                } else {
                    bundleNames.add(name);
                    BundleEntry bundleEntry = new BundleEntry(name, "", "all");
                    bundleEntry.setPatch(srcFileName, 0);
                    bundleInfoMap.put(name, bundleEntry);
                }
            }
            FileUtil.deleteFolder(ajxTargetDir);
        } catch (Exception e) {
            Logger7.logException(e);
        }
        // Runs after the try block, so the archive is deleted on success and on failure alike.
        // Whatever the table now holds is persisted.
        LoggingFileUtils.delete(jsFile);
        if (AppSessionManager.INSTANCE.isConfigSwitchOn()) {
            saveBundleMeta();
        } else {
            saveBundleNamesLegacy();
        }
        return prepared;
    }

    /**
     * Adds a trailing separator before the prefix test so that siblings with a shared prefix are
     * rejected. For example, with base /f/ajxdiff, the path /f/ajxdiff2/a fails because it does
     * not start with /f/ajxdiff/. The directory itself also fails, since its canonical path lacks
     * that trailing separator.
     */
    private static boolean isInsideDir(File dir, File file) throws IOException {
        String base = dir.getCanonicalPath();
        String path = file.getCanonicalPath();
        return path.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
    }

    public List<String> getPendingPatchList() {
        return pendingPatchList;
    }

    public List<List<BundleInfo>> getPendingPatchGroups() {
        return pendingPatchGroups;
    }

    /**
     * Clears both lists together so that their indexes stay paired for applyPendingPatches.
     */
    public void clearPendingPatches() {
        pendingPatchList.clear();
        pendingPatchGroups.clear();
    }

    /**
     * True while the legacy manager is in appending mode. checkBundleUpdate also uses that mode to
     * skip starting a second check.
     */
    public boolean isStoreReady() {
        DiffUpdateManager manager = this.updateManager;
        return manager != null && manager.isAppendingMode();
    }

    /**
     * Returns false for a name not in the active list. For a known entry, an interval of 0 allows
     * a check, a negative interval blocks it, and a positive interval, in seconds, blocks it until
     * that many seconds have passed since lastCheck. A name listed without a map entry is allowed.
     */
    public boolean shouldCheckUpdate(String name) {
        BundleEntry bundleEntry;
        if (AppSessionManager.INSTANCE.isConfigSwitchOn()) {
            if (!oneAppBundleNames.contains(name)) {
                return false;
            }
            bundleEntry = oneAppBundleMap.get(name);
        } else {
            if (!bundleNames.contains(name)) {
                return false;
            }
            bundleEntry = bundleInfoMap.get(name);
        }
        if (bundleEntry != null) {
            long checkInterval = bundleEntry.checkInterval;
            // Example: with checkInterval 600 and lastCheck five minutes ago, 300000 ms is less
            // than 600000 ms, so the method returns false. After eleven minutes it returns true.
            if (checkInterval != 0L && (checkInterval <= 0L
                    || System.currentTimeMillis() - bundleEntry.lastCheck < bundleEntry.checkInterval * 1000L)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Copies the interval into the one-app entry. A missing info, an empty name or an interval of
     * -10000 leaves it unchanged, and so does a name with no entry.
     */
    public void updateBundleInterval(BundleInfo info) {
        if (info == null) {
            return;
        }
        if (TextUtils.isEmpty(info.name)) {
            return;
        }
        if (info.checkInterval == -10000L) {
            return;
        }
        BundleEntry bundleEntry = oneAppBundleMap.get(info.name);
        if (bundleEntry != null) {
            bundleEntry.checkInterval = info.checkInterval;
        }
    }

    /**
     * Legacy-table twin of updateBundleInterval, with the same skip rules.
     */
    public void updateLegacyBundleInterval(BundleInfo info) {
        if (info == null) {
            return;
        }
        if (TextUtils.isEmpty(info.name)) {
            return;
        }
        if (info.checkInterval == -10000L) {
            return;
        }
        BundleEntry bundleEntry = bundleInfoMap.get(info.name);
        if (bundleEntry != null) {
            bundleEntry.checkInterval = info.checkInterval;
        }
    }

    public void setBaseDir(String baseDir) {
        this.baseDirOverride = baseDir;
    }

    /** The base directory set by setBaseDir, else the bundle directory. */
    public String getBaseDir() {
        return baseDirOverride != null ? baseDirOverride : getBundleDir();
    }

    /** Same as getBundleDirPath: the bundle info the engine loads from. */
    public String getLoadBundlePath() {
        return getBundleDirPath();
    }

    public void setUpdateCallback(UpdateCallback callback) {
        this.updateCallback = callback;
    }

    /**
     * Sends a config_touch event only when the publish stat switch is on and data carries a
     * publishOrderId that is neither empty nor the text null. Parse failures are logged and
     * nothing is sent.
     */
    public final void reportPublish(String data, String requestMode) {
        if (CloudConfigUtils.INSTANCE.isAjxPublishStatEnabled()) {
            try {
                String publishOrderId = new JSONObject(data).optString("publishOrderId");
                if (!TextUtils.isEmpty(publishOrderId) && !"null".equals(publishOrderId)) {
                    JSONObject object = new JSONObject();
                    object.put("publishOrderId", publishOrderId);
                    object.put("requestMode", requestMode);
                    Reporter.reportEvent("ajx_publish", "config_touch", object);
                }
            } catch (Exception e) {
                Logger7.logException(e);
            }
        }
    }

    /**
     * Reads engineVersion from the default asset directory, ignoring baseDirOverride. A missing
     * asset, a missing key or bad JSON gives the built-in default instead.
     */
    public final String readEngineVersion() {
        byte[] bytes = readAssetBytes(this.context, "ajx_file_base/bundle_info.json");
        String version = "v0011";
        if (bytes == null) {
            return "v0011";
        }
        String json = new String(bytes);
        try {
            JSONObject object = new JSONObject(json);
            if (object.has("engineVersion")) {
                version = object.getString("engineVersion");
            }
        } catch (JSONException e) {
            Logger7.logException(e);
        }
        return version;
    }

    /**
     * Seeds the active table from a bundle_info.json and persists it, then returns the serialized
     * info string. Entries are appended to the existing lists without clearing them. It returns
     * null when the file is missing, has no bundles value, or lists none.
     */
    public final String readBundleInfo(Context context, boolean fromLocal) {
        String json;
        // fromLocal reads the tenant's own bundle_info.json under the bundle directory. Otherwise
        // the file is read from the asset directory, or from the override directory when one is
        // set.
        if (fromLocal) {
            json = AjxFileUtils.readFileText(getBundleDir() + "/bundle_info.json");
            if (TextUtils.isEmpty(json)) {
                return null;
            }
        } else {
            StringBuilder pathBuilder = new StringBuilder();
            String baseDir = this.baseDirOverride;
            byte[] bytes = readAssetBytes(context,
                    pathBuilder.append(baseDir == null ? "ajx_file_base" : baseDir).append("/bundle_info.json").toString());
            if (bytes == null) {
                return null;
            }
            json = new String(bytes);
        }

        StringBuilder names = new StringBuilder();
        try {
            JSONObject object = new JSONObject(json);
            if (object.has("engineVersion")) {
                this.engineVersion = object.getString("engineVersion");
            }
            if (!object.has("bundles")) {
                return null;
            }
            String bundlesStr = object.getString("bundles");
            if (AjxDebugSettings.isDebugEnabled()) {
                String message = "read the bundle_info.json from asset - bundles: " + bundlesStr;
            }
            if (TextUtils.isEmpty(bundlesStr)) {
                return null;
            }
            JSONArray bundles = new JSONArray(bundlesStr);
            int length = bundles.length();
            if (length <= 0) {
                return null;
            }
            for (int i = 0; i < length; i++) {
                String item = bundles.getString(i);
                if (!TextUtils.isEmpty(item)) {
                    JSONObject one = new JSONObject(item);
                    if (one.has("name") && one.has("fileName")) {
                        String name = one.getString("name");
                        String fileName = one.getString("fileName");
                        // An entry without env is treated as env all, and one without
                        // checkInterval gets -1, which shouldCheckUpdate treats as never due.
                        // lastCheck starts at 0.
                        String env = one.has("env") ? one.getString("env") : "all";
                        long checkInterval = -1L;
                        if (one.has("checkInterval")) {
                            checkInterval = one.getLong("checkInterval");
                        }
                        if (!TextUtils.isEmpty(fileName) && !TextUtils.isEmpty(name)) {
                            if (names.length() <= 0) {
                                names.append(name);
                            } else {
                                names.append(";");
                                names.append(name);
                            }
                            AppSessionManager sessionManager = AppSessionManager.INSTANCE;
                            if (sessionManager.isConfigSwitchOn()) {
                                oneAppBundleNames.add(name);
                            } else {
                                bundleNames.add(name);
                            }
                            BundleEntry bundleEntry = new BundleEntry(name, fileName, env);
                            bundleEntry.checkInterval = checkInterval;
                            bundleEntry.lastCheck = 0L;
                            if (sessionManager.isConfigSwitchOn()) {
                                oneAppBundleMap.put(bundleEntry.name, bundleEntry);
                            } else {
                                bundleInfoMap.put(bundleEntry.name, bundleEntry);
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            Logger7.logException(e);
        }

        // The names string is written only when at least one entry was added. A JSON error midway
        // still persists the entries parsed before it.
        if (names.length() > 0) {
            String nameStr = names.toString().trim();
            if (AppSessionManager.INSTANCE.isConfigSwitchOn()) {
                MultiCacheStore.setBundleNames(context, nameStr);
            } else {
                BundlePrefs.setBundleNames(context, nameStr);
            }
        }

        AppSessionManager sessionManager = AppSessionManager.INSTANCE;
        String bundleInfo;
        if (sessionManager.isConfigSwitchOn()) {
            // For a shell-bound session loading from assets, a stored shell bundle info that
            // passes the version match replaces the one-app table read from the file. Otherwise
            // the file-derived table is serialized as usual.
            if (sessionManager.isBoundWithoutSaas() && !fromLocal) {
                bundleInfo = MultiCacheStore.getShellBundleInfo(context);
                boolean matched = AjxFileUtils.isAjxVersionMatched(bundleInfo);
                if (!TextUtils.isEmpty(bundleInfo) && matched) {
                    oneAppBundleMap.clear();
                    BundleEntry.deserialize(bundleInfo, oneAppBundleMap);
                    // The restored name order follows the HashMap's key iteration, not the stored
                    // order, and the names string is rewritten in that order.
                    oneAppBundleNames = new ArrayList<>(oneAppBundleMap.keySet());
                    StringBuilder restoredNames = new StringBuilder();
                    for (String name : oneAppBundleNames) {
                        if (restoredNames.length() <= 0) {
                            restoredNames.append(name);
                            continue;
                        }
                        restoredNames.append(";");
                        restoredNames.append(name);
                    }
                    if (restoredNames.length() > 0) {
                        MultiCacheStore.setBundleNames(context, restoredNames.toString().trim());
                    }
                } else {
                    bundleInfo = BundleEntry.serialize(oneAppBundleNames, oneAppBundleMap);
                }
            } else {
                bundleInfo = BundleEntry.serialize(oneAppBundleNames, oneAppBundleMap);
            }
            MultiCacheStore.setBundleInfo(context, bundleInfo);
            MultiCacheStore.setEngineVersion(context, engineVersion);
        } else {
            bundleInfo = BundleEntry.serialize(bundleNames, bundleInfoMap);
            BundlePrefs.setBundleInfo(context, bundleInfo);
            BundlePrefs.setEngineVersion(context, engineVersion);
        }
        return bundleInfo;
    }

    /**
     * Rebuilds the one-app table after an engine change. Entries from the new bundle_info.json
     * come first, followed by old entries the file no longer lists and that are not disabled. The
     * file is read from the tenant directory when login state 6 equals 1, and from assets
     * otherwise. An early return leaves the tables untouched.
     */
    public final void mergeBundleNames(Context context) {
        String json;
        if (MultiCacheStore.getLoginCpState(6, this.context) == 1) {
            json = AjxFileUtils.readFileText(getBundleDir() + "/bundle_info.json");
            if (TextUtils.isEmpty(json)) {
                return;
            }
        } else {
            StringBuilder pathBuilder = new StringBuilder();
            String baseDir = this.baseDirOverride;
            byte[] bytes = readAssetBytes(context,
                    pathBuilder.append(baseDir == null ? "ajx_file_base" : baseDir).append("/bundle_info.json").toString());
            if (bytes == null) {
                return;
            }
            json = new String(bytes);
        }

        if (AjxDebugSettings.isDebugEnabled()) {
            String message = "mergeBundleName - read the bundle_info.json from asset: " + json;
        }

        HashMap<String, BundleEntry> map = new HashMap<>();
        List<String> list = new ArrayList<>();

        try {
            JSONObject object = new JSONObject(json);
            if (object.has("engineVersion")) {
                this.engineVersion = object.getString("engineVersion");
            }
            if (!object.has("bundles")) {
                return;
            }
            String bundlesStr = object.getString("bundles");
            if (AjxDebugSettings.isDebugEnabled()) {
                String message = "mergeBundleName - read the bundle_info.json from asset - bundles: " + bundlesStr;
            }
            if (TextUtils.isEmpty(bundlesStr)) {
                return;
            }
            JSONArray bundles = new JSONArray(bundlesStr);
            int length = bundles.length();
            if (length <= 0) {
                return;
            }
            for (int i = 0; i < length; i++) {
                String item = bundles.getString(i);
                if (AjxDebugSettings.isDebugEnabled()) {
                    String message = "  i: " + i + " the value: " + item;
                }
                if (!TextUtils.isEmpty(item)) {
                    JSONObject one = new JSONObject(item);
                    if (one.has("name") && one.has("fileName")) {
                        String name = one.getString("name");
                        String fileName = one.getString("fileName");
                        String env = one.has("env") ? one.getString("env") : "all";
                        long checkInterval = -1L;
                        // A file entry without checkInterval keeps the interval of the old entry
                        // of the same name, or -1 if there was none.
                        if (one.has("checkInterval")) {
                            checkInterval = one.getLong("checkInterval");
                        } else {
                            BundleEntry bundleEntry = oneAppBundleMap.get(name);
                            if (bundleEntry != null) {
                                checkInterval = bundleEntry.checkInterval;
                            }
                        }
                        if (!TextUtils.isEmpty(fileName) && !TextUtils.isEmpty(name)) {
                            list.add(name);
                            BundleEntry bundleEntry = new BundleEntry(name, fileName, env);
                            bundleEntry.checkInterval = checkInterval;
                            bundleEntry.lastCheck = 0L;
                            map.put(bundleEntry.name, bundleEntry);
                        }
                    }
                }
            }
        } catch (JSONException e) {
            Logger7.logException(e);
        }

        // Example: old names [a, b, c], file lists [a, d], and c is disabled. The result is [a, d,
        // b]. The file's fresh entry replaces a, and a's diff directory is cleaned; c's is cleaned
        // too and c is dropped; b is kept with lastCheck reset to 0.
        for (String name : oneAppBundleNames) {
            BundleEntry bundleEntry = oneAppBundleMap.get(name);
            if (bundleEntry == null) {
                continue;
            }
            if (list.contains(name)) {
                bundleEntry.cleanDiffDir(diffDir.getAbsolutePath());
                continue;
            }
            if (bundleEntry.isDisabled()) {
                bundleEntry.cleanDiffDir(diffDir.getAbsolutePath());
                continue;
            }
            list.add(name);
            map.put(name, bundleEntry);
            bundleEntry.lastCheck = 0L;
        }

        // The lists and maps are replaced, not edited, so references held elsewhere to the old
        // list or map no longer see updates.
        oneAppBundleNames.clear();
        oneAppBundleNames = list;
        oneAppBundleMap = map;
        MultiCacheStore.setEngineVersion(context, engineVersion);
        saveBundleMeta();
    }

    /**
     * Legacy twin of mergeBundleNames. It reads the tenant directory's file only when the config
     * switch is on and login state 5 equals 1, and otherwise reads the asset or override file.
     */
    public final void mergeBundleNamesLegacy(Context context) {
        String json;
        if (AppSessionManager.INSTANCE.isConfigSwitchOn() && MultiCacheStore.getLoginCpState(5, this.context) == 1) {
            json = AjxFileUtils.readFileText(getBundleDir() + "/bundle_info.json");
            if (TextUtils.isEmpty(json)) {
                return;
            }
        } else {
            StringBuilder pathBuilder = new StringBuilder();
            String baseDir = this.baseDirOverride;
            byte[] bytes = readAssetBytes(context,
                    pathBuilder.append(baseDir == null ? "ajx_file_base" : baseDir).append("/bundle_info.json").toString());
            if (bytes == null) {
                return;
            }
            json = new String(bytes);
        }

        if (AjxDebugSettings.isDebugEnabled()) {
            String message = "mergeBundleName - read the bundle_info.json from asset: " + json;
        }

        HashMap<String, BundleEntry> map = new HashMap<>();
        List<String> list = new ArrayList<>();

        try {
            JSONObject object = new JSONObject(json);
            if (object.has("engineVersion")) {
                this.engineVersion = object.getString("engineVersion");
            }
            if (!object.has("bundles")) {
                return;
            }
            String bundlesStr = object.getString("bundles");
            if (AjxDebugSettings.isDebugEnabled()) {
                String message = "mergeBundleName - read the bundle_info.json from asset - bundles: " + bundlesStr;
            }
            if (TextUtils.isEmpty(bundlesStr)) {
                return;
            }
            JSONArray bundles = new JSONArray(bundlesStr);
            int length = bundles.length();
            if (length <= 0) {
                return;
            }
            for (int i = 0; i < length; i++) {
                String item = bundles.getString(i);
                if (AjxDebugSettings.isDebugEnabled()) {
                    String message = "  i: " + i + " the value: " + item;
                }
                if (!TextUtils.isEmpty(item)) {
                    JSONObject one = new JSONObject(item);
                    if (one.has("name") && one.has("fileName")) {
                        String name = one.getString("name");
                        String fileName = one.getString("fileName");
                        String env = one.has("env") ? one.getString("env") : "all";
                        long checkInterval = -1L;
                        if (one.has("checkInterval")) {
                            checkInterval = one.getLong("checkInterval");
                        } else {
                            BundleEntry bundleEntry = bundleInfoMap.get(name);
                            if (bundleEntry != null) {
                                checkInterval = bundleEntry.checkInterval;
                            }
                        }
                        if (!TextUtils.isEmpty(fileName) && !TextUtils.isEmpty(name)) {
                            list.add(name);
                            BundleEntry bundleEntry = new BundleEntry(name, fileName, env);
                            bundleEntry.checkInterval = checkInterval;
                            bundleEntry.lastCheck = 0L;
                            map.put(bundleEntry.name, bundleEntry);
                        }
                    }
                }
            }
        } catch (JSONException e) {
            Logger7.logException(e);
        }

        for (String name : bundleNames) {
            BundleEntry bundleEntry = bundleInfoMap.get(name);
            if (bundleEntry == null) {
                continue;
            }
            if (list.contains(name)) {
                bundleEntry.cleanDiffDir(diffDir.getAbsolutePath());
                continue;
            }
            if (bundleEntry.isDisabled()) {
                bundleEntry.cleanDiffDir(diffDir.getAbsolutePath());
                continue;
            }
            list.add(name);
            map.put(name, bundleEntry);
            bundleEntry.lastCheck = 0L;
        }

        bundleNames.clear();
        bundleNames = list;
        bundleInfoMap = map;
        BundlePrefs.setEngineVersion(context, engineVersion);
        saveBundleNamesLegacy();
    }

    /**
     * Reports the cancel, drops the listener without calling it, stops the legacy manager and
     * cancels any fetch. startLoad calls it first, before it starts a new load.
     */
    public void cancelLoading() {
        Reporter.reportStatus(13, 0, "web ajx loading cancel", true, requestTag);
        loadListener = null;
        updateManager.stopAll();
        Cancellable task = this.fetchTask;
        if (task != null && !task.isCancelled()) {
            this.fetchTask.cancel();
        }
    }

    /**
     * One-app counterpart of cancelLoading. It turns off appending on bundleStore and resets its
     * groups instead of stopping the legacy manager.
     */
    public void cancelAll() {
        Reporter.reportStatus(13, 0, "web ajx loading cancel", true, requestTag);
        loadListener = null;
        bundleStore.setAppending(false);
        bundleStore.resetGroups();
        Cancellable task = this.fetchTask;
        if (task != null && !task.isCancelled()) {
            this.fetchTask.cancel();
        }
    }

    /**
     * Reports cancel as state 6 with a null result. It does nothing when no UpdateCallback is set.
     */
    public void notifyCancel() {
        UpdateCallback callback = this.updateCallback;
        if (callback != null) {
            callback.onUpdateResult(null, 6);
        }
    }

    /**
     * Starts a fresh one-app check only when bundleStore has no waiting tasks. Otherwise it
     * answers the callback with null at once and starts the next waiting task.
     */
    public void checkUpdate(ResultCallback callback) {
        if (bundleStore.waitingTasks.isEmpty()) {
            requestTag = Reporter.generateRequestTag();
            ApiRequestConfig config = ((IMultiCloudService) ServiceLookup.getDefaultImpl(IMultiCloudService.class))
                    .getApiRequestConfigByKey("PATCH_UPDATE");
            String url = config.getDomain() + config.getPath();
            String host = config.getHost();
            JSONObject request = new JSONObject();
            JSONObject body = new JSONObject();
            // fillOneAppInfo may also wipe the local directories when it finds them outdated. Its
            // return value is ignored here, so the request is sent even with empty packages.
            fillOneAppInfo(body);
            try {
                request.put("url", url);
                request.put("method", "post");
                request.put("body", body);
                // aosSign lists the parameter names the network service includes in the request
                // signature: _yy_eid, _yy_ts and channel.
                JSONObject aosSign = new JSONObject();
                JSONArray signKeys = new JSONArray();
                signKeys.put("_yy_eid");
                signKeys.put("_yy_ts");
                signKeys.put("channel");
                aosSign.put("sign", signKeys);
                request.put("aosSign", aosSign);
                if (!TextUtils.isEmpty(host)) {
                    JSONObject headers = new JSONObject();
                    headers.put("Host", host);
                    request.put("headers", headers);
                }
            } catch (JSONException e) {
            }
            ((INetworkService) ServiceLookup.getDefaultImpl(INetworkService.class))
                    .fetch(request.toString(), result -> onCheckFetched(callback, result));
        } else {
            callback.onResult(null);
            bundleStore.startNextTask();
        }
    }

    /**
     * Moves response handling to the main thread through HandlerSchedulers before the callback and
     * bundleStore are touched.
     */
    private void onCheckFetched(ResultCallback callback, Result result) {
        HandlerSchedulers.mainThread().post(() -> handleBundleCheck(result, callback));
    }

    private void onBundleFetched(Result result) {
        HandlerSchedulers.mainThread().post(() -> handleOneAppCheck(result));
    }

    /**
     * Legacy update check. It restores the tables first if needed, throttles mode-"2" requests,
     * builds a body from the legacy table, and posts it. The response goes to onPatchCheckFetched,
     * and an empty table ends the check with state message 1.
     */
    public void checkBundleUpdate(String requestMode) {
        //还需要从本地读取一次
        if (!initDone) {
            // The isOneApp app config entry decides which restore to use. Any value other than
            // true, ignoring case, chooses the legacy restore.
            if (Boolean.parseBoolean(
                    AppSessionManager.INSTANCE.getAppContext2().getConfig().getString("isOneApp"))) {
                restoreOneAppState();
            } else {
                restoreState();
            }
        }

        // Only requestMode "2" is throttled. For example, with intervalMillis 60000 and a check 30
        // s ago, mode "2" returns here, while mode "1" goes on to the request. Inside the window,
        // a stored publish id lets the legacy manager restore its earlier state when idle.
        if (System.currentTimeMillis() - lastCheckTime < CloudConfigUtils.INSTANCE.getAjxUpdateConfig().intervalMillis
                && TextUtils.equals("2", requestMode)) {
            if (!updateManager.isAppendingMode() && !oneAppEnabled
                    && !TextUtils.isEmpty(BundlePrefs.getCachedPublishId(context))) {
                updateManager.restoreState();
            }
            return;
        }
        // No new request starts while the legacy manager is appending, which means an earlier
        // result is still being processed.
        if (!oneAppEnabled && !updateManager.isAppendingMode()) {
            requestTag = Reporter.generateRequestTag();
            oneAppEnabled = true;
            lastCheckTime = System.currentTimeMillis();
            ApiRequestConfig config = ((IMultiCloudService) ServiceLookup.getDefaultImpl(IMultiCloudService.class))
                    .getApiRequestConfigByKey("PATCH_UPDATE");
            String url = config.getDomain() + config.getPath();
            String host = config.getHost();
            JSONObject request = new JSONObject();
            try {
                JSONObject body = new JSONObject();
                fillBundleInfo(body);
                if (AppSessionManager.INSTANCE.getSaasInfo() != null) {
                    body.put("forceOneApp", "1");
                }
                JSONObject packages = body.optJSONObject("packages");
                // Empty packages mean there is no local table to compare, so no request is sent.
                // The state message 1 reaches the engine 10 s later.
                if (packages == null || packages == JSONObject.NULL || "{}".equals(packages.toString())) {
                    oneAppEnabled = false;
                    sendStateMessage("1");
                    return;
                }
                oneAppEnabled = false;
                request.put("url", url);
                request.put("method", "post");
                JSONObject aosSign = new JSONObject();
                JSONArray signKeys = new JSONArray();
                signKeys.put("_yy_eid");
                signKeys.put("_yy_ts");
                signKeys.put("channel");
                aosSign.put("sign", signKeys);
                request.put("aosSign", aosSign);
                request.put("body", body);
                if (!TextUtils.isEmpty(host)) {
                    JSONObject headers = new JSONObject();
                    headers.put("Host", host);
                    request.put("headers", headers);
                }
            } catch (JSONException e) {
            }
            ((INetworkService) ServiceLookup.getDefaultImpl(INetworkService.class))
                    .fetch(request.toString(), result -> onPatchCheckFetched(requestMode, result));
        }
    }

    /**
     * 更新ajx版本结果
     */
    private void onPatchCheckFetched(String requestMode, Result result) {
        // Unlike the one-app results, this response is not posted through
        // HandlerSchedulers.mainThread(). It runs on whichever thread the network service calls
        // back on. A non-200 status or any parse failure sends state message 1.
        if (result.getStatusCode() == 200) {
            try {
                //拿到更新信息
                String data = new JSONObject(result.getResponse()).optString("data");
                if (!TextUtils.isEmpty(data)) {//不为空情况才去解析
                    JSONObject dataObject = new JSONObject(data);
                    boolean rollback = false;
                    // A rollbackInfo with a non-empty bundles array takes over the response. The
                    // update config is then not passed to updateManager at all.
                    if (dataObject.has("rollbackInfo")) {
                        String rollbackInfo = dataObject.getString("rollbackInfo");
                        if (!TextUtils.isEmpty(rollbackInfo) && !"null".equals(rollbackInfo)) {
                            JSONArray bundles = dataObject.getJSONObject("rollbackInfo").optJSONArray("bundles");
                            if (bundles != null && bundles.length() > 0) {
                                handleRollbackInfo(dataObject.getString("rollbackInfo"), dataObject.optString("groups", null));
                                rollback = true;
                            }
                        }
                    }
                    // A response whose publish id matches the last applied one is dropped, so the
                    // same publish is not downloaded twice. The match is only checked when
                    // interception is enabled (see isSamePublishId).
                    if (!rollback && !isSamePublish(dataObject)) {
                        updateManager.onNewConfig(data, false);
                        JSONObject reportData = Reporter.toJsonObject(data, true, false);
                        Reporter.report(16, 0, "check update for bundle update", false, requestTag, reportData);
                        reportPublish(data, requestMode);
                    }
                }
            } catch (Exception e) {
                sendStateMessage("1");
            }
        } else {
            sendStateMessage("1");
            Reporter.reportStatus(11, -1, "check update error ", false, requestTag);
        }
    }

    /**
     * True only when the interception config is on and publishId is non-empty, not the text null,
     * and equal to cachedPublishId.
     */
    public final boolean isSamePublishId(String publishId) {
        return CloudConfigUtils.INSTANCE.isSameAjxResponseIntercepted() && !TextUtils.isEmpty(publishId)
                && !"null".equals(publishId) && cachedPublishId.equals(publishId);
    }

    /**
     * Logs same_publishID or diff_publishID with both ids to the ajxUpdate log and returns whether
     * the ids matched. An exception while checking is logged and counts as different.
     */
    public final boolean isSamePublish(JSONObject object) {
        String publishId = "";
        try {
            publishId = object.optString("publishOrderId");
            if (isSamePublishId(publishId)) {
                try {
                    JSONObject log = new JSONObject();
                    log.put("type", "same_publishID");
                    log.put("publishId", publishId);
                    AjxLog.log("ajxUpdate", log.toString());
                } catch (Exception e) {
                    Logger7.logException(e);
                }
                return true;
            }
        } catch (Exception e) {
            Logger7.logException(e);
        }
        try {
            JSONObject log = new JSONObject();
            log.put("type", "diff_publishID");
            log.put("newPublishId", publishId);
            log.put("cachePublishId", cachedPublishId);
            AjxLog.log("ajxUpdate", log.toString());
        } catch (Exception e) {
            Logger7.logException(e);
        }
        return false;
    }

    /**
     * Delivered 10 s after the call through messageHandler. "1" is sent for failures and empty
     * results, "0" when a patch result list is null, and "2" after patches were applied.
     */
    public void sendStateMessage(String state) {
        //延迟发送
        Message message = messageHandler.obtainMessage();
        message.what = 1;
        message.obj = state;
        messageHandler.sendMessageDelayed(message, 10000L);
    }

    /** A start that rebuilds the bundle tables, as start() does with useCache. */
    public void startWithCallback(boolean reloadEngine, boolean loaded, LoadCallback callback) {
        start(reloadEngine, loaded, callback, true);
    }

    /**
     * Cancels any load in progress and starts a fresh one with useCache on.
     */
    public void restart(boolean reloadEngine, boolean loaded, LoadCallback callback) {
        cancelLoading();
        start(reloadEngine, loaded, callback, true);
    }

    /**
     * Records the arguments so that setOneAppMode can replay them. Unless the start is deferred,
     * it closes open AJX and web pages and applies the base at once. When loaded is false, the
     * version checker defaults are set first.
     */
    public void start(boolean reloadEngine, boolean loaded, LoadCallback callback, boolean useCache) {
        if (!loaded) {
            AjxVersionChecker.initDefaults(context);
        }
        engineLoaded = false;
        this.useCache = useCache;
        this.loaded = loaded;
        this.loadCallback = callback;
        this.reloadEngine = reloadEngine;
        if (!deferStart) {
            engineLoaded = true;
            closeAjxPages();
            applyBaseAjx(loaded, callback, useCache);
        }
    }

    /**
     * Clears the one-app tables, then dismisses and finishes every open page whose presenter type
     * is AJX3 or web view. Pages of other types stay open.
     */
    public final void closeAjxPages() {
        oneAppBundleNames.clear();
        oneAppBundleMap.clear();
        List<PageEntry> pages = ActivityStackManager.getPageEntries();
        if (pages != null && !pages.isEmpty()) {
            // Iterates by index over the size of the entries list, but reads each page through
            // ActivityStackManager.getPageAt. Both views must agree on ordering.
            for (int i = 0; i < pages.size(); i++) {
                PageView page = ActivityStackManager.getPageAt(i);
                PageType2 pageType = page.getPresenter();
                if (pageType == PageType2.AJX3_PAGE || pageType == PageType2.WEB_VIEW_PAGE) {
                    page.showViewLayer(PageCallbacks.DialogResult.OK, null);
                    page.finish();
                }
            }
        }
    }

    /**
     * Picks the bundle info and base directory for the engine, then swaps the engine's base. When
     * the engine reports the change, the load continues in handleSwitchResult. If the info is
     * empty, or a local load finds no bundle directory, changeBaseAjx is not called and callback
     * is not invoked.
     */
    public final void applyBaseAjx(boolean fromLocal, LoadCallback callback, boolean useCache) {
        String bundleInfo;
        String baseDir;
        if (fromLocal) {
            bundleInfo = AjxFileUtils.readFileText(getBundleDir() + "/engineBundleInfo.json");
            String assetInfo = readBundleInfo(this.context, true);
            baseDir = getInstance().getBundleDir();
            // A reloadEngine start, or a missing engineBundleInfo.json, uses the table just read
            // from the tenant's bundle_info.json. Otherwise the saved engine info is stored and
            // merged into the one-app map.
            if (reloadEngine || TextUtils.isEmpty(bundleInfo)) {
                bundleInfo = assetInfo;
            } else {
                MultiCacheStore.setBundleInfo(this.context, bundleInfo);
                BundleEntry.deserialize(bundleInfo, oneAppBundleMap);
            }
        } else {
            String override = this.baseDirOverride;
            baseDir = override == null ? "ajx_file_base" : override;
            if (useCache) {
                bundleInfo = readBundleInfo(this.context, false);
            } else {
                bundleInfo = getBundleDirPath();
            }
        }
        String finalBundleInfo = bundleInfo;
        String finalBaseDir = baseDir;
        String diffPath = getDiffDirPathSafe();
        // Non-local loads need only non-empty info. Local loads also need the tenant's bundle
        // directory to exist.
        if ((!fromLocal || AjxFileUtils.isBundleDirExists(getInstance().getBundleDir()))
                && !TextUtils.isEmpty(finalBundleInfo)) {
            Ajx.getInstance().changeBaseAjx(new Ajx.OnBaseAjxChangeListener() {
                public AjxFileInfo baseAjx;

                @Override
                public AjxFileInfo getBaseAjx() {
                    // The AjxFileInfo is built on the first request only, and the same instance is
                    // returned after that. Building it also sets the static initMode.
                    if (baseAjx == null) {
                        baseAjx = new AjxFileInfo(finalBaseDir, diffPath, finalBundleInfo);
                        AjxFileInfo.initMode = AjxFileInfo.FILE_INIT_MODE;
                    }
                    return baseAjx;
                }

                @Override
                public void onAjxChanged() {
                    // On a local load, the tenant's app constants are read from the engine's path
                    // space and saved through saveSwitchConfig before the load continues.
                    if (fromLocal) {
                        String constApp = new String(AjxFileInfo.getFileDataByPath("path://ajx_bundle_driver_resource/saas/const/const_app.json"));
                        Ajx3BundleDataManager.this.saveSwitchConfig(constApp, "onAjxChanged");
                    }
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("changeAjxInfo", useCache);
                    ((ActivityLifecycleListener) ServiceLookup.getDefaultImpl(ActivityLifecycleListener.class))
                            .onPageOpened(AppSessionManager.INSTANCE.getServiceComponent(), "onAjxChanged", bundle);
                    // Runs last, after the lifecycle listener has been told of the change (with
                    // useCache as changeAjxInfo).
                    Ajx3BundleDataManager.continueStart(Ajx3BundleDataManager.this, fromLocal, callback, useCache);
                }
            });
        }
    }

    /**
     * Recomputes the diff directory from the current session and reassigns diffDir as a side
     * effect. Methods using diffDir afterwards see the new location.
     */
    public String getDiffDirPathSafe() {
        String path = context.getFilesDir() + "/" + getDiffDirName();
        return (diffDir = new File(path)).getAbsolutePath();
    }

    public String getDiffDirAbs() {
        return diffDir.getAbsolutePath();
    }

    /**
     * Returns the stored info string for the active mode. Before reading, an engine version change
     * clears the update state, reloads the table and merges in the new bundle_info.json. If
     * nothing is stored, it runs a full restore and reads again.
     */
    public String getBundleDirPath() {
        String bundleInfo;
        if (AppSessionManager.INSTANCE.isConfigSwitchOn()) {
            if (isEngineChanged()) {
                initDone = true;
                clearAllDiffFiles();
                MultiCacheStore.setUpdateBundleNames(context, "");
                MultiCacheStore.setUpdateBundleInfo(context, "");
                loadOneAppFromSp();
                mergeBundleNames(context);
            }
            bundleInfo = MultiCacheStore.getBundleInfo(context);
            if (TextUtils.isEmpty(bundleInfo)) {
                restoreOneAppState();
                bundleInfo = MultiCacheStore.getBundleInfo(context);
            }
        } else {
            if (isEngineChanged()) {
                initDone = true;
                clearDiffTmpDir();
                BundlePrefs.setOneAppBundleNames(context, "");
                BundlePrefs.setOneAppBundleInfo(context, "");
                initOneApp();
                mergeBundleNamesLegacy(context);
            }
            // In legacy mode, the version checker can force a reset to the asset base, either
            // generally or only when a base directory override is set.
            if (AjxVersionChecker.shouldResetDiff()
                    || baseDirOverride != null && AjxVersionChecker.shouldResetDiffForBaseDir()) {
                resetToBase();
            }
            bundleInfo = BundlePrefs.getBundleInfo(context);
            if (TextUtils.isEmpty(bundleInfo)) {
                restoreState();
                bundleInfo = BundlePrefs.getBundleInfo(context);
            }
        }
        return bundleInfo;
    }

    /**
     * Starts a one-app load behind the native download page. When local state is unusable
     * (fillOneAppInfo returns true), it opens the page in mode 0 and fetches a full patch list.
     * Otherwise it sets login state 7 to 1 and opens the page in mode 2 with no fetch. Nothing
     * happens once bundleStore has finished appending.
     */
    public void startLoad(JsFunctionCallback callback) {
        //先停止现有正在下载的文件
        cancelLoading();
        if (!initDone) {
            restoreOneAppState();
        }
        // A cached last check response lets bundleStore restore its task groups before the new
        // request is built.
        if (!bundleStore.isAppendingDone()) {
            if (!TextUtils.isEmpty(MultiCacheStore.getLastCheckUpdateResponse(context))) {
                bundleStore.restoreGroups();
            }
            requestTag = Reporter.generateRequestTag();
            ApiRequestConfig config = ((IMultiCloudService) ServiceLookup.getDefaultImpl(IMultiCloudService.class))
                    .getApiRequestConfigByKey("PATCH_UPDATE");
            String url = config.getDomain() + config.getPath();
            String host = config.getHost();
            JSONObject request = new JSONObject();
            JSONObject body = new JSONObject();
            if (fillOneAppInfo(body)) {
                Map<String, Object> map = new HashMap<>();
                map.put("call_back_info", callback);
                map.put("only_load_no_down", 0);
                map.put("down_files_total", 0);
                ((IPagesService) ServiceLookup.getDefaultImpl(IPagesService.class))
                        .startPage(NativeDownLoadPage.class, map);
                try {
                    request.put("url", url);
                    request.put("method", "post");
                    request.put("body", body);
                    JSONObject aosSign = new JSONObject();
                    JSONArray signKeys = new JSONArray();
                    signKeys.put("_yy_eid");
                    signKeys.put("_yy_ts");
                    signKeys.put("channel");
                    aosSign.put("sign", signKeys);
                    request.put("aosSign", aosSign);
                    if (!TextUtils.isEmpty(host)) {
                        JSONObject headers = new JSONObject();
                        headers.put("Host", host);
                        request.put("headers", headers);
                    }
                } catch (JSONException e) {
                }
                ((INetworkService) ServiceLookup.getDefaultImpl(INetworkService.class))
                        .fetch(request.toString(), result -> onBundleFetched(result));
            } else {
                // Local bundles are complete, so the page is opened in mode 2 and no network
                // request is made.
                MultiCacheStore.setLoginCpState(7, context, 1);
                Map<String, Object> map = new HashMap<>();
                map.put("call_back_info", callback);
                map.put("only_load_no_down", 2);
                map.put("down_files_total", 0);
                ((IPagesService) ServiceLookup.getDefaultImpl(IPagesService.class))
                        .startPage(NativeDownLoadPage.class, map);
            }
        }
    }

    /**
     * Resets the legacy entry of that name, if any, before a rollback patch is recorded for it.
     */
    public final void resetBundleStateIfNeeded(String name) {
        BundleEntry bundleEntry = bundleInfoMap.get(name);
        if (bundleEntry != null) {
            bundleEntry.resetState();
        }
    }

    /**
     * Despite its name, this only resets the one-app entry of that name. It does not delete files.
     */
    public final void clearDiffDirsFor(String name) {
        BundleEntry bundleEntry = oneAppBundleMap.get(name);
        if (bundleEntry != null) {
            bundleEntry.resetState();
        }
    }

    /**
     * Shell-bound sessions keep the serialized one-app table in MultiCacheStore. Other sessions
     * write it to engineBundleInfo.json in the bundle directory, which applyBaseAjx reads back on
     * a local start, but only when saveToFile is set.
     */
    public final void saveBundleInfo(boolean boundWithoutSaas, boolean saveToFile) {
        String info = BundleEntry.serialize(oneAppBundleNames, oneAppBundleMap);
        if (boundWithoutSaas) {
            MultiCacheStore.setShellBundleInfo(context, info);
        } else if (saveToFile) {
            AjxFileUtils.writeFileText(info, getBundleDir() + "/engineBundleInfo.json");
        }
    }

    /**
     * Converts rollbackInfo into a list of BundleInfo to restore and starts BundleRollbackManager
     * with it. Only the first group's bundles are passed to the planner. Nothing happens when the
     * rollback config is off or any JSON step fails.
     */
    public void handleRollbackInfo(String rollbackInfo, String groups) {
        if (!CloudConfigUtils.INSTANCE.isAjxBundleRollbackEnabled()) {
            return;
        }
        try {
            this.pendingRollbackInfo = rollbackInfo;
            JSONObject object = new JSONObject(rollbackInfo);
            String groupBundles = null;
            if (groups != null && !TextUtils.isEmpty(groups) && !"null".equals(groups)) {
                JSONArray groupArray = new JSONArray(groups);
                if (groupArray.length() > 0) {
                    String first = groupArray.getString(0);
                    if (!TextUtils.isEmpty(first)) {
                        JSONObject group = new JSONObject(first);
                        if (group.has("bundles")) {
                            groupBundles = group.getString("bundles");
                        }
                    }
                }
            }
            List<RollbackItem> items = RollbackPlanner.buildRollbackList(context, object.getString("bundles"), groupBundles);
            if (items != null && !items.isEmpty()) {
                List<BundleInfo> patches = new ArrayList<>();
                // The rollback is all or nothing. A missing current patch, a bundle unknown to the
                // legacy table, or a target not downloaded or equal to the current patch empties
                // the list. An item with no target keeps its current patch flagged skip, which the
                // apply step only resets.
                for (RollbackItem item : items) {
                    String name = item.name;
                    BundleInfo current = item.current;
                    if (current == null) {
                        patches.clear();
                        break;
                    }
                    if (bundleInfoMap.get(name) == null) {
                        patches.clear();
                        break;
                    }
                    BundleInfo target = item.target;
                    if (target == null) {
                        current.skip = true;
                        patches.add(current);
                        continue;
                    }
                    if (!target.isDownloaded() || target.patchName.equals(current.patchName)) {
                        patches.clear();
                        break;
                    }
                    patches.add(target);
                }
                if (patches.size() > 0) {
                    BundleRollbackManager.getInstance().startRollback(patches);
                }
            }
        } catch (JSONException e) {
        }
    }

    /**
     * Hands each pending patch list to the engine in order. If the engine refuses list i, every
     * BundleInfo in group i is reverted, with the revert matching the current config switch. Both
     * lists are cleared afterwards, whatever the outcome.
     */
    public void applyPendingPatches() {
        List<String> patchList = this.pendingPatchList;
        if (patchList != null && !patchList.isEmpty()) {
            for (int i = 0; i < this.pendingPatchList.size(); i++) {
                Parcel parcel = AjxFileInfo.addPatchList(this.pendingPatchList.get(i));
                parcel.reset();
                // readBoolean is called once on the parcel, and the same value serves the log line
                // and the check below.
                boolean added = parcel.readBoolean();
                AjxLog.log("ajx_effect", "热生效资源追加执行状态: " + (added ? "成功" : "失败"));
                if (!added) {
                    List<List<BundleInfo>> groups = this.pendingPatchGroups;
                    if (groups != null && !groups.isEmpty() && this.pendingPatchGroups.get(i) != null
                            && !this.pendingPatchGroups.get(i).isEmpty()) {
                        for (BundleInfo info : this.pendingPatchGroups.get(i)) {
                            if (AppSessionManager.INSTANCE.isConfigSwitchOn()) {
                                info.revertOneApp();
                                continue;
                            }
                            info.revert();
                        }
                    }
                }
            }
            clearPendingPatches();
        }
    }

    /**
     * Applies rollback patches to the one-app table. Each named entry is reset first. Skip-flagged
     * entries stay reset, and the rest get the new patch. The table is then persisted, written to
     * file or shell storage, and the rollback callback is notified.
     */
    public void applyPatches(List<BundleInfo> list) {
        if (list != null && list.size() > 0) {
            StringBuilder loadedVersions = new StringBuilder();
            StringBuilder versions = new StringBuilder();
            long currentTimeMillis = System.currentTimeMillis();
            for (BundleInfo info : list) {
                if (TextUtils.isEmpty(info.name)) {
                    continue;
                }
                loadedVersions.append(info.name).append(":").append(AjxFileInfo.getLoadedDiffAjxFileVersion(info.name)).append(";");
                versions.append(info.name).append(":").append(info.version).append(";");
                clearDiffDirsFor(info.name);
                if (info.skip) {
                    continue;
                }
                String fileName = "";
                if (oneAppBundleNames.contains(info.name)) {
                    BundleEntry bundleEntry = oneAppBundleMap.get(info.name);
                    if (bundleEntry != null) {
                        // setPatch runs only when AjxFileUtils.isNewBundle accepts the info. An
                        // existing entry otherwise keeps its patch while its interval and
                        // lastCheck still update.
                        if (AjxFileUtils.isNewBundle(info)) {
                            bundleEntry.setPatch(info.patchName, info.md5);
                        }
                        if (info.checkInterval != -10000L) {
                            bundleEntry.checkInterval = info.checkInterval;
                        }
                        // For type 2 under the config switch, the patch becomes the entry's base
                        // file name instead of a diff.
                        if (AppSessionManager.INSTANCE.isConfigSwitchOn() && info.type == 2) {
                            bundleEntry.fileName = info.patchName;
                        }
                        bundleEntry.lastCheck = currentTimeMillis;
                        continue;
                    }
                    BundleEntry newEntry = new BundleEntry(info.name, "", info.env);
                    if (AjxFileUtils.isNewBundle(info)) {
                        newEntry.setPatch(info.patchName, info.md5);
                    }
                    if (info.checkInterval != -10000L) {
                        newEntry.checkInterval = info.checkInterval;
                    } else {
                        newEntry.checkInterval = -1L;
                    }
                    if (AppSessionManager.INSTANCE.isConfigSwitchOn() && info.type == 2) {
                        newEntry.fileName = info.patchName;
                    }
                    newEntry.lastCheck = currentTimeMillis;
                    oneAppBundleMap.put(info.name, newEntry);
                    continue;
                }
                oneAppBundleNames.add(info.name);
                if (AppSessionManager.INSTANCE.isConfigSwitchOn() && info.type == 2) {
                    fileName = info.patchName;
                }
                BundleEntry bundleEntry = new BundleEntry(info.name, fileName, info.env);
                if (AjxFileUtils.isNewBundle(info)) {
                    bundleEntry.setPatch(info.patchName, info.md5);
                }
                if (info.checkInterval != -10000L) {
                    bundleEntry.checkInterval = info.checkInterval;
                } else {
                    bundleEntry.checkInterval = -1L;
                }
                bundleEntry.lastCheck = currentTimeMillis;
                oneAppBundleMap.put(info.name, bundleEntry);
            }
            if (loadedVersions.length() > 0) {
                Reporter.reportStatus(10, 0, loadedVersions.toString(), loadListener != null, requestTag);
            }
            saveBundleMeta();
            if (!list.isEmpty()) {
                saveBundleInfo(AppSessionManager.INSTANCE.isBoundWithoutSaas(), true);
            }
            // Runs whether or not any entry changed. Without a registered callback, it only marks
            // the notification pending.
            notifyRollBackCallback(pendingRollbackInfo);
        }
    }

    /**
     * Applies a one-app patch result. For request mode "2", a null list sends state 0 and an empty
     * list sends state 1. A non-empty list updates or creates one-app entries, notifies the
     * listener, and persists. In mode "2" it also publishes bundleVersions with state 2.
     */
    public void onPatchResult(List<BundleInfo> list, String requestMode) {
        if (TextUtils.equals("2", requestMode)) {
            if (list == null) {
                getInstance().sendStateMessage("0");
            } else if (list.size() <= 0) {
                getInstance().sendStateMessage("1");
            }
        }
        if (list != null && list.size() > 0) {
            StringBuilder loadedVersions = new StringBuilder();
            StringBuilder versions = new StringBuilder();
            long currentTimeMillis = System.currentTimeMillis();
            boolean updated = false;
            boolean saveToFile = false;
            for (BundleInfo info : list) {
                if (TextUtils.isEmpty(info.name)) {
                    continue;
                }
                // Reassigned on each named entry, so the file write below follows the type of the
                // last named entry in the list.
                saveToFile = 1 == info.type;
                loadedVersions.append(info.name).append(":").append(AjxFileInfo.getLoadedDiffAjxFileVersion(info.name)).append(";");
                versions.append(info.name).append(":").append(info.version).append(";");
                String fileName = "";
                if (oneAppBundleNames.contains(info.name)) {
                    BundleEntry bundleEntry = oneAppBundleMap.get(info.name);
                    if (bundleEntry != null) {
                        if (AjxFileUtils.isNewBundle(info)) {
                            bundleEntry.setPatch(info.patchName, info.md5);
                        }
                        if (info.checkInterval != -10000L) {
                            bundleEntry.checkInterval = info.checkInterval;
                        }
                        if (AppSessionManager.INSTANCE.isConfigSwitchOn() && info.type == 2) {
                            bundleEntry.fileName = info.patchName;
                        }
                        bundleEntry.lastCheck = currentTimeMillis;
                    } else {
                        BundleEntry newEntry = new BundleEntry(info.name, "", info.env);
                        if (AjxFileUtils.isNewBundle(info)) {
                            newEntry.setPatch(info.patchName, info.md5);
                        }
                        if (info.checkInterval != -10000L) {
                            newEntry.checkInterval = info.checkInterval;
                        } else {
                            newEntry.checkInterval = -1L;
                        }
                        if (AppSessionManager.INSTANCE.isConfigSwitchOn() && info.type == 2) {
                            newEntry.fileName = info.patchName;
                        }
                        newEntry.lastCheck = currentTimeMillis;
                        oneAppBundleMap.put(info.name, newEntry);
                    }
                } else {
                    oneAppBundleNames.add(info.name);
                    if (AppSessionManager.INSTANCE.isConfigSwitchOn() && info.type == 2) {
                        fileName = info.patchName;
                    }
                    BundleEntry bundleEntry = new BundleEntry(info.name, fileName, info.env);
                    if (AjxFileUtils.isNewBundle(info)) {
                        bundleEntry.setPatch(info.patchName, info.md5);
                    }
                    if (info.checkInterval != -10000L) {
                        bundleEntry.checkInterval = info.checkInterval;
                    } else {
                        bundleEntry.checkInterval = -1L;
                    }
                    bundleEntry.lastCheck = currentTimeMillis;
                    oneAppBundleMap.put(info.name, bundleEntry);
                }
                updated = true;
            }
            if (loadedVersions.length() > 0) {
                Reporter.reportStatus(10, 0, loadedVersions.toString(), this.loadListener != null, requestTag);
            }
            // updated is true once any entry has a name. A list made only of unnamed entries
            // therefore reports onFailed.
            StateListener listener = this.loadListener;
            if (listener != null) {
                if (updated) {
                    listener.onSuccess();
                } else {
                    listener.onFailed();
                }
                this.loadListener = null;
            }
            saveBundleMeta();
            if (!list.isEmpty()) {
                saveBundleInfo(AppSessionManager.INSTANCE.isBoundWithoutSaas(), saveToFile);
            }
            if (TextUtils.equals("2", requestMode)) {//说明下载完成
                bundleVersions = versions.toString();
                getInstance().sendStateMessage("2");
            }
            return;
        }
        StateListener listener = this.loadListener;
        if (listener != null) {
            listener.onFailed();
            this.loadListener = null;
        }
        saveBundleMeta();
    }

    /**
     * Legacy counterpart of onPatchResult for downloads from the legacy manager. Unlike the
     * one-app version, it sets the patch unconditionally and sends state messages whatever the
     * request mode. On success it also records the manager's publish order id, which
     * isSamePublishId compares later.
     */
    public void onPatchDownloaded(List<BundleInfo> list) {
        if (list == null) {
            getInstance().sendStateMessage("0");
        } else if (list.size() <= 0) {
            getInstance().sendStateMessage("1");
        }
        if (list != null && list.size() > 0) {
            StringBuilder loadedVersions = new StringBuilder();
            StringBuilder versions = new StringBuilder();
            long currentTimeMillis = System.currentTimeMillis();
            boolean updated = false;
            for (BundleInfo info : list) {
                if (TextUtils.isEmpty(info.name)) {
                    continue;
                }
                loadedVersions.append(info.name).append(":").append(AjxFileInfo.getLoadedDiffAjxFileVersion(info.name)).append(";");
                versions.append(info.name).append(":").append(info.version).append(";");
                if (bundleNames.contains(info.name)) {
                    BundleEntry bundleEntry = bundleInfoMap.get(info.name);
                    if (bundleEntry != null) {
                        bundleEntry.setPatch(info.patchName, info.md5);
                        if (info.checkInterval != -10000L) {
                            bundleEntry.checkInterval = info.checkInterval;
                        }
                        bundleEntry.lastCheck = currentTimeMillis;
                    } else {
                        BundleEntry newEntry = new BundleEntry(info.name, "", info.env);
                        newEntry.setPatch(info.patchName, info.md5);
                        if (info.checkInterval != -10000L) {
                            newEntry.checkInterval = info.checkInterval;
                        } else {
                            newEntry.checkInterval = -1L;
                        }
                        newEntry.lastCheck = currentTimeMillis;
                        bundleInfoMap.put(info.name, newEntry);
                    }
                } else {
                    bundleNames.add(info.name);
                    BundleEntry bundleEntry = new BundleEntry(info.name, "", info.env);
                    bundleEntry.setPatch(info.patchName, info.md5);
                    if (info.checkInterval != -10000L) {
                        bundleEntry.checkInterval = info.checkInterval;
                    } else {
                        bundleEntry.checkInterval = -1L;
                    }
                    bundleEntry.lastCheck = currentTimeMillis;
                    bundleInfoMap.put(info.name, bundleEntry);
                }
                updated = true;
            }
            if (loadedVersions.length() > 0) {
                Reporter.reportStatus(10, 0, loadedVersions.toString(), this.loadListener != null, requestTag);
            }
            StateListener listener = this.loadListener;
            if (listener != null) {
                if (updated) {
                    listener.onSuccess();
                } else {
                    listener.onFailed();
                }
                this.loadListener = null;
            }
            saveBundleNamesLegacy();
            // Stored only after the table is persisted, so a later response with the same id is
            // dropped only once this result has been saved.
            cachedPublishId = updateManager.lastPublishOrderId;
            bundleVersions = versions.toString();
            getInstance().sendStateMessage("2");
            return;
        }
        StateListener listener = this.loadListener;
        if (listener != null) {
            listener.onFailed();
            this.loadListener = null;
        }
        saveBundleNamesLegacy();
    }

    /**
     * Applies legacy rollback patches in the same way applyPatches does for one-app, then notifies
     * the rollback callback. list must not be null.
     */
    public void onPatchesReady(List<BundleInfo> list) {
        StringBuilder loadedVersions = new StringBuilder();
        StringBuilder versions = new StringBuilder();
        long currentTimeMillis = System.currentTimeMillis();
        for (BundleInfo info : list) {
            if (TextUtils.isEmpty(info.name)) {
                continue;
            }
            loadedVersions.append(info.name).append(":").append(AjxFileInfo.getLoadedDiffAjxFileVersion(info.name)).append(";");
            versions.append(info.name).append(":").append(info.version).append(";");
            resetBundleStateIfNeeded(info.name);
            if (info.skip) {
                continue;
            }
            if (bundleNames.contains(info.name)) {
                BundleEntry bundleEntry = bundleInfoMap.get(info.name);
                if (bundleEntry != null) {
                    String message = "onDownloadRollbackPatchReady addPatch" + info.patchName;
                    bundleEntry.setPatch(info.patchName, info.md5);
                    if (info.checkInterval != -10000L) {
                        bundleEntry.checkInterval = info.checkInterval;
                    }
                    bundleEntry.lastCheck = currentTimeMillis;
                    continue;
                }
                BundleEntry newEntry = new BundleEntry(info.name, "", info.env);
                newEntry.setPatch(info.patchName, info.md5);
                if (info.checkInterval != -10000L) {
                    newEntry.checkInterval = info.checkInterval;
                } else {
                    newEntry.checkInterval = -1L;
                }
                newEntry.lastCheck = currentTimeMillis;
                bundleInfoMap.put(info.name, newEntry);
                continue;
            }
            bundleNames.add(info.name);
            BundleEntry bundleEntry = new BundleEntry(info.name, "", info.env);
            bundleEntry.setPatch(info.patchName, info.md5);
            if (info.checkInterval != -10000L) {
                bundleEntry.checkInterval = info.checkInterval;
            } else {
                bundleEntry.checkInterval = -1L;
            }
            bundleEntry.lastCheck = currentTimeMillis;
            bundleInfoMap.put(info.name, bundleEntry);
        }
        if (loadedVersions.length() > 0) {
            Reporter.reportStatus(10, 0, loadedVersions.toString(), loadListener != null, requestTag);
        }
        saveBundleNamesLegacy();
        notifyRollBackCallback(pendingRollbackInfo);
    }

    /**
     * Answers a checkUpdate call. A 200 response is parsed into the store, and the result carries
     * the store's progress: successful byte size at index 0 and count at index 1. A non-200
     * response gives an empty result. A parse exception is logged and the callback is not called.
     */
    private void handleBundleCheck(Result result, ResultCallback callback) {
        if (result.getStatusCode() == 200) {
            try {
                String data = new JSONObject(result.getResponse()).optString("data");
                BundleResultInfo info = new BundleResultInfo();
                bundleStore.parseResponse(data, false, info);
                long[] progress = bundleStore.getProgress();
                info.successByteSize = progress[0];
                info.successNum = progress[1];
                callback.onResult(info);
                JSONObject reportData = Reporter.toJsonObject(data, true, false);
                Reporter.report(16, 0, "check update for bundle update", false, requestTag, reportData);
            } catch (Exception e) {
                Logger7.logException(e);
            }
        } else {
            callback.onResult(new BundleResultInfo(0, 0L));
            Reporter.reportStatus(11, -1, "check update error ", false, requestTag);
        }
    }

    /**
     * Answers a startLoad fetch through updateCallback, which must already be set. Zero updates
     * under the config switch give state 2 when the tenant's bundle directory exists and is
     * complete, or state 3 otherwise. A positive count gives state 4 with progress, and a failed
     * request gives state 3. Zero updates with the switch off produce no callback.
     */
    private void handleOneAppCheck(Result result) {
        if (result.getStatusCode() == 200) {
            try {
                String data = new JSONObject(result.getResponse()).optString("data");
                BundleResultInfo info = new BundleResultInfo();
                int updateCount = bundleStore.parseResponse(data, false, info);
                // The one-app tables are cleared before state 2 is reported, so the next load
                // reseeds them from the complete local directory.
                if (AppSessionManager.INSTANCE.isConfigSwitchOn() && updateCount == 0) {
                    boolean ready;
                    if (AjxFileUtils.isBundleDirExists(getBundleDir()) && AjxFileUtils.isBundleComplete(getBundleDir())) {
                        MultiCacheStore.setLoginCpState(4, context, 1);
                        oneAppBundleMap.clear();
                        oneAppBundleNames.clear();
                        updateCallback.onUpdateResult(info, 2);
                        ready = true;
                    } else {
                        ready = false;
                    }
                    if (!ready) {
                        MultiCacheStore.setLoginCpState(5, context, -1);
                        updateCallback.onUpdateResult(info, 3);
                    }
                } else if (updateCount > 0) {
                    long[] progress = bundleStore.getProgress();
                    info.successByteSize = progress[0];
                    info.successNum = progress[1];
                    updateCallback.onUpdateResult(info, 4);
                }
                JSONObject reportData = Reporter.toJsonObject(data, true, false);
                Reporter.report(16, 0, "check update for bundle update", false, requestTag, reportData);
            } catch (Exception e) {
                Logger7.logException(e);
            }
        } else {
            MultiCacheStore.setLoginCpState(6, context, -1);
            updateCallback.onUpdateResult(new BundleResultInfo(0, 0L), 3);
            Reporter.reportStatus(11, -1, "check update error ", false, requestTag);
        }
    }

    /**
     * Finishes a base swap. For a local load, it fails (login state 8) when no productId is stored
     * and fails (login state 9) when the stored eid differs from the session's. On success it
     * turns the engine switch on and starts the service page. A non-local load succeeds directly.
     */
    public final void handleSwitchResult(boolean fromLocal, LoadCallback callback, boolean switchOn) {
        if (fromLocal) {
            AppSessionManager sessionManager = AppSessionManager.INSTANCE;
            SharedPreferences preferences = sessionManager.getMultCpStorage();
            if (TextUtils.isEmpty(preferences.getString("productId", ""))) {
                MultiCacheStore.setLoginCpState(8, context, -1);
                callback.onFail();
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("productId", preferences.getString("productId", ""));
            ((ActivityLifecycleListener) ServiceLookup.getDefaultImpl(ActivityLifecycleListener.class))
                    .onPageOpened(sessionManager.getServiceComponent(), "onAjxChanged2SetProductId", bundle);
            if (!TextUtils.equals(sessionManager.getYyEid(), preferences.getString("eid", ""))) {
                MultiCacheStore.setLoginCpState(9, context, -1);
                callback.onFail();
            } else {
                isOneAppMode = switchChanged;
                callback.onSuccess2();
                MultiCacheStore.setAjxEngineSwitch(context, true);
                AppStartTracer.INSTANCE.startAjxService(sessionManager.getServicePagePath(), sessionManager.getServicePagePath());
                ((ActivityLifecycleListener) ServiceLookup.getDefaultImpl(ActivityLifecycleListener.class))
                        .onPageOpened(sessionManager.getServiceComponent(), "onAjxChanged2checkAdUpdate", null);
            }
        } else {
            // The non-local path reports success before the optional switch update and the service
            // start that follow it.
            callback.onSuccess2();
            if (switchOn) {
                isOneAppMode = true;
                MultiCacheStore.setAjxEngineSwitch(context, true);
            }
            AppStartTracer tracer = AppStartTracer.INSTANCE;
            AppSessionManager sessionManager = AppSessionManager.INSTANCE;
            tracer.startAjxService(sessionManager.getServicePagePath(), sessionManager.getServicePagePath());
        }
        // Cleared on every path that reaches here, so a switch change applies to one load only.
        // The two fail returns above skip this.
        switchChanged = false;
        JSONObject object = new JSONObject();
        try {
            object.put("type", fromLocal);
            object.put("switchFlag", MultiCacheStore.isAjxEngineSwitchOn(context));
            AppSessionManager sessionManager = AppSessionManager.INSTANCE;
            object.put("headerid", sessionManager.getEidOrDefault());
            object.put("yyEid", sessionManager.getYyEid());
        } catch (JSONException e) {
            Logger7.logException(e);
        }
        AjxLog.log("oneAPP", "startDone: " + object.toString());
    }

    /**
     * Compares the stored engine version code and name with the current ones. A different code, or
     * the same code with a different name, means changed. Each call also records the stored code
     * as first-login flag 2.
     */
    public final boolean isEngineChanged() {
        try {
            int versionCode = BundlePrefs.getEngineVersionCode(context);
            String versionName = BundlePrefs.getEngineVersion(context);
            MultiCacheStore.setFirstLoginFlag(2, context, versionCode);
            int currentCode = BundlePrefs.getCurrentEngineVersionCode();
            String currentName = BundlePrefs.getCurrentEngineVersion();
            if (versionCode == currentCode) {
                return !versionName.equals(currentName);
            }
            return true;
        } catch (ClassCastException e) {
            String raw = BundlePrefs.getEngineVersionRaw(context);
            if (raw.contains(".")) {
                String[] parts = raw.split("\\.");
                raw = parts.length == 4 ? parts[0] + parts[1] + parts[2] : "0";
            }
            int versionCode = Integer.parseInt(raw);
            MultiCacheStore.setFirstLoginFlag(3, context, versionCode);
            int appVersionCode = AppInfo.getVersionCode();
            if (versionCode == appVersionCode) {
                return false;
            }
            BundlePrefs.setEngineVersionCode(context, appVersionCode);
            BundlePrefs.setEngineVersionName(context, AppInfo.getVersionName());
            return true;
        }
    }

    /**
     * States used in this class are 2, 3 and 4 from handleOneAppCheck and 6 from notifyCancel.
     */
    public interface UpdateCallback {
        void onUpdateResult(BundleResultInfo result, int state);
    }

    /**
     * handleSwitchResult calls onFail when a local load finds no productId or a different eid, and
     * calls onSuccess2 otherwise.
     */
    public interface LoadCallback {
        void onFail();

        void onSuccess2();
    }

    public interface ResultCallback {
        void onResult(BundleResultInfo result);
    }

    /**
     * Called at most once per load and then dropped, by the patch-result methods.
     */
    public interface StateListener {
        void onFailed();

        void onSuccess();
    }

    /**
     * The instance is created when the holder class is first loaded, which also creates its
     * MessageHandler on that thread.
     */
    public static class InstanceHolder {
        public static final Ajx3BundleDataManager INSTANCE = new Ajx3BundleDataManager();

        public static Ajx3BundleDataManager getInstance() {
            return INSTANCE;
        }
    }
}
