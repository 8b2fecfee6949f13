/*
 * Posts tasks to the main looper or to one shared background thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadUtil {
    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * A single thread, so background tasks run one at a time in submission order.
     */
    public static final ExecutorService backgroundExecutor = Executors.newSingleThreadExecutor();

    public static void runOnMainThread(Runnable task) {
        mainHandler.post(task);
    }

    public static void runOnBackgroundThread(Runnable task) {
        backgroundExecutor.execute(task);
    }
}
