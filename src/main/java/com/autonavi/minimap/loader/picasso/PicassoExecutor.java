package com.autonavi.minimap.loader.picasso;

import com.amap.api.services.support.zf;

import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import unnamed.Priority;

/**
 * Five fixed threads with a priority queue, so waiting hunters run in the order given by
 * compareTo.
 */
public final class PicassoExecutor extends ThreadPoolExecutor {
    public PicassoExecutor() {
        super(5, 5, 0L, TimeUnit.MILLISECONDS, new PriorityBlockingQueue<Runnable>(), new PicassoUtils.PriorityThreadFactory());
    }

    @Override
    public final Future<?> submit(final Runnable runnable) {
        final PicassoFutureTask picassoFutureTask = new PicassoFutureTask((zf) runnable);
        this.execute(picassoFutureTask);
        return picassoFutureTask;
    }

    /**
     * Wraps a hunter so the priority queue can compare pending tasks.
     */
    public static final class PicassoFutureTask extends FutureTask<zf> implements Comparable {
        public final zf hunter;

        public PicassoFutureTask(final zf imageLoadHost) {
            super(imageLoadHost, null);
            this.hunter = imageLoadHost;
        }

        // higher priority first, then by submission order
        @Override
        public final int compareTo(final Object pfutureTask) {
            final Priority priority = this.hunter.o;
            final Priority priority2 = ((PicassoFutureTask) pfutureTask).hunter.o;
            // Example: HIGH over LOW gives a negative result, so HIGH is taken first; on equal
            // priority a lower sequence a goes first.
            return (priority == priority2) ? (this.hunter.a - ((PicassoFutureTask) pfutureTask).hunter.a) : (priority2.ordinal() - priority.ordinal());
        }
    }
}
