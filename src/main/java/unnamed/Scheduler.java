package unnamed;

import java.util.concurrent.TimeUnit;

/**
 * Runs work now, later or periodically, directly or through a Worker that keeps its tasks in
 * order. Subclasses give createWorker; the direct forms run on a fresh worker that is disposed
 * once its task is done (or disposed).
 */
public abstract class Scheduler {

    public abstract Worker createWorker();

    public long now(TimeUnit unit) {
        return unit.convert(System.currentTimeMillis(), TimeUnit.MILLISECONDS);
    }

    public Disposable scheduleDirect(Runnable run) {
        return scheduleDirect(run, 0L, TimeUnit.NANOSECONDS);
    }

    public Disposable scheduleDirect(Runnable run, long delay, TimeUnit unit) {
        return schedule(run, delay, unit);
    }

    public Disposable post(Runnable run) {
        return scheduleDirect(run);
    }

    public Disposable postDelay(Runnable run, long delay, TimeUnit unit) {
        return scheduleDirect(run, delay, unit);
    }

    public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
        Worker worker = createWorker();
        WorkerTask task = new WorkerTask(SchedulerHooks.onSchedule(run), worker, false);
        worker.schedule(task, delay, unit);
        return task;
    }

    public Disposable schedulePeriodicallyDirect(Runnable run, long initialDelay, long period, TimeUnit unit) {
        Worker worker = createWorker();
        WorkerTask task = new WorkerTask(SchedulerHooks.onSchedule(run), worker, true);
        worker.schedulePeriodically(task, initialDelay, period, unit);
        return task;
    }

    public abstract static class Worker implements Disposable {

        public Disposable schedule(Runnable run) {
            return schedule(run, 0L, TimeUnit.NANOSECONDS);
        }

        public abstract Disposable schedule(Runnable run, long delay, TimeUnit unit);

        /** Runs the task after initialDelay and then every period, until the returned Disposable is disposed. */
        public Disposable schedulePeriodically(final Runnable run, long initialDelay, final long period, final TimeUnit unit) {
            final SerialTask serial = new SerialTask();
            final long periodNanos = unit.toNanos(period);
            final long[] next = {now(TimeUnit.NANOSECONDS) + unit.toNanos(initialDelay)};
            serial.set(schedule(new Runnable() {
                @Override
                public void run() {
                    if (serial.disposed) {
                        return;
                    }
                    run.run();
                    next[0] += periodNanos;
                    long delay = Math.max(0L, next[0] - now(TimeUnit.NANOSECONDS));
                    serial.set(schedule(this, delay, TimeUnit.NANOSECONDS));
                }
            }, initialDelay, unit));
            return serial;
        }

        public long now(TimeUnit unit) {
            return unit.convert(System.nanoTime(), TimeUnit.NANOSECONDS);
        }
    }

    /** Holds the latest scheduled run of a periodic task, so one dispose cancels whichever is pending. */
    static final class SerialTask implements Disposable {
        volatile boolean disposed;
        Disposable current;

        synchronized void set(Disposable next) {
            if (disposed) {
                next.dispose();
            } else {
                current = next;
            }
        }

        @Override
        public synchronized void dispose() {
            disposed = true;
            if (current != null) {
                current.dispose();
            }
        }
    }

    /** A direct task on its own worker; the worker goes when the task ends or is disposed. */
    static final class WorkerTask implements Runnable, Disposable {
        final Runnable run;
        final Worker worker;
        final boolean periodic;
        volatile boolean disposed;

        WorkerTask(Runnable run, Worker worker, boolean periodic) {
            this.run = run;
            this.worker = worker;
            this.periodic = periodic;
        }

        @Override
        public void run() {
            if (disposed) {
                return;
            }
            try {
                run.run();
            } catch (Throwable t) {
                dispose();
                SchedulerHooks.onError(t);
                return;
            }
            if (!periodic) {
                dispose();
            }
        }

        @Override
        public void dispose() {
            disposed = true;
            worker.dispose();
        }
    }
}
