package unnamed;

import io.reactivex.rxjava3.annotations.NonNull;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The AtomicLong value is the thread counter, so names stay unique when threads are created
 * concurrently.
 */
public final class RxThreadFactory extends AtomicLong implements ThreadFactory {
    private static final long serialVersionUID = -7789753024099756196L;

    public static final class NamedThread extends Thread {
        public NamedThread(Runnable run, String name) {
            super(run, name);
        }
    }

    public final String namePrefix;
    public final int priority;
    public final boolean daemon;

    /**
     * Constructs a RxThreadFactory with the given prefix.
     * @param namePrefix the name prefix to use for all threads created by this ThreadFactory. A
     * decimal sequence number is appended to the name to make individual thread's names unique.
     */
    public RxThreadFactory(String namePrefix) {
        this(namePrefix, Thread.NORM_PRIORITY, false);
    }

    /**
     * Constructs a RxThreadFactory with the given prefix and priority.
     * @param namePrefix the name prefix to use for all threads created by this ThreadFactory. A
     * decimal sequence number is appended to the name to make individual thread's names unique.
     * @param priority the priority to apply to newly created threads by this ThreadFactory
     */
    public RxThreadFactory(String namePrefix, int priority) {
        this(namePrefix, priority, false);
    }

    /**
     * Constructs a RxThreadFactory with the given prefix, priority and thread class option.
     * @param namePrefix the name prefix to use for all threads created by this ThreadFactory. A
     * decimal sequence number is appended to the name to make individual thread's names unique.
     * @param priority the priority to apply to newly created threads by this ThreadFactory
     * @param daemon whether to create {@link NamedThread} instances instead of plain threads
     */
    public RxThreadFactory(String namePrefix, int priority, boolean daemon) {
        this.namePrefix = namePrefix;
        this.priority = priority;
        this.daemon = daemon;
    }

    @Override
    public Thread newThread(@NonNull Runnable run) {
        // Names are 1-based, for example "io-1", "io-2".
        String name = namePrefix + '-' + incrementAndGet();
        // The daemon flag only chooses NamedThread over plain Thread; it does not control daemon
        // status.
        Thread thread = daemon ? new NamedThread(run, name) : new Thread(run, name);
        thread.setPriority(priority);
        // Every thread is made a daemon whatever the flag says, so none of them keeps the JVM
        // alive.
        thread.setDaemon(true);
        return thread;
    }

    @Override
    public String toString() {
        return "RxThreadFactory[" + namePrefix + "]";
    }
}
