package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;
import android.util.DisplayMetrics;

/**
 * The device's screen, storage and memory figures for the start report.
 */
public class DeviceProfile {
    public static volatile DeviceProfile instance;

    public final Context context;
    public int displayWidth;
    public int displayHeight;
    public float density;

    public DeviceProfile(Context context) {
        this.context = context.getApplicationContext();
        refresh();
    }

    public static DeviceProfile getInstance(Context context) {
        if (instance == null) {
            synchronized (DeviceProfile.class) {
                if (instance == null) {
                    instance = new DeviceProfile(context);
                }
            }
        }
        return instance;
    }

    /** Reads the screen figures again (after a rotation or display change). */
    public void refresh() {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        displayWidth = metrics.widthPixels;
        displayHeight = metrics.heightPixels;
        density = metrics.density;
    }

    public int getDisplayWidth() {
        return displayWidth;
    }

    public int getDisplayHeight() {
        return displayHeight;
    }

    public float getDensity() {
        return density;
    }

    /** Free bytes of the data partition. */
    public static long getDiskSpace() {
        return Environment.getDataDirectory().getUsableSpace();
    }

    /** Bytes the app's own files take. */
    public static long getAppSpace(Context context) {
        return sizeOf(context.getFilesDir().getParentFile());
    }

    public static long getCacheSpace(Context context) {
        return sizeOf(context.getCacheDir());
    }

    /** Total memory in bytes. */
    public static long getTotalRam() {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        Context context = com.valdevia.global.AMapAppGlobal.getApplication();
        if (context == null) {
            return 0;
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return 0;
        }
        manager.getMemoryInfo(info);
        return info.totalMem;
    }

    public static long sizeOf(java.io.File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long total = 0;
        java.io.File[] children = file.listFiles();
        if (children != null) {
            for (java.io.File child : children) {
                total += sizeOf(child);
            }
        }
        return total;
    }
}
