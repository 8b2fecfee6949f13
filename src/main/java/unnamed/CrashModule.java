/*
 * Sets up crash logging once the user agrees to the privacy terms. onAgreePrivacy builds a
 * CrashConfig, and setupCrashLog hands CrashLogUtil a CrashDataSource built from it. setupCrashLog
 * then records version key-values and registers PageTracker, which writes page breadcrumbs.
 * CrashConfig answers the crash library's queries about device ids, versions, storage paths,
 * network and the current page. During a dump it writes start and end time, status and exception
 * fields into the "dumpcrash_pref" local storage, which getCrashTime later reads back. It also
 * builds the signed upload request for native crash files and shows a blocking low-storage dialog,
 * while the static helpers at the bottom forward to looked-up services or CrashLogRecorder.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.autonavi.common.tool.CrashLogRecorder;
import com.autonavi.common.tool.CrashLogUtil;
import com.autonavi.common.tool.IDumpDataSourceControler;
import com.autonavi.minimap.ajx3.AjxConstant;
import com.autonavi.utils.encrypt.MD5Util;
import com.autonavi.utils.os.AppUtil;
import com.valdevia.android.alc.api.IAlcService;
import com.valdevia.android.alert.api.IAlertService;
import com.valdevia.android.alert.api.IAlertViewClickListener;
import com.valdevia.android.alert.api.IDismissCallback;
import com.valdevia.android.apm.api.ITraceService;
import com.valdevia.android.apm.api.trace.bean.TraceErrorData;
import com.valdevia.android.basalt.api.IBasaltService;
import com.valdevia.android.cloud.api.ICloudConfigService;
import com.valdevia.android.crash.api.Callback;
import com.valdevia.android.crash.api.ICrashConfig;
import com.valdevia.android.crash.api.ICrashService;
import com.valdevia.android.deviceid.api.IDeviceIdService;
import com.valdevia.android.localstorage.api.interfaces.ILocalStorage;
import com.valdevia.android.localstorage.api.interfaces.ILocalStorageService;
import com.valdevia.android.map.api.IMapLocationService;
import com.valdevia.android.multicloud.api.IMultiCloudService;
import com.valdevia.android.multicloud.api.bean.ApiRequestConfig;
import com.valdevia.android.network.api.INetworkService;
import com.valdevia.android.network.api.Result;
import com.valdevia.router.interfaces.annotation.RouterService;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered with the router as a singleton for both ICrashService and AppLifecycleCallback, so
 * one instance serves crash queries and lifecycle events.
 */
@RouterService(interfaces = {ICrashService.class, AppLifecycleCallback.class}, priority = 1800, singleton = true)
public class CrashModule extends BaseService implements ICrashService {

    public CrashModule(final AppContext host) {
        super(host);
    }

    // Crash logging is set up here, after the superclass handles the privacy agreement, and
    // nowhere else in this class.
    @Override
    public void onAgreePrivacy() {
        super.onAgreePrivacy();
        setupCrashLog(new CrashConfig(mAppContext));
    }

    // The data source is installed before initCrashLog is called and the error listener right
    // after it; keep new steps after these so the library already has its controller when they
    // run.
    public void setupCrashLog(final ICrashConfig config) {
        // 创建自己的控制器
        CrashLogUtil.setController(new CrashDataSource(config));
        // 初始化控制器
        CrashLogUtil.initCrashLog();
        // 设置错误监听器
        CrashLogUtil.setOnInstallErrorListener(new ErrorReportListener());
        // The notify file is "<app files dir>/.crash.tag", taken from CrashConfig.getCrashTag.
        CrashLogUtil.setCrashNotifyFilePath(config.getCrashTag());

        // These four values are recorded once, at setup, and are not refreshed if they change
        // later in the process.
        CrashLogRecorder.recordKeyValue("IsFirstInstall", config.isFirstInstall());
        CrashLogRecorder.recordKeyValue("CurrentVersion", config.getCurrentVersion());
        CrashLogRecorder.recordKeyValue("LastUpdateVersion", config.getLastUpdateVersion());
        CrashLogRecorder.recordKeyValue("Ver_AJX", config.getAjxAARVersion());
        // The global listener feeds PageTracker with page events for the rest of the process, so
        // the crash log carries a trail of pages.
        CallbackRegistry.addGlobalListener(new PageTracker());
    }

