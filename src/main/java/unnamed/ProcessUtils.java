/*
 * Works out the name of the running process and whether it is the main process, meaning its name
 * equals the package name. resolveProcessName tries several sources in turn and caches the first
 * non-empty answer in processName. isMainProcess builds on it and caches its own verdict in
 * mainProcessCache, falling back to a scan of running processes when no name is found. Both caches
 * are static, unsynchronized and filled on first use.
 */
package unnamed;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.autonavi.utils.io.IOUtil;
import com.valdevia.android.permission.api.IPermissionService;
import com.valdevia.global.AMapAppGlobal;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.util.List;

/**
 * 描述 进程相关的工具
 */
public class ProcessUtils {

    /**
     * 是否主进程
     */
    public static Boolean mainProcessCache = null;

    /**
     * 判断当前进程是否是主进程
     */
    public static boolean isMainProcess() {
        // The result is computed once; later calls return the cached Boolean for the rest of the
        // process lifetime.
        if (mainProcessCache == null) {
            String packageName = AMapAppGlobal.getApplication().getPackageName();
            String currentProcessName = resolveProcessName(AMapAppGlobal.getApplication());
            if (currentProcessName != null) {
                // The comparison ignores case, and a suffixed name such as "package:remote" does
                // not match.
                mainProcessCache = currentProcessName.equalsIgnoreCase(packageName);
            } else {
                mainProcessCache = ProcessUtils.isMainProcessByName(packageName);
            }
        }

        return mainProcessCache;
    }

    /**
     * 获取当前的进程名称
     */
    public static String getCurrentProcessName() {
        String name = null;

        try {
            // Reflection reaches the platform's ActivityThread; any failure, such as a missing
            // method, is logged and yields null.
            Class activityThread = Class.forName("android.app.ActivityThread", false, Application.class.getClassLoader());
            Method method = activityThread.getDeclaredMethod("currentProcessName");
            method.setAccessible(true);
            Object result = method.invoke(null);
            if (result instanceof String) {
                name = (String) result;
            }
        } catch (Throwable e) {
            Logger7.logException(e);
        }

        return name;
    }


    public static String processName;

    @Nullable
    public static String getProcessNameFromActivityManager(Context context) {
        if (context == null) {
            return null;
        }

        try {
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = manager.getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo processInfo : runningAppProcesses) {
                // Returns the name of the entry whose pid matches this process, or null if none
                // matches or the lookup throws.
                if (processInfo.pid == android.os.Process.myPid()) {
                    return processInfo.processName;
                }
            }
        } catch (Throwable e) {
            Logger7.logException(e);
        }

        return null;
    }

    public static String resolveProcessName(Context context) {
        // try get process name from cache
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }

        processName = getProcessNameFromApplication();
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }

        processName = getCurrentProcessName();
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }

        processName = getProcessNameFromProcFile();
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }

        // The running-process query runs only once privacy consent is recorded; otherwise the
        // last, empty result is returned.
        if (((IPermissionService) ServiceLookup.getDefaultImpl(IPermissionService.class)).isPrivacyAgreed() && !TextUtils.isEmpty(processName = getProcessNameFromActivityManager(context))) {
            return processName;
        }

        return processName;
    }

    @Nullable
    public static String getProcessNameFromApplication() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }

        return null;
    }

    @Nullable
    public static String getProcessNameFromProcFile() {
        BufferedReader reader = null;
        try {
            File cmdlineFile = new File("/proc/" + android.os.Process.myPid() + "/cmdline");
            reader = new BufferedReader(new FileReader(cmdlineFile));
            // The cmdline file holds NUL-separated arguments, and trim strips leading and trailing
            // characters up to U+0020, which includes NUL. An empty file makes readLine return
            // null; the resulting exception is logged and null is returned.
            return reader.readLine().trim();
        } catch (Throwable ex) {
            Logger7.logException(ex);
        } finally {
            IOUtil.closeQuietly(reader);
        }
        return null;
    }

    public static boolean isMainProcessByName(String mainProcessName) {
        int pid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) AMapAppGlobal.getApplication().getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> listProcess = am.getRunningAppProcesses();

        int size = listProcess.size();
        for (int index = 0; index < size; ++index) {
            ActivityManager.RunningAppProcessInfo info = listProcess.get(index);
            // Only the first entry with the main name counts, and the result is whether its pid is
            // ours. If no entry has the main name, the result is false.
            if (info.processName.equalsIgnoreCase(mainProcessName)) {
                return info.pid == pid;
            }
        }

        return false;
    }
}
