/*
 * Collects app and device facts from the Android framework: the app's version and label, battery
 * level, the current process name and pid, free storage space, and whether this is the first use
 * since a device restart. The Context comes either from the caller or from
 * LocationContext.getContext(). Two results are kept in static fields for the life of the process.
 * The app info array is cached after its first successful read. The reboot flag is cached after
 * its first computation, which also rewrites a stored clock pair through KVUtils.
 */
package com.amap.location.sdkh.base.tools.system;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageItemInfo;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.SystemClock;

import com.amap.location.sdkh.base.LocationContext;
import com.amap.location.sdkh.base.tools.common.TextUtils;
import com.amap.location.sdkh.base.tools.io.KVUtils;
import com.amap.location.sdkh.base.tools.log.LogUtils;

import java.io.File;
import java.util.List;

public class AppUtils {

    private static final Object sFirstUseAfterRebootLock = new Object();

    /**
     * Null until isFirstUseAfterReboot completes once; after that it holds the answer for the rest
     * of the process.
     */
    private static Boolean sFirstUseAfterReboot = null;

    /**
     * Set only after a read finishes without exception, so a failed read is retried on the next
     * call. It is volatile so other threads see the update.
     */
    private static volatile boolean sHasGetAppInfo = false;

    /**
     * The slots hold the version name, the version code as text and the app label. Any part that
     * is not read stays an empty string.
     */
    private static String[] sInfo = new String[]{"", "", ""};

    public static String[] getAppInfo() {
        // Returns this shared array itself, so a caller writing into it changes what later callers
        // receive.
        if (sHasGetAppInfo) {
            return sInfo;
        }
        Context context = LocationContext.getContext();
        try {
            PackageInfo packageinfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            sInfo[0] = packageinfo.versionName;
            sInfo[1] = String.valueOf(packageinfo.versionCode);

            PackageItemInfo applicationInfo = packageinfo.applicationInfo;
            if (applicationInfo != null) {
                CharSequence tv = applicationInfo.loadLabel(context.getPackageManager());
                if (tv != null) {
                    sInfo[2] = tv.toString();
                }
            }
            sHasGetAppInfo = true;
        } catch (Exception e) {
            LogUtils.d(e);
        }
        return sInfo;
    }

    /**
     * Free bytes are block size times available blocks on the file system that holds f. Any
     * failure, including a null f, leaves 0. Example: 4096-byte blocks with 1000 free blocks give
     * 4,096,000.
     */
    @SuppressWarnings("deprecation")
    private static long getAvailspceInner(File f) {
        long size = 0;
        try {
            StatFs statfs = new StatFs(f.getAbsolutePath());
            // The long getters exist from API 18. On older releases the int block count is widened
            // when it is multiplied by the long block size.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                size = statfs.getBlockSizeLong() * statfs.getAvailableBlocksLong();
            } else {
                long block = statfs.getBlockSize();
                size = block * statfs.getAvailableBlocks();
            }
        } catch (Exception e) {
        }
        return size;
    }

    /**
     * Returns the battery charge level, or -1 when it cannot be read. Catching Throwable also
     * covers errors from the API 21 call on older releases.
     */
    @SuppressLint("NewApi")
    public static int getBatteryPropertyCapacity() {
        int property = -1;
        try {
            BatteryManager manager = (BatteryManager) LocationContext.getContext().getSystemService(Context.BATTERY_SERVICE);
            property = manager
                    .getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
        } catch (Throwable e) {
            LogUtils.d(e);
        }
        return property;
    }

    public static String getCurrentProcessName() {
        String name = "";
        int pid = android.os.Process.myPid();

        try {
            ActivityManager am = (ActivityManager) LocationContext.getContext().getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);

            List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
            if (processInfos != null) {
                // There is no break, so the last entry with this pid wins. With no match the name
                // stays empty.
                for (ActivityManager.RunningAppProcessInfo p : processInfos) {
                    if (p.pid == pid) {
                        name = p.processName;
                    }
                }
            }
        } catch (Throwable e) {
        }

        return name;
    }

    public static int getPid() {
        return android.os.Process.myPid();
    }

    public static long getSdcardAvailableSpace(Context context) {
        // Reports 0 when external storage is not mounted read-write, without touching the
        // directory.
        if (!isExternalStorageWritable()) {
            return 0;
        }
    
        File file = context.getExternalFilesDir(null);
        return getAvailspceInner(file);
    }

    public static long getSystemAvailableSpace(Context context) {
        File f = context.getFilesDir();
        return getAvailspceInner(f);
    }

    public static boolean isExternalStorageWritable() {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return true;
        }
        return false;
    }

    /**
     * Compares how far the wall clock and the since-boot clock have moved since the pair was last
     * saved. elapsedRealtime restarts at boot, so the two gaps diverge after a restart.
     */
    public static boolean isFirstUseAfterReboot(Context context) {
        if (sFirstUseAfterReboot == null) {
            synchronized (sFirstUseAfterRebootLock) {
                if (sFirstUseAfterReboot == null) {
                    long systemTick = System.currentTimeMillis();
                    long elapseTick = SystemClock.elapsedRealtime();
                    try {
                        String utcTickTime = KVUtils.get(context, "utc_tick_pair", null);
                        if (!TextUtils.isEmpty(utcTickTime)) {
                            String[] tickPairs = utcTickTime.split("#");
                            long lastUtcTick = Long.parseLong(tickPairs[0]);
                            long lastElapse = Long.parseLong(tickPairs[1]);
                            // Each gap is truncated to whole seconds before subtracting. Example:
                            // saved 1,000,000#500,000 ms and now 1,060,000 and 560,000 give
                            // 60-60=0, which is false. If elapsed is now 5,000 after a restart,
                            // 60-(-495)=555 is over 10, which is true. A wall-clock jump of more
                            // than 10 seconds also gives true.
                            sFirstUseAfterReboot = Math.abs((systemTick - lastUtcTick) / 1000 - (elapseTick - lastElapse) / 1000) > 10;
                        }
                    } catch (Exception e) {
                        LogUtils.d(e);

                    }
                    // The current pair is saved whether or not the comparison succeeded, so the
                    // next process compares against this run.
                    try {
                        KVUtils.save(context, "utc_tick_pair", systemTick + "#" + elapseTick);
                    } catch (Exception ex) {
                        LogUtils.d(ex);
                    }
                    // A missing stored pair, or one that fails to parse, counts as not first use.
                    if (sFirstUseAfterReboot == null) {
                        sFirstUseAfterReboot = false;
                    }
                }
            }
        }
        return sFirstUseAfterReboot;
    }
}