    // Writes page breadcrumbs into the crash log. A pause is logged with the prefix "P-onStop" and
    // a destroy with "P-onStart"; only the destroy callback updates the "LastPage" key.
    public static class PageTracker extends NoOpRouteCallback {

        @Override
        public void onActivityPaused(@NonNull final Class<?> page, @NonNull final String params) {
            // The label is the class's simple name, "@", then the hashCode of the Class object,
            // plus the params in brackets when they are non-empty, e.g. "MainPage@1234(id=7)". Two
            // instances of the same page class get the same label.
            String pageName = page.getSimpleName() + "@" + page.hashCode();
            if (!TextUtils.isEmpty(params)) {
                pageName += "(" + params + ")";
            }
            recordLog("P-onStop: " + pageName);
        }

        @Override
        public void onActivityDestroyed(@NonNull final Class<?> page, @NonNull final String params) {
            String pageName = page.getSimpleName() + "@" + page.hashCode();
            if (!TextUtils.isEmpty(params)) {
                pageName += "(" + params + ")";
            }
            recordLog("P-onStart: " + pageName);
            recordKeyValue("LastPage", pageName);
        }
    }

    // Reads the millisecond string that onDumpStart stores; a missing key yields "0" and so 0, and
    // any lookup or parse failure also returns 0.
    @Override
    public long getCrashTime() {
        try {
            return Long.parseLong(getDumpPrefStorage().getString("dumpcrash_starttime", "0"));
        } catch (Throwable ignore) {
            return 0;
        }
    }

    // Supplies the crash library with app data and dump callbacks. pluginList, saveDir and
    // heapErrorFile are filled lazily on first use and then cached. dumpStartTime is set by
    // onDumpStart so that onDumpEnd can log the time the dump took.
    public static class CrashConfig implements ICrashConfig {

        public final AppContext host;
        public File heapErrorFile = null;
        public List<String> pluginList = null;
        public String saveDir = null;
        public long dumpStartTime = 0;

        public CrashConfig(AppContext host) {
            this.host = host;
        }

        @Override
        public String getCrashTag() {
            // The same path setupCrashLog passes as the crash notify file path.
            return AppUtil.getFilesDir(host.getApplication()).getAbsolutePath() + "/.crash.tag";
        }

        @Override
        public String encrypt(String content) {
            // Encryption is delegated to the looked-up IBasaltService; nothing here handles that
            // service being absent.
            IBasaltService basaltService = ServiceLookup.getService(IBasaltService.class);
            return basaltService.encrypt(content);
        }

        @Override
        public boolean hasMinimapPlugin() {
            // True when the assets "module" folder lists at least one entry.
            List<String> pluginList = getPlugins();
            return pluginList != null && !pluginList.isEmpty();
        }

        @Override
        public List<String> getPlugins() {
            // The first call scans assets/module and drops the last four characters of each name,
            // so "route.apk" becomes "route". On an exception the entries added so far are kept.
            // The list is cached even when empty or partial, so later calls never rescan.
            List<String> pluginList = this.pluginList;
            if (null == pluginList) {
                pluginList = new ArrayList<>();
                try {
                    String[] apkList = getApplication().getAssets().list("module");
                    if (null != apkList) {
                        for (String apkName : apkList) {
                            pluginList.add(apkName.substring(0, apkName.length() - 4));// 去掉末尾 4 个字符的扩展名
                        }
                    }
                } catch (Throwable e) {
                    ImLog.logException(e);
                }

                this.pluginList = pluginList;
            }

            return pluginList;
        }

        @Override
        public String getDiu() {
            // Falls back to the adiu when the device service returns a null or empty diu, so
            // callers get the diu if present and the adiu otherwise.
            String diu = CrashModule.getDeviceDiu();
            if (TextUtils.isEmpty(diu)) {
                diu = getAdiuValue();
            }
            return diu;
        }

        @Override
        public String getDiv() {
            // Prefixes the configured sdkVersion with "ANDH"; getUploadUrl builds its div
            // parameter the same way.
            return "ANDH" + host.getConfig().getConfigValue("sdkVersion");
        }

        @Override
        public String getDibv() {
            return host.getConfig().getConfigValue("dibv");
        }

        @Override
        public String getDic() {
            return host.getConfig().getConfigValue("eid");
        }

