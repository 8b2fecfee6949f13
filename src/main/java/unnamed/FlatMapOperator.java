package unnamed;

import androidx.annotation.NonNull;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/**
 * The source made by SingleSource.flatMap: each upstream item is mapped to an inner source, at most
 * maxConcurrency inner sources run at once (the rest wait in order), and their items go downstream
 * one at a time. It completes when the upstream and every inner source have; an error ends it at
 * once, or, with delayErrors, after everything else has ended.
 */
public final class FlatMapOperator<T, U> extends SingleSource<U> {
    private final Subscribable<T> source;
    private final ThrowingFunction<? super T, ? extends Subscribable<? extends U>> mapper;
    private final boolean delayErrors;
    private final int maxConcurrency;
    private final int bufferSize;

    public FlatMapOperator(Subscribable<T> source, ThrowingFunction<? super T, ? extends Subscribable<? extends U>> mapper,
                           boolean delayErrors, int maxConcurrency, int bufferSize) {
        this.source = source;
        this.mapper = mapper;
        this.delayErrors = delayErrors;
        this.maxConcurrency = maxConcurrency;
        this.bufferSize = bufferSize;
    }

    @Override
    public void subscribeActual(@NonNull Observer2<? super U> observer) {
        source.subscribe(new MergeObserver<>(observer, mapper, delayErrors, maxConcurrency));
    }

    static final class MergeObserver<T, U> implements Observer2<T>, Disposable {
        private final Observer2<? super U> downstream;
        private final ThrowingFunction<? super T, ? extends Subscribable<? extends U>> mapper;
        private final boolean delayErrors;
        private final int maxConcurrency;
        private final Object lock = new Object();
        private final Deque<Subscribable<? extends U>> waiting = new ArrayDeque<>();
        private final List<InnerObserver<U>> running = new ArrayList<>();
        private Disposable upstream;
        private boolean upstreamDone;
        private boolean terminated;
        private Throwable error;
        private volatile boolean disposed;

        MergeObserver(Observer2<? super U> downstream, ThrowingFunction<? super T, ? extends Subscribable<? extends U>> mapper,
                      boolean delayErrors, int maxConcurrency) {
            this.downstream = downstream;
            this.mapper = mapper;
            this.delayErrors = delayErrors;
            this.maxConcurrency = maxConcurrency;
        }

        @Override
        public void onSubscribe(@NonNull Disposable d) {
            upstream = d;
            downstream.onSubscribe(this);
        }

        @Override
        public void onNext(@NonNull T item) {
            if (disposed) {
                return;
            }
            Subscribable<? extends U> inner;
            try {
                inner = mapper.apply(item);
                if (inner == null) {
                    throw new NullPointerException("The mapper returned a null source");
                }
            } catch (Throwable e) {
                upstream.dispose();
                onError(e);
                return;
            }
            InnerObserver<U> observer = null;
            synchronized (lock) {
                if (terminated) {
                    return;
                }
                if (running.size() < maxConcurrency) {
                    observer = new InnerObserver<>(this);
                    running.add(observer);
                } else {
                    waiting.add(inner);
                }
            }
            if (observer != null) {
                inner.subscribe(observer);
            }
        }

        @Override
        public void onError(@NonNull Throwable e) {
            if (delayErrors) {
                synchronized (lock) {
                    addError(e);
                    upstreamDone = true;
                }
                checkDone();
            } else {
                fail(e);
            }
        }

        @Override
        public void onComplete() {
            synchronized (lock) {
                upstreamDone = true;
            }
            checkDone();
        }

        void emit(U value) {
            synchronized (lock) {
                if (!terminated && !disposed) {
                    downstream.onNext(value);
                }
            }
        }

        void innerError(InnerObserver<U> inner, Throwable e) {
            if (delayErrors) {
                synchronized (lock) {
                    addError(e);
                }
                innerComplete(inner);
            } else {
                fail(e);
            }
        }

        void innerComplete(InnerObserver<U> inner) {
            Subscribable<? extends U> next;
            InnerObserver<U> nextObserver = null;
            synchronized (lock) {
                running.remove(inner);
                next = terminated ? null : waiting.poll();
                if (next != null) {
                    nextObserver = new InnerObserver<>(this);
                    running.add(nextObserver);
                }
            }
            if (next != null) {
                next.subscribe(nextObserver);
            } else {
                checkDone();
            }
        }

        private void addError(Throwable e) {
            if (error == null) {
                error = e;
            } else if (error != e) {
                error.addSuppressed(e);
            }
        }

        private void checkDone() {
            Throwable failure;
            synchronized (lock) {
                if (terminated || !upstreamDone || !running.isEmpty() || !waiting.isEmpty()) {
                    return;
                }
                terminated = true;
                failure = error;
                if (failure != null) {
                    downstream.onError(failure);
                } else {
                    downstream.onComplete();
                }
            }
        }

        private void fail(Throwable e) {
            List<InnerObserver<U>> toDispose;
            synchronized (lock) {
                if (terminated) {
                    ExceptionHandler.onError(e);
                    return;
                }
                terminated = true;
                toDispose = new ArrayList<>(running);
                running.clear();
                waiting.clear();
            }
            upstream.dispose();
            for (InnerObserver<U> inner : toDispose) {
                inner.dispose();
            }
            downstream.onError(e);
        }

        @Override
        public void dispose() {
            if (disposed) {
                return;
            }
            disposed = true;
            List<InnerObserver<U>> toDispose;
            synchronized (lock) {
                toDispose = new ArrayList<>(running);
                running.clear();
                waiting.clear();
            }
            if (upstream != null) {
                upstream.dispose();
            }
            for (InnerObserver<U> inner : toDispose) {
                inner.dispose();
            }
        }
    }

    static final class InnerObserver<U> implements Observer2<U>, Disposable {
        private final MergeObserver<?, U> parent;
        private volatile Disposable upstream;
        private volatile boolean disposed;

        InnerObserver(MergeObserver<?, U> parent) {
            this.parent = parent;
        }

        @Override
        public void onSubscribe(@NonNull Disposable d) {
            upstream = d;
            if (disposed) {
                d.dispose();
            }
        }

        @Override
        public void onNext(@NonNull U value) {
            parent.emit(value);
        }

        @Override
        public void onError(@NonNull Throwable e) {
            parent.innerError(this, e);
        }

        @Override
        public void onComplete() {
            parent.innerComplete(this);
        }

        @Override
        public void dispose() {
            disposed = true;
            Disposable d = upstream;
            if (d != null) {
                d.dispose();
            }
        }
    }
}
