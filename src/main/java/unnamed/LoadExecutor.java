package unnamed;

import android.os.Process;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The thread pools of image loading: one thread for the disk cache, a pool as large as the
 * processors for decoding sources (at most 4), one or two for animations, and an unbounded one
 * for sources that must not wait. Threads run at background priority.
 */
public final class LoadExecutor extends ThreadPoolExecutor {

    private static final long KEEP_ALIVE_MILLIS = 10_000L;

    private LoadExecutor(int core, int max, long keepAliveMillis, boolean synchronous, final String name) {
        super(core, max, keepAliveMillis, TimeUnit.MILLISECONDS,
                synchronous ? new SynchronousQueue<Runnable>() : new LinkedBlockingQueue<Runnable>(),
                new java.util.concurrent.ThreadFactory() {
                    private final AtomicInteger count = new AtomicInteger();

                    @Override
                    public Thread newThread(final Runnable runnable) {
                        return new Thread(() -> {
                            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                            runnable.run();
                        }, "image-" + name + "-thread-" + count.getAndIncrement());
                    }
                });
    }

    public static LoadExecutor newDiskCacheExecutor() {
        return new LoadExecutor(1, 1, 0L, false, "disk-cache");
    }

    public static LoadExecutor newSourceExecutor() {
        int threads = Math.min(4, Math.max(1, Runtime.getRuntime().availableProcessors()));
        return new LoadExecutor(threads, threads, 0L, false, "source");
    }

    public static LoadExecutor newUnlimitedSourceExecutor() {
        return new LoadExecutor(0, Integer.MAX_VALUE, KEEP_ALIVE_MILLIS, true, "source-unlimited");
    }

    public static LoadExecutor newAnimationExecutor() {
        int threads = Runtime.getRuntime().availableProcessors() >= 4 ? 2 : 1;
        return new LoadExecutor(threads, threads, 0L, false, "animation");
    }
}
