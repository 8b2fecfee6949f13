package unnamed;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * A future that is completed once, by a result or an error, and tells its callback then. It can
 * be cancelled, and a cancel also cancels the parent task it was linked to.
 */
public class SimpleFuture<T> implements ConvertibleFuture<T>, ParentLinkable {
    public boolean done;
    public boolean cancelled;
    public CancelableTask parent;
    public Exception exception;
    public T result;
    public CompletionCallback<T> callback;

    public SimpleFuture() {
    }

    public SimpleFuture(T value) {
        setComplete(value);
    }

    public SimpleFuture(Exception e) {
        setComplete(e);
    }

    /** Runs once when the future is cancelled, to release what the work held. */
    public void cancelCleanup() {
    }

    @Override
    public boolean cancel() {
        CancelableTask parentTask;
        CompletionCallback<T> cb;
        synchronized (this) {
            if (done) {
                return false;
            }
            cancelled = true;
            done = true;
            exception = new CancellationException();
            parentTask = parent;
            parent = null;
            cb = callback;
            callback = null;
            notifyAll();
        }
        cancelCleanup();
        if (parentTask != null) {
            parentTask.cancel();
        }
        if (cb != null) {
            cb.onCompleted(exception, null);
        }
        return true;
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return cancel();
    }

    @Override
    public synchronized boolean isCancelled() {
        return cancelled;
    }

    @Override
    public synchronized boolean isDone() {
        return done;
    }

    /** Links the task this future waits on; false once the future is already done. */
    @Override
    public boolean setParent(CancelableTask parent) {
        synchronized (this) {
            if (!done) {
                this.parent = parent;
                return true;
            }
        }
        return false;
    }

    public boolean setComplete(Exception e) {
        return setComplete(e, null);
    }

    public boolean setComplete(T value) {
        return setComplete(null, value);
    }

    /** The first completion wins; a later one, or one after a cancel, returns false. */
    public boolean setComplete(Exception e, T value) {
        CompletionCallback<T> cb;
        synchronized (this) {
            if (done) {
                return false;
            }
            done = true;
            exception = e;
            result = value;
            parent = null;
            cb = callback;
            callback = null;
            notifyAll();
        }
        if (cb != null) {
            cb.onCompleted(e, value);
        }
        return true;
    }

    /** A callback set after completion is told at once. */
    @Override
    public void setCallback(CompletionCallback<T> callback) {
        synchronized (this) {
            if (!done) {
                this.callback = callback;
                return;
            }
        }
        if (callback != null) {
            callback.onCompleted(exception, result);
        }
    }

    @Override
    public <R> ConvertibleFuture<R> thenConvert(final Continuation<R, T> continuation) {
        final SimpleFuture<R> next = new SimpleFuture<>();
        next.setParent(this);
        setCallback(new CompletionCallback<T>() {
            @Override
            public void onCompleted(Exception error, T value) {
                if (error != null) {
                    next.setComplete(error);
                    return;
                }
                try {
                    next.setComplete(continuation.then(value));
                } catch (Exception e) {
                    next.setComplete(e);
                }
            }
        });
        return next;
    }

    @Override
    public synchronized T get() throws InterruptedException, ExecutionException {
        while (!done) {
            wait();
        }
        return getResult();
    }

    @Override
    public synchronized T get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        long end = System.nanoTime() + unit.toNanos(timeout);
        while (!done) {
            long left = end - System.nanoTime();
            if (left <= 0) {
                throw new TimeoutException();
            }
            TimeUnit.NANOSECONDS.timedWait(this, left);
        }
        return getResult();
    }

    private T getResult() throws ExecutionException {
        if (exception != null) {
            if (exception instanceof CancellationException) {
                throw (CancellationException) exception;
            }
            throw new ExecutionException(exception);
        }
        return result;
    }
}
