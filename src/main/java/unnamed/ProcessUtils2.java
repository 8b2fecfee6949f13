/*
 * Finds the name of the running process and whether it is the app's main process, caching both
 * results in static fields. getProcessName tries the API 28 Application method, then
 * ActivityThread.currentProcessName by reflection, then /proc/<pid>/cmdline, and stops at the
 * first non-empty result. isMainProcess compares that name with the package name, and it falls
 * back to scanning the running processes when every source returns null.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Method;

/**
 * 获取进程名工具类
 */
public class ProcessUtils2 {

    public static String processName;
    public static Boolean mainProcessFlag;

    /**
     * Finds the first running process whose name matches case-insensitively and reports whether
     * its pid is this process's pid; if no process matches, the result is false.
     */
    public static boolean isCurrentProcess(Application application, String processName) {
        int currentPid = Process.myPid();
        ActivityManager manager = (ActivityManager)application.getApplicationContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo processInfo :
                manager.getRunningAppProcesses()) {
            if (processInfo.processName.equalsIgnoreCase(processName)) {
                return processInfo.pid == currentPid;
            }
        }
        return false;
    }

    @Nullable
    public static String getProcessNameApi28() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }

        return null;
    }

    public static String getCurrentProcessNameReflect() {
        String currentProcName = null;
        try {
            // Loads the class without initializing it; any failure, or a result that is not a
            // String, leaves the name null.
            @SuppressLint("PrivateApi")
            Class<?> activityThread = Class.forName("android.app.ActivityThread", false, Application.class.getClassLoader());
            Method Method_currentActivityThread = activityThread.getDeclaredMethod(
                    "currentProcessName");
            Method_currentActivityThread.setAccessible(true);
            Object invoke = Method_currentActivityThread.invoke(null);
            if (invoke instanceof String) {
                currentProcName = ((String)invoke);
            }
        } catch (Throwable e) {
        }

        return currentProcName;
    }

    public static String getProcessName(Context context) {
        // A cached non-empty name skips every lookup; when a source gives an empty result, the
        // next source overwrites it.
        if (!TextUtils.isEmpty(processName)) return processName;

        processName = getProcessNameApi28();

        if (!TextUtils.isEmpty(processName)) return processName;
        processName = getCurrentProcessNameReflect();

        if (!TextUtils.isEmpty(processName)) return processName;
        // The last source's result is cached and returned as it is, even if null, so a later call
        // runs the whole chain again.
        processName = readProcessNameFromProc();
        return processName;
    }

    @Nullable
    public static String readProcessNameFromProc() {
        BufferedReader reader = null;
        final String procCmdLinePath = "/proc/" + Process.myPid() + "/cmdline";
        final File file = new File(procCmdLinePath);
        String processName = null;
        try {
            reader = new BufferedReader(new FileReader(file));
            processName = reader.readLine();
            // trim strips the NUL terminators of cmdline because they sort below space; an empty
            // file makes readLine return null, and the resulting exception is swallowed so null is
            // returned.
            return processName.trim();
        } catch (Throwable ignored) {
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignored) {
                }
            }
        }
        return processName;
    }

    /**
     * 是否运行在主进程上
     */
    public static boolean isMainProcess(Application application) {
        // Computed once per process. For package "com.app", the process "com.app" gives true and
        // "com.app:push" gives false.
        if (mainProcessFlag == null) {
            String packageName = application.getPackageName();
            String processName = getProcessName(application);
            if (processName != null) {
                mainProcessFlag = processName.equalsIgnoreCase(packageName);
            } else {
                mainProcessFlag = isCurrentProcess(application, packageName);
            }
        }
        return mainProcessFlag;
    }
}
