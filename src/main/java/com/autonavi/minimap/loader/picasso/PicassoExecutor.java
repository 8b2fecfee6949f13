/*
 * Runs image jobs on a fixed pool of five threads whose queue orders work by job priority, then by
 * sequence number. submit wraps each job in a PicassoFutureTask so the PriorityBlockingQueue can
 * compare entries, and it returns that task so callers can check or cancel it.
 */
package com.autonavi.minimap.loader.picasso;

import com.amap.api.services.support.ImageLoadHost;

import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import unnamed.Priority;

public final class PicassoExecutor extends ThreadPoolExecutor {
    public PicassoExecutor() {
        super(5, 5, 0L, TimeUnit.MILLISECONDS, new PriorityBlockingQueue<Runnable>(), new PicassoUtils.PriorityThreadFactory());
    }

    /**
     * Only ImageLoadHost runnables are accepted; anything else fails the cast with a
     * ClassCastException. Going through execute keeps the comparable wrapper as the queued item.
     */
    @Override
    public final Future<?> submit(final Runnable runnable) {
        final PicassoFutureTask picassoFutureTask = new PicassoFutureTask((ImageLoadHost) runnable);
        this.execute(picassoFutureTask);
        return picassoFutureTask;
    }

    public static final class PicassoFutureTask extends FutureTask<ImageLoadHost> implements Comparable {
        public final ImageLoadHost hunter;

        public PicassoFutureTask(final ImageLoadHost imageLoadHost) {
            // Runs the job with a null result value, so get() yields null on success.
            super(imageLoadHost, null);
            this.hunter = imageLoadHost;
        }

        // higher priority first, then by submission order
        @Override
        public final int compareTo(final Object pfutureTask) {
            final Priority priority = this.hunter.priority;
            final Priority priority2 = ((PicassoFutureTask) pfutureTask).hunter.priority;
            // Example: HIGH over LOW gives a negative result, so HIGH is taken first; on equal
            // priority a lower sequence goes first.
            return (priority == priority2) ? (this.hunter.sequence - ((PicassoFutureTask) pfutureTask).hunter.sequence) : (priority2.ordinal() - priority.ordinal());
        }
    }
}
