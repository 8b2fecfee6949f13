/*
 * Reads the current process's total proportional set size (PSS) from either the Debug API or
 * ActivityManager, depending on the Android release.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Debug;

public class MemoryUtil {

    public static class ProcessMemory {
        public double totalPss;//By summing the PSS for all of the processes that belong to an application, you can determine the application's overall memory usage.
    }

    /**
     * Returns null when ctx is null, when no memory info is obtained, or when any step throws; an
     * exception is logged before returning null.
     */
    public static ProcessMemory getProcessMemory(Context ctx) {
        if (ctx == null) return null;
        ActivityManager am = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
        try {
            Debug.MemoryInfo memoryInfo = null;
            // Above Android P (API 28) the process reads its own figures through Debug. On P and
            // below it asks ActivityManager about its own pid and takes the first entry of the
            // returned array.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                memoryInfo = new Debug.MemoryInfo();
                Debug.getMemoryInfo(memoryInfo);
            } else {
                Debug.MemoryInfo[] memInfos = am.getProcessMemoryInfo(new int[]{android.os.Process.myPid()});
                if (memInfos != null && memInfos.length > 0) {
                    memoryInfo = memInfos[0];
                }
            }

            if (memoryInfo != null) {
                ProcessMemory pm = new ProcessMemory();
                // getTotalPss reports kilobytes, which are stored as a double without conversion.
                pm.totalPss = memoryInfo.getTotalPss();
                int dalvikPss = memoryInfo.dalvikPss;
                int nativePss = memoryInfo.nativePss;
                int otherPss = memoryInfo.otherPss;
                return pm;
            }
        } catch (Exception e) {
            Logger7.logException(e);
        }

        return null;
    }
}
