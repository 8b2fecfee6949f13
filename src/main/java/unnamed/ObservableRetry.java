/*
 * Retries a failed source by resubscribing: subscribeActual gives the downstream a shared
 * SequentialDisposable and starts a RetryObserver, which forwards items and completion, and on
 * each error either resubscribes through drain or passes the error on once retries run out, the
 * predicate rejects it or the predicate throws.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public final class ObservableRetry<T> extends BaseShareTask<T, T> {

    public final long times;
    public final ThrowingPredicate<? super Throwable> predicate;

    public ObservableRetry(SingleSource<T> source, long times, ThrowingPredicate<? super Throwable> predicate) {
        super(source);
        this.predicate = predicate;
        this.times = times;
    }

    @Override
    public void subscribeActual(Observer2<? super T> observer) {

        // Handed to the downstream before the first subscription so it can cancel at any time;
        // drain stops resubscribing once it is disposed.
        SequentialDisposable upstreamDisposable = new SequentialDisposable();
        observer.onSubscribe(upstreamDisposable);

        RetryObserver<T> retryObserver = new RetryObserver<>(
                observer,
                times,
                predicate,
                upstreamDisposable,
                source
        );

        retryObserver.drain();
    }

    public static final class RetryObserver<T> extends AtomicInteger
            implements Observer2<T> {

        private static final long serialVersionUID = -7098360935104053232L;

        public final Observer2<? super T> downstream;
        public final SequentialDisposable upstreamDisposable;
        public final Subscribable<? extends T> source;
        public final ThrowingPredicate<? super Throwable> predicate;

        /**
         * Retries left; Long.MAX_VALUE is never decremented and so means unlimited.
         */
        public long remaining;

        public RetryObserver(Observer2<? super T> actual,
                      long count,
                      ThrowingPredicate<? super Throwable> predicate,
                      SequentialDisposable upstreamDisposable,
                      Subscribable<? extends T> source) {
            this.downstream = actual;
            this.upstreamDisposable = upstreamDisposable;
            this.source = source;
            this.predicate = predicate;
            this.remaining = count;
        }

        @Override
        public void onSubscribe(Disposable d) {
            upstreamDisposable.replace(d);
        }

        @Override
        public void onNext(T t) {
            downstream.onNext(t);
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }

        @Override
        public void onError(Throwable e) {
            // The count is checked before the decrement: with times 2, the first two errors retry
            // (2 to 1, 1 to 0) and the third, seeing 0, goes downstream.
            long r = remaining;
            if (r != Long.MAX_VALUE) {
                remaining = r - 1;
            }
            if (r == 0) {
                downstream.onError(e);
            } else {
                boolean b;
                try {
                    b = predicate.test(e);
                } catch (Throwable ex) {
                    Exceptions.throwIfFatal(ex);
                    downstream.onError(new CompositeException(e, ex));
                    return;
                }
                if (!b) {
                    downstream.onError(e);
                    return;
                }
                drain();
            }
        }

        // Resubscribes to the source, once per pending request, until disposed
        public void drain() {
            // The atomic counter lets only one caller loop; a call made while looping, such as an
            // error during a synchronous subscribe, just raises the count so the loop subscribes
            // again instead of recursing.
            if (getAndIncrement() != 0) {
                return;
            }

            int missed = 1;
            for (; ; ) {
                if (upstreamDisposable.isDisposed()) {
                    return;
                }
                source.subscribe(this);

                missed = addAndGet(-missed);
                if (missed == 0) {
                    break;
                }
            }
        }
    }
}
