package unnamed;

import java.util.concurrent.Future;

/**
 * A worker's task held in the worker's task set; see ScheduledCallable.
 */
public final class ScheduledRunnableTask extends ScheduledCallable {

    public ScheduledRunnableTask(Runnable actual, ItemPredicate tasks) {
        super(actual, tasks);
    }

    public void trackSubmitFuture(Future<?> future) {
        trackFuture(future);
    }
}
