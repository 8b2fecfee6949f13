/*
 * Collects device facts through static helpers, caching several results in public static fields.
 * CPU usage runs top once and reads the CPU column from the row for this process. Maximum CPU
 * frequency reads each core's cpufreq file and keeps the largest value. The hardware name comes
 * from /proc/cpuinfo. Battery level is read from the battery service at most once a minute, with
 * its value and timestamp shared through static fields. Other helpers check the fine-location
 * app-op and detect vendor systems from brand strings and system properties.
 */
package unnamed;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.BatteryManager;
import android.os.Binder;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.Locale;
import java.util.regex.Pattern;

public class DeviceInfoUtils {
    /**
     * Cache for getHardware; while it is empty, every call reads the file again.
     */
    public static String hardware = "";

    public static int batteryCapacity = 0; // 电池电量百分比

    /**
     * Elapsed-realtime stamp of the last battery read; 0 means never read, which forces a read.
     */
    public static long lastBatteryQueryTime = 0; // 上次电量查询时间（毫秒）
    private static final long MIN_BATTERY_QUERY_INTERVAL_MS = 60 * 1000; // 两次电量查询间隔大于等于1分钟

    public static int maxCpuFreq = 0;

    public static int getCpuUsage() {
        int cpuUsage = 0;
        int coresCount = 1;
        Process process = null;
        BufferedReader bufferedReader = null;
        try {
            // Runs top for a single iteration; a header line locates the CPU column, and a later
            // row beginning with this process id holds the value.
            process = Runtime.getRuntime().exec("top -n 1");
            bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            int cpuIndex = -1;
            while ((line = bufferedReader.readLine()) != null) {
                line = line.trim();
                if (TextUtils.isEmpty(line)) {
                    continue;
                }
                // Any line containing CPU is treated as a header and replaces the column index, so
                // the value is read using the latest header seen.
                int tempIndex = findCpuColumnIndex(line);
                if (tempIndex != -1) {
                    cpuIndex = tempIndex;
                    continue;
                }
                // Matches rows whose text starts with the pid string; such rows are skipped until
                // a header has set cpuIndex.
                if (line.startsWith(String.valueOf(android.os.Process.myPid()))) {
                    if (cpuIndex == -1) {
                        continue;
                    }
                    String[] param = line.split("\\s+");
                    if (param.length <= cpuIndex) {
                        continue;
                    }
                    String cpu = param[cpuIndex];
                    if (cpu.endsWith("%")) {
                        cpu = cpu.substring(0, cpu.lastIndexOf("%"));
                    }
                    float rate = Float.parseFloat(cpu);
                    coresCount = Runtime.getRuntime().availableProcessors();
                    // The rate is divided by the available processor count and truncated, e.g. 250
                    // on 8 cores gives 31.
                    cpuUsage = (int) (rate / coresCount);
                    break;
                }
            }
            return cpuUsage;
        } catch (Throwable tr) {
        } finally {
            if (process != null) {
                // The process is destroyed on every path; a parse error is swallowed and the
                // method returns 0.
                process.destroy();
            }
        }

        return cpuUsage;
    }

    /**
     * 查找 CPU 所在列
     */
    public static int findCpuColumnIndex(String line) {
        // Returns the index of the first whitespace-separated column containing CPU, e.g. 4 for
        // the header PID USER PR NI CPU%.
        if (!line.contains("CPU")) {
            return -1;
        }
        String[] cols = line.split("\\s+");
        for (int i = 0; i < cols.length; i++) {
            if (cols[i].contains("CPU")) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 是否有精准定位权限
     */
    public static boolean hasFineLocationPermission(Context context) {
        // Starts true, so the method reports granted when the app-op lookup throws; the exception
        // is only logged.
        boolean permission = true;
        try {
            final AppOpsManager appOpsManager = (AppOpsManager) context.getApplicationContext().getSystemService(Context.APP_OPS_SERVICE);
            int permissionState = AppOpsManager.MODE_DEFAULT;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // From Android Q on, unsafeCheckOpNoThrow makes the same check; both branches
                // check the calling uid from Binder against this package.
                permissionState = appOpsManager.unsafeCheckOpNoThrow(AppOpsManager.OPSTR_FINE_LOCATION, Binder.getCallingUid(), context.getPackageName());
            } else {
                permissionState = appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_FINE_LOCATION, Binder.getCallingUid(), context.getPackageName());
            }
            // Only allowed and foreground-only are counted as granted.
            permission = permissionState == AppOpsManager.MODE_ALLOWED ||
                    permissionState == AppOpsManager.MODE_FOREGROUND;
        } catch (Throwable ex) {
            Logger7.logException(ex);
        }

        return permission;
    }

    /**
     * 华为鸿蒙系统
     */
    public static boolean isHarmonyOs() {
        boolean is = false;
        try {
            // Loads the vendor class by reflection, so any failure, including a missing class,
            // leaves the result false.
            Class<?> clz = Class.forName("com.huawei.system.BuildEx");
            Method method = clz.getMethod("getOsBrand");
            String osBrand = (String) method.invoke(clz);
            is = "harmony".equals(osBrand);
        } catch (Throwable e) {
        }
        return is;
    }

    public static int readBatteryCapacity(Context context) {
        int capacity = 0;
        try {
            BatteryManager batteryManager = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
            if (batteryManager != null) {
                // A missing service or any error leaves the result at 0.
                capacity = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
            }
        } catch (Throwable e) {
        }
        return capacity;
    }

