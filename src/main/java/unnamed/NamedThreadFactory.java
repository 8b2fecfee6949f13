package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 线程名为 TaskScheduler#序号 的线程工厂
 */
public final class NamedThreadFactory implements ThreadFactory {
    public final AtomicInteger counter = new AtomicInteger(0);

    @Override
    public final Thread newThread(Runnable runnable) {
        // Numbering starts at 1. The "TaskScheduler#" prefix is what getSystemLoad uses to leave
        // these pool threads out.
        return new Thread(runnable, "TaskScheduler#" + counter.incrementAndGet());
    }

}
