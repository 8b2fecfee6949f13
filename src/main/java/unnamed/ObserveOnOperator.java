/*
 * Reactive operator that moves delivery of a source's signals onto a scheduler worker.
 * subscribeActual wraps the downstream observer in ObserveOnSubscriber. The subscriber queues
 * items, counts drain requests in its inherited atomic counter and schedules itself, so only one
 * run drains at a time. A run either polls the queue and forwards items, or, when the downstream
 * fused, signals only that items are ready. Termination goes through checkTerminated, which
 * honours delayError.
 */
package unnamed;

import io.reactivex.rxjava3.annotations.Nullable;

public final class ObserveOnOperator<T> extends BaseShareTask<T, T> {

    public final Scheduler scheduler;
    public final boolean delayError;
    public final int bufferSize;

    public ObserveOnOperator(Subscribable<T> source, Scheduler scheduler, boolean delayError, int bufferSize) {
        super(source);
        this.scheduler = scheduler;
        this.delayError = delayError;
        this.bufferSize = bufferSize;
    }

    @Override
    public void subscribeActual(Observer2<? super T> observer) {
        Scheduler scheduler = this.scheduler;
        // With an EmptyScheduler no worker is created, and signals pass straight through on
        // whatever thread the source uses.
        if (scheduler instanceof EmptyScheduler) {
            source.subscribe(observer);
        } else {
            Scheduler.Worker worker = scheduler.createWorker();
            source.subscribe(new ObserveOnSubscriber<>(observer, worker, delayError, bufferSize));
        }
    }