        @Override
        public String getAdiu() {
            return getAdiuValue();
        }

        @Override
        public String getVersionName() {
            return "aaa";
        }

        @Override
        public String getTaobaoID() {
            // Unlike the neighbouring getters, this one passes an explicit "" default to
            // getConfigValue.
            return host.getConfig().getConfigValue("taobaoId", "");
        }

        @Override
        public String getClientBizType() {
            return host.getConfig().getConfigValue("cbt");
        }

        @Override
        public String getTerminal() {
            return host.getConfig().getTerminalName();
        }

        @Override
        public String getABTest() {
            return "";
        }

        @Override
        public int getCrashLimitCount() {
            // 常量, 固定值
            return 100;
        }

        /**
         * Reads the same "dumpcrash_pref" store as CrashModule.getCrashTime, since getDumpStorage
         * returns getDumpPrefStorage.
         */
        @Override
        public long getCrashTime() {
            try {
                return Long.parseLong(getDumpStorage().getString("dumpcrash_starttime", "0"));
            } catch (Throwable ignore) {
                return 0;
            }
        }

        @Override
        public String getCurrentVersion() {
            // Returns the stored record's toString, or "" when nothing is stored under
            // VERSION_CURVERINFO.
            AppVersionRecord appInfo = TinkerUpdateUtils.readSharedValue("VERSION_CURVERINFO");
            return appInfo != null ? appInfo.toString() : "";
        }

        @Override
        public String getLastUpdateVersion() {
            AppVersionRecord appInfo = TinkerUpdateUtils.readSharedValue("VERSION_LASTVERINFO");
            return appInfo != null ? appInfo.toString() : "";
        }

        @Override
        public String getAjxAARVersion() {
            // 常量, 固定值
            String aarVersion = AjxConstant.AAR_VERSION;
            // An empty AAR_VERSION is replaced by the literal "ajx.version".
            if (!TextUtils.isEmpty(aarVersion)) {
                return aarVersion;
            }

            return "ajx.version";
        }

        @Override
        public int getCurrentCity() {


            // The location adcode is parsed as an int. Any failure, such as a missing service, a
            // null adcode or a non-numeric adcode, falls through to -1.
            try {
                IMapLocationService mapLocationService = ServiceLookup.getService(IMapLocationService.class);
                String adCode = mapLocationService.getAdCode();
                return Integer.parseInt(adCode);
            } catch (Exception e) {

            }

            return -1;

        }

        @Override
        public String getOperatorName() {
            NetworkTypeUtil networkTypeUtil = new NetworkTypeUtil();
            return networkTypeUtil.getSimOperator(getApplication());
        }

        @Override
        public int getCheckNetWork() {
            return NetworkTypeUtil.getNetworkTypeCode(getApplication());
        }

        @Override
        public boolean isInternetConnected() {
            return NetworkTypeUtil.isInternetConnected(host.getApplication());
        }

        @Override
        public String getPackageType() {
            return null;
        }

        @Override
        public int getBuildNum() {
            // In debug builds, when the "useRDMonkeyTestJobName" flag in the "rd_monkey_jobname"
            // storage is set, the build number is 51; in every other case it is
            // VERSION_CODE_FOR_RELEASE. getJobName reads the same flag.
            return host.getConfig().isDebug() ? (ServiceLookup.getService(ILocalStorageService.class)
                    .get("rd_monkey_jobname")
                    .getBoolean("useRDMonkeyTestJobName", false) ?
                    51 : AppBuildInfo.VERSION_CODE_FOR_RELEASE)
                    : AppBuildInfo.VERSION_CODE_FOR_RELEASE;
        }

        @Override
        public int getVersionCode() {
            return AppBuildInfo.VERSION_CODE;
        }

        @Override
        public boolean isDebug() {
            return host.getConfig().isDebug();
        }

        @Override
        public boolean isFirstInstall() {
            return TinkerUpdateUtils.isFirstInstall(host.getApplication());
        }

        @Override
        public String getVcsInfo() {
            return null;
        }

        @Override
        public boolean useNewUploadInterface() {
            return false;
        }

        @Override
        public String getUploadParamKey() {
            return null;
        }

        @Override
        public String getUploadParamChannel() {
            return null;
        }

        @Override
        public int getUploadParamProduct() {
            return 0;
        }

