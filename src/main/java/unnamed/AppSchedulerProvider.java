/*
 * Adapts three execution targets to the IScheduler interface: mainThread hands out an adapter over
 * HandlerSchedulers.mainThread(), and singleThread and newThread hand out adapters over
 * BackgroundExecutor.singleThread() and BackgroundExecutor.newThread(). Each nested holder keeps
 * one shared instance in a static final field, created when that holder class initializes, so
 * repeated calls return the same object. The adapters keep no state of their own: every post looks
 * its target up again and forwards the runnable, delay and unit unchanged.
 */
package unnamed;

import com.autonavi.minimap.ajx3.scheduler.IScheduler;
import com.autonavi.minimap.ajx3.scheduler.ISchedulerProvider;

import java.util.concurrent.TimeUnit;

/**
 * 提供主线程、单线程和新线程调度器
 */
public class AppSchedulerProvider implements ISchedulerProvider {
    @Override
    public IScheduler mainThread() {
        return MainThreadScheduler.getInstance();
    }

    @Override
    public IScheduler singleThread() {
        return SingleThreadScheduler.getInstance();
    }

    @Override
    public IScheduler newThread() {
        return NewThreadScheduler.getInstance();
    }

    public static class MainThreadScheduler {
        /**
         * Created once when the holder class loads and shared by every caller; the anonymous class
         * has no fields of its own.
         */
        public static final IScheduler INSTANCE = new IScheduler() {
            @Override
            public void post(Runnable r) {
                HandlerSchedulers.mainThread().post(r);
            }

            // The two-argument form fixes the unit to milliseconds, so postDelay(r, 500) is
            // forwarded as postDelay(r, 500, MILLISECONDS).
            @Override
            public void postDelay(Runnable r, long delayInMilliseconds) {
                HandlerSchedulers.mainThread().postDelay(r, delayInMilliseconds, TimeUnit.MILLISECONDS);
            }

            @Override
            public void postDelay(Runnable r, long delay, TimeUnit unit) {
                HandlerSchedulers.mainThread().postDelay(r, delay, unit);
            }
        };

        public static IScheduler getInstance() {
            return INSTANCE;
        }
    }

    public static class SingleThreadScheduler {
        /**
         * Same forwarding shape as the main-thread adapter, but every call goes to
         * BackgroundExecutor.singleThread().
         */
        public static final IScheduler INSTANCE = new IScheduler() {
            @Override
            public void post(Runnable r) {
                BackgroundExecutor.singleThread().post(r);
            }

            @Override
            public void postDelay(Runnable r, long delayInMilliseconds) {
                BackgroundExecutor.singleThread().postDelay(r, delayInMilliseconds, TimeUnit.MILLISECONDS);
            }

            @Override
            public void postDelay(Runnable r, long delay, TimeUnit unit) {
                BackgroundExecutor.singleThread().postDelay(r, delay, unit);
            }
        };

        public static IScheduler getInstance() {
            return INSTANCE;
        }
    }

    public static class NewThreadScheduler {
        public static final IScheduler INSTANCE = new IScheduler() {
            @Override
            public void post(Runnable r) {
                BackgroundExecutor.newThread().post(r);
            }

            @Override
            public void postDelay(Runnable r, long delayInMilliseconds) {
                BackgroundExecutor.newThread().postDelay(r, delayInMilliseconds, TimeUnit.MILLISECONDS);
            }

            @Override
            public void postDelay(Runnable r, long delay, TimeUnit unit) {
                BackgroundExecutor.newThread().postDelay(r, delay, unit);
            }
        };

        public static IScheduler getInstance() {
            return INSTANCE;
        }
    }
}