    /**
     * 电池电量
     */
    public static int getBatteryCapacity(Context context) {
        // Within 60 seconds of the last read the cached value is returned, e.g. a read at 100,000
        // ms elapsed serves every call up to 159,999 ms.
        if (lastBatteryQueryTime > 0 &&
                SystemClock.elapsedRealtime() - lastBatteryQueryTime < MIN_BATTERY_QUERY_INTERVAL_MS) {
            return batteryCapacity;
        }

        try {
            batteryCapacity = readBatteryCapacity(context);
            // readBatteryCapacity swallows its own errors as 0, so a failed read still stamps the
            // time and serves 0 for a minute.
            lastBatteryQueryTime = SystemClock.elapsedRealtime();
        } catch (Exception e) {
            Logger7.logException(e);
            return 0;
        }

        return batteryCapacity;
    }

    /**
     * 是否小米MIUI系统
     *
     * @return boolean
     */
    public static boolean isXiaomiMiui() {
        boolean isXiaomiMiui = false;
        // Both strings are uppercased so matching ignores case; a model containing MI or HM, or a
        // brand containing the vendor name, is only a candidate.
        String model = Build.MODEL.toUpperCase(Locale.getDefault());
        String brand = Build.BRAND.toUpperCase(Locale.getDefault());
        if (TextUtils.isEmpty(model)) {
            return false;
        }

        if (model.contains("MI") ||
                model.contains("HM") ||
                (!TextUtils.isEmpty(brand) && brand.contains("XIAOMI"))) {
            isXiaomiMiui = true;
        }

        if (isXiaomiMiui) {
            // A candidate is confirmed only when the vendor UI version property is non-empty.
            String miuiVersionName = SystemPropertyReader.getInstance().getProperty("ro.miui.ui.version.name");
            if (TextUtils.isEmpty(miuiVersionName)) {
                isXiaomiMiui = false;
            } else {
                isXiaomiMiui = true;
            }
        }

        return isXiaomiMiui;
    }

    public static int getMaxCpuFreq() {
        // A positive cached value is returned at once; a cached 0 makes every call scan the files
        // again.
        if (DeviceInfoUtils.maxCpuFreq > 0) {
            return DeviceInfoUtils.maxCpuFreq;
        }
        try {
            int result = 0;
            // One 128-byte buffer is reused for every core, and the run of leading digits in each
            // file is parsed as the frequency.
            byte[] buf = new byte[128];
            // getCpuCoreCount is evaluated again on each iteration; cores without the file are
            // skipped, and the largest value wins.
            for (int i = 0; i < getCpuCoreCount(); i++) {
                FileInputStream mFStream = null;
                try {
                    File file = new File("/sys/devices/system/cpu/cpu" + i + "/cpufreq/cpuinfo_max_freq");
                    if (file.exists()) {
                        mFStream = new FileInputStream(file);
                        mFStream.read(buf);
                        int j = 0;
                        while ((buf[j] >= '0') && (buf[j] <= '9') && j < buf.length) {
                            ++j;
                        }
                        Integer mCurFreq = Integer.parseInt(new String(buf, 0, j));
                        if (mCurFreq > result) {
                            result = mCurFreq;
                        }
                    }
                } catch (NumberFormatException localNumberFormatException) {
                } finally {
                    if (mFStream != null) {
                        mFStream.close();
                    }
                }
            }
            maxCpuFreq = result;
            return maxCpuFreq;
        } catch (IOException localIOException) {
            // An IOException from reading or closing any file stores and returns 0, discarding
            // frequencies already found.
            maxCpuFreq = 0;
            return maxCpuFreq;
        }
    }

    public static int getCpuCoreCount() {
        int Result = 0;
        try {
            File dir = new File("/sys/devices/system/cpu");
            // Counts entries named cpu followed by exactly one digit; any error, such as a null
            // listing, returns 0.
            File[] files = dir.listFiles(new CpuDirFilter());
            Result = files.length;
        } catch (Throwable e) {
        }

        return Result;
    }

    public static class CpuDirFilter implements FileFilter {
        @Override
        public boolean accept(File p) {
            try {
                // matches requires the whole name to fit, so cpu0 passes while cpufreq and cpuidle
                // do not.
                Pattern p2 = Pattern.compile("cpu[0-9]");
                if (p2.matcher(p.getName()).matches()) {
                    return true;
                } else {
                    return false;
                }
            } catch (Throwable e) {
            }
            return false;
        }
    }

    public static int getCpuUsageIfSupported() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return getCpuUsage();
        }
        return 0;
    }

    public static String getHardware() {
        if (!TextUtils.isEmpty(hardware)) {
            return hardware;
        }
        String result = "";
        try {
            FileReader fr = new FileReader("/proc/cpuinfo");
            BufferedReader br = new BufferedReader(fr);
            String text = "";
            while ((text = br.readLine()) != null) {
                if (TextUtils.isEmpty(text)) {
                    continue;
                }
                // Splits once at the first colon followed by whitespace, e.g. "Hardware\t: abc"
                // gives the key Hardware after trim and the value abc.
                String[] array = text.split(":\\s+", 2);
                if (TextUtils.equals(array[0].trim(), "Hardware")) {
                    result = array[1];
                    break;
                }
            }
            br.close();
            fr.close();
        } catch (IOException e) {
        }
        // An empty result is stored too, so the next call reads the file again.
        hardware = result;
        return result;
    }
}
