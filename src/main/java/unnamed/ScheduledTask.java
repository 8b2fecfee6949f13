package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;

/**
 * A task that an executor runs once; afterwards it counts as finished and dispose does nothing.
 */
public final class ScheduledTask extends FutureDisposable implements Callable<Void> {
    private static final long serialVersionUID = 1811839108042568753L;

    public ScheduledTask(Runnable runnable, boolean interruptOnCancel) {
        super(runnable, interruptOnCancel);
    }

    @Override
    public Void call() {
        runner = Thread.currentThread();
        try {
            runnable.run();
        } catch (Throwable ex) {
            SchedulerHooks.onError(ex);
            throw ex;
        } finally {
            lazySet(FINISHED);
            runner = null;
        }
        return null;
    }

    public void trackTaskFuture(Future<?> future) {
        setFuture(future);
    }
}
