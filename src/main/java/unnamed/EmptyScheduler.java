/*
 * Runs scheduled work on the calling thread instead of a thread pool. Direct scheduling runs the
 * task at once, or after blocking the caller for the delay, and returns
 * EmptyQueueDisposable.INSTANCE. Workers queue tasks by due time, then by submission order, and
 * whichever call finds the worker idle drains the queue, including tasks added from inside running
 * tasks. Delayed worker tasks are wrapped in SleepingRunnable, which sleeps the draining thread
 * until they are due.
 */
package unnamed;

import io.reactivex.rxjava3.annotations.NonNull;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Scheduler that runs everything on the thread of the caller. Delayed tasks block the calling
 * thread until they are due.
 */
public final class EmptyScheduler extends Scheduler {

    public static final EmptyScheduler INSTANCE = new EmptyScheduler();

    /**
     * Returns the shared instance of this scheduler.
     *
     * @return the shared instance of this scheduler
     */
    public static EmptyScheduler getInstance() {
        return INSTANCE;
    }

    @NonNull
    @Override
    public Worker createWorker() {
        // Each call builds a worker with its own queue and counters, so disposing one worker
        // leaves the others running.
        return new ImmediateWorker();
    }

    @NonNull
    @Override
    public Disposable scheduleDirect(@NonNull Runnable run) {
        // The task has finished or thrown before this returns; what runs is the runnable returned
        // by ExceptionHandler.onSchedule.
        ExceptionHandler.onSchedule(run).run();
        return EmptyQueueDisposable.INSTANCE;
    }

    /**
     * Blocks the calling thread for the given delay, then runs the task on it.
     */
    @NonNull
    @Override
    public Disposable scheduleDirect(@NonNull Runnable run, long delay, TimeUnit unit) {
        try {
            // A delay of zero or less returns at once, so the task runs immediately.
            unit.sleep(delay);
            ExceptionHandler.onSchedule(run).run();
        } catch (InterruptedException e) {
            // On interrupt the task is skipped; the flag is set again so callers can still see it,
            // and the exception goes to ExceptionHandler.onError.
            Thread.currentThread().interrupt();
            ExceptionHandler.onError(e);
        }
        return EmptyQueueDisposable.INSTANCE;
    }

    public static final class TimedRunnable implements Comparable<TimedRunnable> {
        public final Runnable run;
        public final long execTime;
        public final int count;

        /**
         * Volatile because Remover sets it from any thread while the drain loop reads it just
         * before running the task.
         */
        public volatile boolean disposed;

        public TimedRunnable(Runnable run, Long execTime, int count) {
            this.run = run;
            this.execTime = execTime;
            this.count = count;
        }

        @Override
        public int compareTo(TimedRunnable o) {
            // Due time first, then sequence number, so equal due times run in submission order:
            // entries (3000, 4) and (3000, 5) run 4 first.
            int t = Long.compare(execTime, o.execTime);
            if (t == 0) {
                return Integer.compare(count, o.count);
            }
            return t;
        }
    }

    public static final class ImmediateWorker extends Scheduler.Worker implements Disposable {

        public final PriorityBlockingQueue<TimedRunnable> queue;

        /**
         * Count of enqueue calls the drain loop has not yet accounted for; the caller that raises
         * it from 0 becomes the only drainer.
         */
        public final AtomicInteger wip;

        public final AtomicInteger counter;

        public volatile boolean disposed;

        public ImmediateWorker() {
            this.queue = new PriorityBlockingQueue<>();
            this.wip = new AtomicInteger();
            this.counter = new AtomicInteger();
        }

        @Override
        public void dispose() {
            // Only sets the flag; the drain loop clears the queue when it next checks, and later
            // enqueue calls return without queuing.
            disposed = true;
        }

        @NonNull
        @Override
        public Disposable schedule(@NonNull Runnable run, long delay, @NonNull TimeUnit unit) {
            // Absolute due time on the worker's clock: now 1000 ms with a delay of 2 SECONDS gives
            // 1000 + 2000 = 3000.
            long execTime = now(TimeUnit.MILLISECONDS) + unit.toMillis(delay);

            return enqueue(new SleepingRunnable(run, this, execTime), execTime);
        }

        @NonNull
        @Override
        public Disposable schedule(@NonNull Runnable run) {
            return enqueue(run, now(TimeUnit.MILLISECONDS));
        }

        public Disposable enqueue(Runnable run, long execTime) {
            if (disposed) {
                return EmptyQueueDisposable.INSTANCE;
            }

            TimedRunnable timedRunnable = new TimedRunnable(run, execTime, counter.incrementAndGet());
            queue.add(timedRunnable);

            // Only the first caller drains the queue; nested calls just enqueue.
            if (wip.getAndIncrement() == 0) {
                // missed counts increments this loop owns; subtracting them when the queue looks
                // empty leaves wip above zero only if new calls arrived, and then draining
                // continues.
                int missed = 1;
                for (;;) {
                    if (disposed) {
                        queue.clear();
                        return EmptyQueueDisposable.INSTANCE;
                    }

                    TimedRunnable r = queue.poll();

                    if (r == null) {
                        missed = wip.addAndGet(-missed);
                        if (missed == 0) {
                            return EmptyQueueDisposable.INSTANCE;
                        }
                    } else {
                        if (!r.disposed) {
                            // Runs on the draining thread; a SleepingRunnable may block here until
                            // its due time.
                            r.run.run();
                        }
                    }
                }
            }

            // Reached only while another call is draining; the Remover lets the caller cancel the
            // entry. The draining caller instead gets EmptyQueueDisposable.INSTANCE once the queue
            // is empty.
            return Disposables.fromRunnable(new Remover(timedRunnable));
        }

        public final class Remover implements Runnable {
            public final TimedRunnable task;

            public Remover(TimedRunnable task) {
                this.task = task;
            }

            @Override
            public void run() {
                // The flag is set before removal, so an entry the drainer has already polled but
                // not yet checked still does not run.
                task.disposed = true;
                queue.remove(task);
            }
        }
    }

    public static final class SleepingRunnable implements Runnable {

        public final Runnable run;

        public final ImmediateWorker worker;

        public final long execTime;

        public SleepingRunnable(Runnable run, ImmediateWorker worker, long execTime) {
            this.run = run;
            this.worker = worker;
            this.execTime = execTime;
        }

        @Override
        public void run() {
            if (!worker.disposed) {

                long t = worker.now(TimeUnit.MILLISECONDS);
                // Sleeps only for the time left: due at 3000 with now at 2500 sleeps 500 ms, and a
                // late task runs at once.
                if (execTime > t) {
                    try {
                        Thread.sleep(execTime - t);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                        ExceptionHandler.onError(e);
                        return;
                    }
                }

                // Checked again after waking, since the worker may have been disposed during the
                // sleep.
                if (!worker.disposed) {
                    run.run();
                }
            }
        }
    }
}