    public static final class ObserveOnSubscriber<T> extends AbstractSerialQueue<T>
            implements Observer2<T>,
            Runnable {

        private static final long serialVersionUID = 6576896619930983584L;

        public final Observer2<? super T> downstream;

        public final Scheduler.Worker worker;

        public final boolean delayError;
        public final int bufferSize;

        /**
         * Set in onSubscribe, either to the fused upstream itself or to a new bounded queue. It
         * stays null until then.
         */
        public SimpleQueue<T> queue;

        public Disposable upstream;

        public Throwable error;
        /**
         * error is written before done in onError, so a reader that sees done true also sees the
         * error.
         */
        public volatile boolean done;


        public boolean outputFused;
        /**
         * Fusion mode agreed with the upstream: 0 for none, 1 for synchronous, 2 for asynchronous.
         */
        public int sourceMode;
        public volatile boolean cancelled;

        public ObserveOnSubscriber(Observer2<? super T> downstream, Scheduler.Worker worker, boolean delayError, int bufferSize) {
            this.downstream = downstream;
            this.worker = worker;
            this.delayError = delayError;
            this.bufferSize = bufferSize;
        }

        @Override
        public void clear() {
            queue.clear();
        }

        @Override
        public void dispose() {
            if (!cancelled) {
                cancelled = true;

                upstream.dispose();
                worker.dispose();

                // Clears only when no drain is running, meaning the counter was zero. The
                // increment also keeps later schedule calls from starting a run. This is skipped
                // under output fusion, where the downstream polls the queue itself.
                if (!outputFused && getAndIncrement() == 0) {
                    queue.clear();
                }
            }
        }

        @Override
        public boolean isEmpty() {
            return queue.isEmpty();
        }

        public void drainNormal() {
            SimpleQueue<T> q = queue;
            Observer2<? super T> a = downstream;

            // missed counts the schedule requests this run has accounted for. It starts at one,
            // for the request that launched the run.
            for (int missed = 1; ; ) {
                if (checkTerminated(done, q.isEmpty(), a)) {
                    return;
                }

                for (; ; ) {
                    // done is read before polling, so completion is acted on only if the queue was
                    // also empty afterwards, and an item offered just before completion is still
                    // delivered.
                    boolean d = done;
                    T v;
                    try {
                        v = q.poll();
                    } catch (Throwable ex) {
                        Exceptions.throwIfFatal(ex);
                        cancelled = true;
                        upstream.dispose();
                        q.clear();
                        a.onError(ex);
                        worker.dispose();
                        return;
                    }
                    boolean empty = v == null;

                    if (checkTerminated(d, empty, a)) {
                        return;
                    }

                    if (empty) {
                        // Subtracts the requests already seen. For example, a run starts with 1
                        // and two more schedule calls arrive, making the counter 3. addAndGet(-1)
                        // gives 2, so the outer loop drains again. Then addAndGet(-2) gives 0, and
                        // the run ends.
                        missed = addAndGet(-missed);
                        if (missed == 0) {
                            return;
                        }
                        break;
                    }
                    a.onNext(v);
                }
            }
        }

        @Override
        public int requestFusion(int requestedMode) {
            // 2 = asynchronous fusion, 0 = no fusion
            if ((requestedMode & 2) != 0) {
                // The downstream will poll this object itself, so run only signals readiness
                // through drainFused.
                outputFused = true;
                return 2;
            }
            return 0;
        }

        @Override
        public void onSubscribe(Disposable d) {
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;
                if (d instanceof DisposableSink) {
                    @SuppressWarnings("unchecked")
                    DisposableSink<T> qd = (DisposableSink<T>) d;

                    // 7 requests any fusion mode; 1 = synchronous, 2 = asynchronous
                    int m = qd.requestFusion(7);

                    if (m == 1) {
                        // Synchronous fusion: the upstream is already a complete queue, so done is
                        // set at once and a single drain empties it.
                        sourceMode = m;
                        queue = qd;
                        done = true;

                        downstream.onSubscribe(this);

                        schedule();
                        return;
                    }
                    if (m == 2) {
                        // Asynchronous fusion: the upstream calls onNext only to signal readiness,
                        // and items are polled from it, so nothing is scheduled yet.
                        sourceMode = m;
                        queue = qd;

                        downstream.onSubscribe(this);

                        return;
                    }
                }
                // No fusion: items are buffered in a single-producer single-consumer queue sized
                // by bufferSize.
                queue = new SpscArrayQueue<T>(bufferSize);
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(T t) {
            if (done) {
                return;
            }
            // In async-fused mode the item already sits in the upstream queue, so only a drain is
            // requested.
            if (sourceMode != 2) {
                queue.offer(t);
            }
            schedule();
        }

        /**
         * Returns true when the drain must stop. With delayError, the error or completion waits
         * until the queue is empty. Without it, an error is delivered at once and any queued items
         * are dropped.
         */
        public boolean checkTerminated(boolean d, boolean empty, Observer2<? super T> a) {
            if (cancelled) {
                queue.clear();
                return true;
            }
            if (d) {
                Throwable e = error;
                if (delayError) {
                    if (empty) {
                        cancelled = true;
                        if (e != null) {
                            a.onError(e);
                        } else {
                            a.onComplete();
                        }
                        worker.dispose();
                        return true;
                    }
                } else {
                    if (e != null) {
                        cancelled = true;
                        queue.clear();
                        a.onError(e);
                        worker.dispose();
                        return true;
                    } else if (empty) {
                        cancelled = true;
                        a.onComplete();
                        worker.dispose();
                        return true;
                    }
                }
            }
            return false;
        }

        public void drainFused() {
            int missed = 1;

            for (; ; ) {

                if (cancelled) {
                    return;
                }

                boolean d = done;
                Throwable ex = error;

                // Without delayError, a pending error goes out before the readiness signal.
                if (!delayError && d) {
                    if (ex != null) {
                        cancelled = true;
                        downstream.onError(error);
                        worker.dispose();
                        return;
                    }
                }

                // null serves only as a readiness signal; the fused downstream polls this object
                // for the real items.
                downstream.onNext(null);

                if (d) {
                    cancelled = true;
                    // Re-read after the signal, since error is set before done.
                    ex = error;
                    if (ex != null) {
                        downstream.onError(ex);
                    } else {
                        downstream.onComplete();
                    }
                    worker.dispose();
                    return;
                }

                missed = addAndGet(-missed);
                if (missed == 0) {
                    break;
                }
            }
        }

        @Override
        public void onComplete() {
            if (done) {
                return;
            }
            done = true;
            schedule();
        }

        @Override
        public void onError(Throwable e) {
            // A second terminal signal is not delivered downstream; it goes to ExceptionHandler
            // instead.
            if (done) {
                ExceptionHandler.onError(e);
                return;
            }
            error = e;
            done = true;
            schedule();
        }

        public void schedule() {
            // Only the call that moves the counter from zero schedules a run. Other calls just
            // raise the count for the active run to pick up.
            if (getAndIncrement() == 0) {
                worker.schedule(this);
            }
        }

        @Nullable
        @Override
        public T poll() throws Throwable {
            return queue.poll();
        }

        @Override
        public void run() {
            // outputFused is set only when requestFusion grants mode 2, so every run takes the
            // fused path from then on.
            if (outputFused) {
                drainFused();
            } else {
                drainNormal();
            }
        }
    }
}