        @Override
        public String getSaveDir() {
            // Cached only once non-null: if getBasePath returns null, the next call asks again.
            if (saveDir == null) {
                saveDir = StoragePaths.getBasePath();
            }
            return saveDir;
        }

        @Override
        public String getExternalStoragePath() {
            return StoragePaths.getExternalPath(getApplication());
        }

        @Override
        public String getInternalStoragePath() {
            // The patch version is appended straight onto the internal path with no separator
            // added here.
            return StoragePaths.getInternalPath(getApplication()) + TinkerUpdateUtils.getPatchVersion(host.getConfig());
        }

        @Override
        public File getDumpHprofDataFile() {
            return new File(StoragePaths.getBasePath(), "minimap.log");
        }

        @Override
        public String getProcessName() {

            return host.getApplication().getPackageName();
        }

        @Override
        public String getSoHotfixPath() {
            return "";
        }

        @Override
        public String getLibSoPath() {
            // Built from the package name under /data/data rather than asked from the system.
            return "/data/data/" + host.getApplication().getPackageName() + "/lib";
        }

        @Override
        public String getAbi() {
            return Build.CPU_ABI;
        }

        @Override
        public String getJobName() {
            // Returns "rd_monkey_test" only for a debug build with the monkey flag set, matching
            // the 51 returned by getBuildNum; otherwise "job.name".
            return host.getConfig().isDebug() ? (ServiceLookup.getService(ILocalStorageService.class)
                    .get("rd_monkey_jobname")
                    .getBoolean("useRDMonkeyTestJobName", false)
                    ? "rd_monkey_test" : "job.name")
                    : "job.name";
        }

        @Override
        public String getThreadPoolLog() {
            return null;
        }

        @Override
        public String getCurrentPage() {

            // Builds "<session activity class>#<top activity class>". With session activity A and
            // top class B the result is "A#B". If there is no top class the result is the session
            // part alone, possibly "". If the session lookup throws, "" is returned at once.
            String result = "";
            try {
                String pageName = "";
                try {
                    PageView pageView = PageRouterProvider.getCurrentSession();
                    if (pageView != null) {
                        Activity activity = pageView.getActivity();
                        if (activity != null) {
                            pageName += activity.getClass().getName();
                        }
                    }
                } catch (Throwable t) {
                    ImLog.logException(t);
                    return result;
                }

                // result is set before the top-class lookup, so a failure there still returns the
                // session activity name.
                result = pageName;
                Class<?> activity = PageRouterProvider.getTopActivityClass();
                if (activity != null) {
                    String activityName = activity.getName();
                    result = pageName + "#" + (TextUtils.isEmpty(activityName) ? "" : activityName);
                }
            } catch (Throwable e) {
                ImLog.logException(e);
            }
            return result;
        }

        @Override
        public String getSoHotfixBuildName() {
            return "";
        }

        @Override
        public Application getApplication() {
            return host.getApplication();
        }


        @Override
        public long getUploadMaxSize() {
            // The cloud value is in megabytes: the default 25 gives 25 * 1024 * 1024 = 26214400
            // bytes. The trailing 1024L makes the final multiply long.
            return CrashModule.getCrashMaxSize() * 1024 * 1024L;
        }

        @Override
        public double[] getCurrentPosition() {
            return new double[0];
        }

        @Override
        public String getNavStr() {
            // 空串按 null 返回
            String navStr = NavUtil.getNavUrl(true);

            if (TextUtils.isEmpty(navStr)) {
                navStr = null;
            }

            return navStr;
        }

        @Override
        public File getBackupFileName() {
            // 固定文件 不用抽取
            String path = StoragePaths.getBasePath();
            if (path == null) {
                path = getApplication().getFilesDir().getAbsolutePath();
            }

            if (isDebug()) {
                return new File(path, "autonavi_error_log_debug.txt");

            } else {
                return new File(path, "autonavi_error_log.txt");

            }
        }

        @Override
        public File getHeapErrorFile() {
            // Resolved once and cached; the same base path fallback as getBackupFileName applies.
            if (heapErrorFile == null) {
                String path = StoragePaths.getBasePath();
                if (path == null) {
                    path = getApplication().getFilesDir().getAbsolutePath();
                }
                heapErrorFile = new File(path, "autonavi_heap_error_log.txt");
            }
            return heapErrorFile;
        }

