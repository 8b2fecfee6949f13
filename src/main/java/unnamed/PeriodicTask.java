package unnamed;

import java.util.concurrent.Future;

/**
 * A task that an executor runs again and again at a fixed rate. A failing run ends it: the error is
 * reported and rethrown, which stops the executor's repetition.
 */
public final class PeriodicTask extends FutureDisposable implements Runnable {
    private static final long serialVersionUID = 1811839108042568752L;

    public PeriodicTask(Runnable runnable, boolean interruptOnCancel) {
        super(runnable, interruptOnCancel);
    }

    @Override
    public void run() {
        runner = Thread.currentThread();
        try {
            runnable.run();
            runner = null;
        } catch (Throwable ex) {
            runner = null;
            lazySet(FINISHED);
            SchedulerHooks.onError(ex);
            throw ex;
        }
    }

    public void trackFuture(Future<?> future) {
        setFuture(future);
    }

    public void trackTaskFuture(Future<?> future) {
        setFuture(future);
    }
}
