package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Collects a description of the device hardware (model, CPU, memory, screen, system version) for
 * the app log. {@link AppStartupTask} runs it once after each app version change.
 */
public class HardwareLogCollector {
    public static final String TOPIC = "native";
    public static final String EVENT = "hardware_info";

    public final Context context;

    public HardwareLogCollector(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Gathers the hardware fields; with {@code report} true they are also sent to the ALC log.
     * Fields that cannot be read are left out.
     */
    public Map<String, String> collect(boolean report) {
        Map<String, String> info = new LinkedHashMap<>();
        info.put("brand", Build.BRAND);
        info.put("manufacturer", Build.MANUFACTURER);
        info.put("model", Build.MODEL);
        info.put("device", Build.DEVICE);
        info.put("board", Build.BOARD);
        info.put("hardware", Build.HARDWARE);
        info.put("sdkInt", String.valueOf(Build.VERSION.SDK_INT));
        info.put("release", Build.VERSION.RELEASE);
        info.put("abis", String.join(",", Build.SUPPORTED_ABIS));
        info.put("cpuCores", String.valueOf(Runtime.getRuntime().availableProcessors()));
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (am != null) {
                ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
                am.getMemoryInfo(memoryInfo);
                info.put("totalMem", String.valueOf(memoryInfo.totalMem));
                info.put("memoryClass", String.valueOf(am.getMemoryClass()));
            }
        } catch (RuntimeException e) {
            Logger7.logException(e);
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        if (metrics != null) {
            info.put("screen", metrics.widthPixels + "x" + metrics.heightPixels);
            info.put("density", String.valueOf(metrics.densityDpi));
        }
        if (report) {
            AlcLogger.reportLogMap(TOPIC, EVENT, info);
        }
        return info;
    }
}