        @Override
        public File getDebugBackupFileName() {
            // Unlike the sibling getters, this one returns null instead of using the files dir
            // when there is no base path. It creates the "crash" folder if needed.
            String path = StoragePaths.getBasePath();
            if (null == path) {
                return null;
            }
            File directory = new File(path, "crash");
            if (!directory.exists()) {
                directory.mkdir();
            }

            // A new timestamp name to the millisecond on every call, so each call yields a fresh
            // file unless two calls land in the same millisecond.
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS");
            String fileName = "amap_" + format.format(new Date()) + ".txt";

            File file = new File(directory, fileName);
            return file;
        }

        @Override
        public File getUploadCrashDir() {
            return StoragePaths.getUploadCrashDir();
        }

        @Override
        public File getErrorSoUploadDir() {
            // Same files-dir fallback as the others; the "uploadsoerr" folder is created on demand
            // and returned.
            String path = StoragePaths.getBasePath();
            if (null == path) {
                path = getApplication().getFilesDir().getAbsolutePath();
            }

            File directory = new File(path, "uploadsoerr");
            if (!directory.exists()) {
                directory.mkdir();
            }

            return directory;
        }

        @Override
        public File getPluginInitErrorFile() {
            // With a null base path, java.io.File treats ".init_error" as a path relative to the
            // working directory.
            String baseDir = StoragePaths.getBasePath();
            return new File(baseDir, ".init_error");
        }

        @Override
        public File getOfflineErrorFile() {
            return new File(StoragePaths.getBasePath(), "offline_error");
        }

        @Override
        public String getUploadUrl(File file) {
            // Returns only the query string, starting with "?": type=1, pf=2, the file MD5, div,
            // dibv, then product. For example
            // "?type=1&pf=2&md5=<hash>&div=ANDH<sdk>&dibv=<dibv>&product=2".
            StringBuilder sb = new StringBuilder();

            sb.append("?type=1");// 文件类型
            sb.append("&pf=2");// 平台类型
            // 文件内容md5
            sb.append("&md5=");
            sb.append(MD5Util.getFileMD5(file));
            // SDK版本,patch版本
            sb.append("&div=" + "ANDH" + host.getConfig().getConfigValue("sdkVersion"));
            sb.append("&dibv=" + host.getConfig().getConfigValue("dibv"));

            // Boolean.valueOf is true only for "true" in any case, so a null or other isDriver
            // value gives product=2.
            boolean isDriver = Boolean.valueOf(host.getConfig().getConfigValue("isDriver"));
            if (isDriver) {
                sb.append("&product=1");
            } else {
                sb.append("&product=2");
            }
            return sb.toString();
        }

        @Override
        public String getSoAbi() {
            return Build.CPU_ABI;
        }

        @Override
        public void onDumpStart() {
            // dumpStartTime and the stored start time come from separate clock reads and can
            // differ by a millisecond.
            dumpStartTime = System.currentTimeMillis();
            ImLog.logWarn("DS", "Start:" + dumpStartTime);
            getDumpStorage().putString("dumpcrash_starttime", String.valueOf(System.currentTimeMillis()));
            getDumpStorage().putString("dumpcrash_status", "2"); // 2 处于 dump 过程
        }

        @Override
        public void onDumpEnd() {
            // used is measured from dumpStartTime; if onDumpEnd runs with no prior onDumpStart, it
            // is still 0 and used equals the current epoch millis.
            ImLog.logWarn("DS", "end:" + System.currentTimeMillis() + " used:" + (System.currentTimeMillis() - dumpStartTime));
            getDumpStorage().putString("dumpcrash_endtime", String.valueOf(System.currentTimeMillis()));
            getDumpStorage().putString("dumpcrash_status", "1"); // 1 dump 过程结束, 正常执行过程中
        }

