/*
 * Static helpers around image loading: describing load tasks as text, main-thread checks,
 * permission and airplane-mode queries, sizing a memory cache from the app's heap class and a disk
 * cache from the filesystem size, and bitmap byte counts. Nested classes supply a thread factory
 * whose threads run at background priority, and wrappers for calls tied to API levels. The methods
 * keep no shared state and can be called in any order.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.StatFs;
import android.provider.Settings;

import java.io.File;
import java.util.List;
import java.util.concurrent.ThreadFactory;

public final class FileChecksum {
    public static String describeTask(ImageLoadTask imageLoadTask) {
        return describeRequests(imageLoadTask, "");
    }

    public static void printShortMessage(String owner, String verb, String logId) {
        printMessage(owner, verb, logId, "");
    }

    /**
     * Throws IllegalStateException when called from any thread other than the one owning the main
     * Looper.
     */
    public static void checkMainLooperThread() {
        if (!isMainThread()) {
            throw new IllegalStateException("Method call should happen from the main thread.");
        }
    }

    public static boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    public static boolean hasPermission(Context context, String str) {
        return context.checkCallingOrSelfPermission(str) == PackageManager.PERMISSION_GRANTED;
    }

    public static int calculateMemoryCacheSize(Context context) {
        // "activity" is the system service name for ActivityManager; getService casts it to the
        // assigned type.
        ActivityManager activityManager = (ActivityManager) getService(context, "activity");
        // 0x100000: the application requested a large heap
        boolean largeHeap = (context.getApplicationInfo().flags & 0x100000) != 0;
        int memoryClass = activityManager.getMemoryClass();
        // The memory class is in megabytes, so the result is one seventh of the heap in bytes; a
        // memory class of 64 gives 64 * 1048576 / 7 = 9586980 bytes.
        return (largeHeap ? LargeMemoryHelper.getLargeMemoryClass(activityManager) : memoryClass) * 1048576 / 7;
    }

    public static void printMessage(String owner, String verb, String logId, String extras) {
        // Lays out owner left-aligned in 11 characters and verb in 12, followed by the log id and
        // extras.
        String.format("%1$-11s %2$-12s %3$s %4$s", owner, verb, logId, extras);
    }

    /**
     * Starts from the given prefix, adds the main request's description, then each listed request.
     * A comma is placed before the first listed request only when a main request was written. Main
     * A with list [B, C] gives "A, B, C"; no main request gives "B, C".
     */
    public static String describeRequests(ImageLoadTask imageLoadTask, String str) {
        StringBuilder sb = new StringBuilder(str);
        ImageRequest request = imageLoadTask.getRequest();
        if (request != null) {
            sb.append(request.requestOptions.describe());
        }
        List<ImageRequest> list = imageLoadTask.getRequests();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (i > 0 || request != null) {
                    sb.append(", ");
                }
                sb.append(list.get(i).requestOptions.describe());
            }
        }
        return sb.toString();
    }

    /**
     * Reads the global "airplane_mode_on" setting, treating a missing value as 0. A
     * NullPointerException or SecurityException from the lookup also yields false.
     */
    public static boolean isAirplaneModeOn(Context context) {
        boolean settingOn;
        ContentResolver contentResolver = context.getContentResolver();
        boolean airplaneModeOn = false;
        try {
            if (Settings.System.getInt(contentResolver, "airplane_mode_on", 0) != 0) {
                settingOn = true;
            } else {
                settingOn = false;
            }
            if (settingOn) {
                airplaneModeOn = true;
            }
        } catch (NullPointerException | SecurityException e) {
        }
        return airplaneModeOn;
    }

    /**
     * On API 21 and below this posts a message that re-posts itself every second on the given
     * looper. As a result, the looper always has a pending message from then on.
     */
    public static void keepLooperAlive(Looper looper) {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
            Handler handler = new Handler(looper) {
                @Override
                public void handleMessage(Message message) {
                    sendMessageDelayed(obtainMessage(), 1000);
                }
            };
            handler.sendMessageDelayed(handler.obtainMessage(), 1000);
        }
    }

    public static long adjustDownloadSize(File file) {
        // The default of 5 MiB is kept if StatFs rejects the path.
        long size = 5242880;
        try {
            StatFs statFs = new StatFs(file.getAbsolutePath());
            // Uses the total block count, not the free blocks, so the size is 2% of the whole
            // filesystem.
            size = (((long) statFs.getBlockCount()) * ((long) statFs.getBlockSize())) / ((long) 50);
        } catch (IllegalArgumentException e) {
        }
        // Clamps to between 5 MiB and 50 MiB: a 16 GiB volume gives about 327 MiB and is cut to 50
        // MiB, while a 100 MiB volume gives 2 MiB and is raised to 5 MiB.
        return Math.max(Math.min(size, (long) 52428800), (long) 5242880);
    }

    /**
     * Throws IllegalStateException if the reported byte count is negative.
     */
    public static int getBitmapSize(Bitmap bitmap) {
        int byteCount = BitmapSizeHelper.sizeOf(bitmap);
        if (byteCount < 0) {
            throw new IllegalStateException("Negative size: " + bitmap);
        }
        return byteCount;
    }

    /**
     * The cast is unchecked, so a wrong target type fails with ClassCastException where the result
     * is assigned, not inside this method.
     */
    public static <T> T getService(Context context, String str) {
        return (T) context.getSystemService(str);
    }

    @TargetApi(12)
    public static class BitmapSizeHelper {
        public static int sizeOf(Bitmap bitmap) {
            return bitmap.getByteCount();
        }
    }

    /**
     * The priority is set inside run because Process.setThreadPriority affects the calling thread.
     * That makes it apply to the new thread rather than to whoever created it.
     */
    public static class PriorityThread extends Thread {
        public PriorityThread(Runnable runnable) {
            super(runnable);
        }

        @Override
        public void run() {
            // 10: background priority
            android.os.Process.setThreadPriority(10);
            super.run();
        }
    }

    /**
     * Each new thread is a PriorityThread, so every task run through this factory executes at
     * background priority.
     */
    public static class PriorityThreadFactory implements ThreadFactory {
        @Override
        public Thread newThread(Runnable runnable) {
            return new PriorityThread(runnable);
        }
    }

    @TargetApi(11)
    public static class LargeMemoryHelper {
        public static int getLargeMemoryClass(ActivityManager activityManager) {
            return activityManager.getLargeMemoryClass();
        }
    }
}
