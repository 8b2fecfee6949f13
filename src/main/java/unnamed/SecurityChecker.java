/*
 * Detects a debuggable or traced runtime and can terminate the process when one is found.
 * isUnsafeEnvironment ORs five checks: the manifest debuggable flag, an attached Java debugger,
 * running debugger-server processes, a nonzero TracerPid in /proc, and a rooted device.
 * startGuardThread runs that check once and then every 300 ms on a background thread, calling
 * System.exit(0) as soon as any check reports true.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Debug;
import android.os.Process;

import com.autonavi.utils.io.IOUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.List;
import java.util.Locale;

public class SecurityChecker {
    public static boolean isUnsafeEnvironment(Context context) {
        // Evaluation stops at the first true result, so later checks such as the /proc read run
        // only when the earlier ones pass.
        return isDebuggable(context)
                || Debug.isDebuggerConnected() //是否连接调试器
                || hasDebugProcess(context)
                || isTracerAttached()
                || EnvironmentUtils.isRooted();
    }

    public static boolean isDebuggable(Context context) {
        // Any exception while reading the flags counts as not debuggable.
        try {
            ApplicationInfo appInfo = context.getApplicationInfo();
            if ((appInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                return true;
            }
        } catch (Exception ignored) {
            //ignored
        }
        return false;
    }

    public static boolean hasDebugProcess(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (null != am) {
            List<ActivityManager.RunningAppProcessInfo> processInfoList = am.getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo info : processInfoList) {
                final String processName = info.processName;
                // Substring matching, so any process whose name merely contains one of these, for
                // example "gdb", is reported.
                if (processName.contains("android_server")
                        || processName.contains("gdbserver")
                        || processName.contains("ldb_server")
                        || processName.contains("gdb")) {
                    return true;
                }
            }
        }


        return false;
    }

    public static void startGuardThread(final Context context) {
        if (isUnsafeEnvironment(context)) {
            // Checked once on the calling thread before the polling thread starts, so an unsafe
            // start exits immediately.
            System.exit(0);
        }
        new Thread(() -> {
            while (true) {
                try {
                    Thread.sleep(300L);
                    if (isUnsafeEnvironment(context)) {
                        System.exit(0);
                        break;
                    }

                } catch (InterruptedException ignored) {
                    // Re-sets the interrupt flag and keeps looping; the loop has no exit other
                    // than the process ending.
                    Thread.currentThread().interrupt();
                }
            }
        }, "SafeGuardThread").start();
    }

    // 检查 TracerPid 是否非零
    public static boolean isTracerAttached() {
        // The status file of this process, for example /proc/1234/status when the pid is 1234.
        final String status = String.format(Locale.US, "/proc/%d/status", Process.myPid());
        final File file = new File(status);
        boolean isTracerAttached = false;
        BufferedReader br = null;
        try {
            br = new BufferedReader(new FileReader(file));
            String line;
            while ((line = br.readLine()) != null) {
                if (line.contains("TracerPid")) {
                    // A line such as "TracerPid:\t0" splits into two parts; the trimmed second
                    // part is parsed, and any value other than 0 means a tracer is attached.
                    final String[] flds = line.split(":");
                    if (flds.length == 2) {
                        final String tracerPid = flds[1].trim();
                        if (Integer.parseInt(tracerPid) != 0) {
                            isTracerAttached = true;
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            // An unreadable file or unparsable number is logged and leaves the result false.
            Logger7.logException(e);
        } finally {
            IOUtil.closeQuietly(br);
        }

        return isTracerAttached;
    }
}