        @Override
        public boolean onDumpStartEx(Thread crashThread, Throwable ex, String nativeCrashInfo) {
            // Java-crash branch, taken only when there is no native info and both thread and
            // throwable are present. It stores the exception class, its message ("" when null) and
            // "1" for the main thread or "2" for any other thread.
            if (TextUtils.isEmpty(nativeCrashInfo) && crashThread != null && ex != null) {
                String excname = ex.getClass().getName();
                String excmsg = ex.getMessage();
                String ismtid = (crashThread == Looper.getMainLooper().getThread() ? "1" : "2");

                getDumpStorage().putString("dumpcrash_etype", excname);
                getDumpStorage().putString("dumpcrash_emsg", excmsg == null ? "" : excmsg);
                getDumpStorage().putString("dumpcrash_ismtid", ismtid);

                try {
                    Throwable rootThrow = ex;
                    // A class-loading cause is checked first, so a chain that holds both a
                    // class-loading error and an OutOfMemoryError goes only to recordCrash.
                    if (ThrowableUtil.hasCause(rootThrow, ClassNotFoundException.class) || ThrowableUtil.hasCause(rootThrow, NoClassDefFoundError.class)) {
                        recordCrash(getApplication(), ex);
                    } else if (ThrowableUtil.hasCause(rootThrow, OutOfMemoryError.class)) {// OOM 时记录顶层线程组的线程数
                        ThreadGroup group = Thread.currentThread().getThreadGroup();
                        ThreadGroup topGroup = group;
                        // Climbs to the root thread group so activeCount covers the whole process;
                        // activeCount is itself an estimate.
                        while (group != null) {
                            topGroup = group;
                            group = group.getParent();
                        }
                        int estimatedSize = topGroup != null ? topGroup.activeCount() : 0;
                        addCustomData("OutOfMemoryError : thread counts - " + estimatedSize);
                    }

                } catch (Throwable tr) {
                    ImLog.logException(tr);
                }
            } else {
                // Reached when native info is present, or when the Java branch lacks its thread or
                // throwable; in the latter case native info is empty and nothing is stored.
                if (TextUtils.isEmpty(nativeCrashInfo)) {
                    return true;
                }

                try {
                    // Each line is parsed on its own, and a later matching line overwrites values
                    // stored by an earlier one. Any exception is logged; the method still returns
                    // true.
                    final String[] split = nativeCrashInfo.split("\n");
                    if (split == null || split.length == 0) {
                        return true;
                    }

                    for (final String crashInfo : split) {
                        if (TextUtils.isEmpty(crashInfo)) {
                            continue;
                        }

                        // For "signal N (NAME), code M (CODE), ..." the text in the first brackets
                        // becomes the type and the text in the second becomes the message. If the
                        // second pair is missing, only the type is stored.
                        if (crashInfo.startsWith("signal ") && crashInfo.contains("code ")) {
                            int st = crashInfo.indexOf("(");
                            if (-1 == st) {
                                continue;
                            }

                            int ed = crashInfo.indexOf(")", st);
                            if (-1 == ed) {
                                continue;
                            }

                            getDumpStorage().putString("dumpcrash_etype", crashInfo.substring(st + 1, ed));

                            st = crashInfo.indexOf("(", ed);
                            if (-1 == st) {
                                continue;
                            }

                            ed = crashInfo.indexOf(")", st);
                            if (-1 == ed) {
                                continue;
                            }

                            getDumpStorage().putString("dumpcrash_emsg", crashInfo.substring(st + 1, ed));
                        } else if (crashInfo.startsWith("pid:") && crashInfo.contains("tid:")) {
                            // For "pid: 1234, tid: 1234, name: x" both ids are taken between a
                            // colon and the next comma. Equal ids store "1" (main thread),
                            // different ones "2". A line ending "tid: 1234" with no comma after it
                            // is skipped.
                            int st = crashInfo.indexOf(":");
                            if (-1 == st) {
                                continue;
                            }

                            int ed = crashInfo.indexOf(",", st);
                            if (-1 == ed) {
                                continue;
                            }

                            final String pid = crashInfo.substring(st + 1, ed).trim();
                            st = crashInfo.indexOf(":", ed);
                            if (-1 == st) {
                                continue;
                            }

                            ed = crashInfo.indexOf(",", st);
                            if (-1 == ed) {
                                continue;
                            }

                            final String tid = crashInfo.substring(st + 1, ed).trim();
                            getDumpStorage().putString("dumpcrash_ismtid", TextUtils.equals(pid, tid) ? "1" : "2");
                        }
                    }
                } catch (final Throwable tr) {
                    ImLog.logException(tr);
                }
            }
            return true;
        }

        @Override
        public String onDumpcrashLimitUpload(String logFile, File backupFile) {
            // Hands the backup file to the installed controller; logFile is not used and null is
            // always returned.
            CrashModule.uploadCrashFiles(backupFile, null);
            return null;
        }

