package unnamed;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * How a ManagedThreadPool is made: core and largest size, whether idle core threads end, its
 * work queue and the name of its threads.
 */
public final class ThreadPoolConfig {
    private final int corePoolSize;
    private final int maxPoolSize;
    private final boolean allowCoreThreadTimeOut;
    private final BlockingQueue<Runnable> workQueue;
    private final String threadName;

    private ThreadPoolConfig(Builder builder) {
        corePoolSize = builder.corePoolSize;
        maxPoolSize = builder.maxPoolSize;
        allowCoreThreadTimeOut = builder.allowCoreThreadTimeOut;
        workQueue = builder.workQueue != null ? builder.workQueue : new LinkedBlockingQueue<Runnable>();
        threadName = builder.threadName;
    }

    public int getCorePoolSize() {
        return corePoolSize;
    }

    public int getMaxPoolSize() {
        return maxPoolSize;
    }

    public boolean isAllowCoreThreadTimeOut() {
        return allowCoreThreadTimeOut;
    }

    public BlockingQueue<Runnable> getWorkQueue() {
        return workQueue;
    }

    public String getThreadName() {
        return threadName;
    }

    public static final class Builder {
        private int corePoolSize = 1;
        private int maxPoolSize = 1;
        private boolean allowCoreThreadTimeOut;
        private BlockingQueue<Runnable> workQueue;
        private String threadName = "pool";

        public Builder setCorePoolSize(int corePoolSize) {
            this.corePoolSize = corePoolSize;
            return this;
        }

        public Builder setMaxPoolSize(int maxPoolSize) {
            this.maxPoolSize = maxPoolSize;
            return this;
        }

        public Builder allowCoreThreadTimeOut() {
            this.allowCoreThreadTimeOut = true;
            return this;
        }

        public Builder setWorkQueue(BlockingQueue<Runnable> workQueue) {
            this.workQueue = workQueue;
            return this;
        }

        public Builder setThreadName(String threadName) {
            this.threadName = threadName;
            return this;
        }

        public ThreadPoolConfig build() {
            return new ThreadPoolConfig(this);
        }
    }
}
