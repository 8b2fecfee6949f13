/*
 * Runs Runnables on an Android Handler, either directly through schedule or through workers that
 * can cancel all their pending tasks at once. Each task first passes through
 * SchedulerHooks.onSchedule. It is then wrapped in a ScheduledRunnable that routes thrown errors
 * to SchedulerHooks.onError, and posted as a Message with the requested delay. When async is set,
 * messages are marked asynchronous, so Looper synchronization barriers do not hold them back.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import java.util.concurrent.TimeUnit;

public final class HandlerScheduler extends Scheduler {
    public final Handler handler;
    public final boolean async;

    public HandlerScheduler(Handler handler, boolean async) {
        this.handler = handler;
        this.async = async;
    }

    @Override
    public Worker createWorker() {
        return new HandlerWorker(handler, async);
    }

    @SuppressLint("NewApi")
    @Override
    public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
        if (run == null) throw new NullPointerException("run == null");
        if (unit == null) throw new NullPointerException("unit == null");

        // The hook may return a different runnable, and whatever it returns is what gets wrapped
        // and posted.
        run = SchedulerHooks.onSchedule(run);
        ScheduledRunnable scheduled = new ScheduledRunnable(handler, run);
        Message message = Message.obtain(handler, scheduled);
        if (async) {
            message.setAsynchronous(true);
        }
        // The delay is truncated to whole milliseconds, so 500 microseconds becomes 0 and the task
        // is posted with no delay.
        handler.sendMessageDelayed(message, unit.toMillis(delay));
        // Disposing the returned object removes only this one runnable from the handler.
        return scheduled;
    }

    public static final class HandlerWorker extends Worker {
        public final Handler handler;
        public final boolean async;

        /**
         * Volatile, so a dispose on one thread is seen by schedule running on another.
         */
        public volatile boolean disposed;

        public HandlerWorker(Handler handler, boolean async) {
            this.handler = handler;
            this.async = async;
        }

        @Override
        public void dispose() {
            disposed = true;
            // Removes every pending message whose obj is this worker, which cancels all runnables
            // it scheduled in one call.
            handler.removeCallbacksAndMessages(this /* token */);
        }

        @SuppressLint("NewApi")
        @Override
        public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
            if (run == null) throw new NullPointerException("run == null");
            if (unit == null) throw new NullPointerException("unit == null");

            // Once disposed, new work is dropped and an empty Disposable is returned.
            if (disposed) {
                return Disposables.empty();
            }

            run = SchedulerHooks.onSchedule(run);
            ScheduledRunnable scheduled = new ScheduledRunnable(handler, run);

            Message message = Message.obtain(handler, scheduled);
            message.obj = this; // Used as token for batch disposal of this worker's runnables.

            if (async) {
                message.setAsynchronous(true);
            }

            handler.sendMessageDelayed(message, unit.toMillis(delay));

            // Re-check disposed state for removing in case we were racing a call to dispose().
            if (disposed) {
                handler.removeCallbacks(scheduled);
                return Disposables.empty();
            }

            return scheduled;
        }
    }

    /**
     * Runnable posted to the handler that also serves as its own cancellation handle.
     */
    public static final class ScheduledRunnable implements Runnable, Disposable {
        public final Handler handler;
        public final Runnable delegate;

        public ScheduledRunnable(Handler handler, Runnable delegate) {
            this.handler = handler;
            this.delegate = delegate;
        }

        @Override
        public void run() {
            // Errors are caught so a failing task reaches SchedulerHooks.onError instead of
            // propagating out of the Looper's message dispatch.
            try {
                delegate.run();
            } catch (Throwable t) {
                SchedulerHooks.onError(t);
            }
        }

        @Override
        public void dispose() {
            // This only has an effect while the runnable is still pending; after it has run,
            // nothing is removed.
            handler.removeCallbacks(this);
        }
    }
}