        @Override
        public void nativeFileUpload(final String path, File file, final Callback<Integer> callback) {
            // If the file cannot be read, the method returns without calling the callback, so
            // callers get no result for that upload.
            final byte[] fileContent = StoragePaths.readFileBytes(file);
            if (fileContent == null) {
                return;
            }
            // The URL is the CRASH_LOG_FILE config's domain plus path, followed by the caller's
            // path. An explicit Host header is added only when the config supplies a non-empty
            // host.
            final ApiRequestConfig apiRequestConfig = ServiceLookup.getService(IMultiCloudService.class).getApiRequestConfigByKey("CRASH_LOG_FILE");
            String urlPrefix = apiRequestConfig.getDomain() + apiRequestConfig.getPath();
            String host = apiRequestConfig.getHost();

            JSONObject signObject = new JSONObject();

            try {
                // Lists the query parameter names placed under "sign" in the request, alongside
                // the flags that follow; each put is in a try block so a failure is logged and the
                // request is still sent.
                JSONArray keysArray = new JSONArray();
                keysArray.put("_yy_eid");
                keysArray.put("_yy_ts");
                keysArray.put("product");
                keysArray.put("type");
                keysArray.put("md5");
                keysArray.put("pf");
                keysArray.put("div");
                keysArray.put("dibv");

                signObject.put("sign", keysArray);
                signObject.put("aos_params", true);
                signObject.put("ent", false);
                signObject.put("aos_params_inbody", false);
            } catch (JSONException e) {
                ImLog.logException(e);
            }

            JSONObject final_value = new JSONObject();

            try {
                final_value.put("url", urlPrefix + path);
                final_value.put("method", "post");
                // With org.json, putting a null value removes the key, so the request JSON carries
                // no "body"; the file bytes go as the binary payload instead.
                final_value.put("body", null);
                final_value.put("aosSign", signObject);
                final_value.put("bodytransfer", false);
                final_value.put("isNew", "true");
                if (!TextUtils.isEmpty(host)) {
                    final JSONObject headerObject = new JSONObject();
                    headerObject.put("Host", host);
                    final_value.put("headers", headerObject);
                }
            } catch (JSONException e) {
                ImLog.logException(e);
            }

            try {
                INetworkService netService = ServiceLookup.getService(INetworkService.class);
                // The network result is passed on to onNativeUploadResult together with the file
                // and callback.
                netService.binaryUpload(final_value.toString(), fileContent, result -> {
                    onNativeUploadResult(file, callback, result);
                });
            } catch (Exception e) {
                ImLog.logException(e);
            }
        }

        private void onNativeUploadResult(final File file, final Callback<Integer> callback, final Result result) {


            // Only status 200 records the upload trace, but the callback receives the status code
            // whatever it is.
            if (result.getStatusCode() == 200) {
                recordUploadTrace(file);
            }

            if (callback != null) {
                callback.callback(result.getStatusCode());
            }
        }

        /**
         * Records an "appCrash" trace whose msg is the uploaded file's MD5. Failures are logged
         * and never reach the upload callback.
         */
        public final void recordUploadTrace(final File file) {
            try {
                //自定义trace
                TraceErrorData data = new TraceErrorData("appCrash");
                data.getErrorInfo().put("msg", MD5Util.getFileMD5(file));

                ServiceLookup.getService(ITraceService.class).recordErrorData(data);
            } catch (Exception e) {
                ImLog.logException(e);
            }
        }

        @Override
        public void onAddAlc(String alcTag) {
            // Every ALC tag from the crash library is logged under the "crash" category.
            ServiceLookup.getService(IAlcService.class).addALCLog("crash", alcTag);
        }

        @Override
        public boolean showSpaceInsuffDialog() {
            // Posts the dialog to the main thread and returns true at once, before the dialog is
            // shown.
            HandlerSchedulers.mainThread().post(this::showSpaceDialog);
            return true;
        }

        private void showSpaceDialog() {
            JSONObject resultObject = new JSONObject();
            try {

                resultObject.put("title", "手机存储空间不足");
                resultObject.put("cancelAble", false);

                // The dialog cannot be cancelled and blocks the back key. Its message starts with
                // the free-space text from the config.
                String freeSpaceString = host.getConfig().getFreeSpaceText(host.getApplication());
                resultObject.put("message", freeSpaceString + "无法继续运行，请卸载不常用的软件后重试");
                resultObject.put("interruptBackEvent", true);

                JSONArray buttonArray = new JSONArray();
                buttonArray.put("确定");
                resultObject.put("buttons", buttonArray);

            } catch (JSONException e) {
                ImLog.logException(e);
            }

            IAlertService alertService = ServiceLookup.getService(IAlertService.class);

            alertService.showAlert(resultObject.toString(), new IAlertViewClickListener() {
                @Override
                public void onItemClick(IDismissCallback iDismissCallback, int i) {

                    // The only button dismisses the dialog, logs a "systemExit" ALC entry and then
                    // ends the process.
                    iDismissCallback.dismiss();

                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("action", "StartupCrash");
                        jsonObject.put("msg", "showSpaceInsuffDialog");

                        IAlcService iAlcService = ServiceLookup.getService(IAlcService.class);


                        iAlcService.addALCLog("systemExit", jsonObject.toString());
                    } catch (Exception e) {
                        ImLog.logException(e);
                    }
                    // The exit runs after the catch block, so the process ends even if building or
                    // sending the ALC log failed.
                    System.exit(0);
                }

                @Override
                public void onBackClick(IDismissCallback iDismissCallback, int i) {

                }
            });
        }
    }

    // getDumpPrefStorage and getDumpStorage return the same "dumpcrash_pref" store, which holds
    // the dump time, status and exception fields.
    public static ILocalStorage getDumpPrefStorage() {
        ILocalStorageService service = ServiceLookup.getService(ILocalStorageService.class);
        return service.get("dumpcrash_pref");
    }

    public static void addCustomData(String trace) {
        CrashLogRecorder.addCustomData(trace);
    }

    public static ILocalStorage getDumpStorage() {
        return getDumpPrefStorage();
    }



    // Both diu helpers end in IDeviceIdService.getDiu; nothing is cached here.
    public static String getDeviceDiu() {
        return getDiu();
    }

    public static String getDiu() {
        IDeviceIdService iDeviceIdService = ServiceLookup.getService(IDeviceIdService.class);
        return iDeviceIdService.getDiu();
    }

    public static void uploadCrashFiles(final File file, final File[] files) {
        // Does nothing when no controller is installed, for example before setupCrashLog has run.
        final IDumpDataSourceControler controler = CrashLogUtil.getControler();
        if (controler != null) {
            controler.uploadCrashFile(file, files);
        }
    }

    public static String getAdiuValue() {
        return getDeviceAdiu();
    }

    // Read from IDeviceIdService on each call; getAdiuValue and CrashConfig.getAdiu both land
    // here.
    public static String getDeviceAdiu() {
        IDeviceIdService iDeviceIdService = ServiceLookup.getService(IDeviceIdService.class);
        return iDeviceIdService.getAdiu();
    }

    // Default 25 MB. The value comes from COMMON.crashMaxSize in the "ajx_cloud_nativeCloud" cloud
    // config, so {"COMMON":{"crashMaxSize":10}} gives 10.
    public static int getCrashMaxSize() {
        int crashMaxSize = 25;

        try {


            //实时获取的对象
            ICloudConfigService cloudConfigService = ServiceLookup.getService(ICloudConfigService.class);

            String nativeCloudInfoStr = cloudConfigService.getStrConfig("ajx_cloud_nativeCloud", "");

            // An empty config string makes the JSONObject constructor throw, and a missing COMMON
            // object skips the read, so both cases keep 25.
            JSONObject commonJSON = new JSONObject(nativeCloudInfoStr).optJSONObject("COMMON");
            if (commonJSON != null) {
                crashMaxSize = commonJSON.optInt("crashMaxSize", 25);
            }

        } catch (Exception e) {
            // 解析失败时使用默认值
        }

        return crashMaxSize;
    }

    public static void recordKeyValue(String key, String value) {
        CrashLogRecorder.recordKeyValue(key, value);
    }


    // A new CrashReporter is built for each call; CrashConfig uses this for class-loading failures
    // during a dump.
    public static void recordCrash(Application application, Throwable throwable) {
        CrashReporter crash = new CrashReporter(application);
        crash.report(throwable);
    }

    /**
     * 记录日志信息
     */
    public static void recordLog(String log) {
        CrashLogRecorder.recordLog(log);
    }
}
