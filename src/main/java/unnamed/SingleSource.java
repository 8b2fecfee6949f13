/*
 * Abstract reactive source. Each operator method validates its arguments, builds an operator
 * object around this source and passes it through ExceptionHandler.onAssembly before returning it.
 * subscribe() runs the ExceptionHandler.onSubscribe hook and then the subclass's subscribeActual.
 * The flatMap variants form a chain: flatMap fixes delayError to false, flatMapDelayable sets
 * unlimited concurrency, flatMapConcurrent adds the default buffer size, and flatMapBounded builds
 * the result. subscribeBoth and subscribeWithCallbacks wrap their callbacks in a CallbackObserver,
 * which is also the returned Disposable.
 */
package unnamed;

import io.reactivex.rxjava3.annotations.CheckReturnValue;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.annotations.SchedulerSupport;

import java.util.Objects;

public abstract class SingleSource<T> implements Subscribable<T> {

    @CheckReturnValue
    @SchedulerSupport(SchedulerSupport.NONE)
    @NonNull
    public static <T> SingleSource<T> create(@NonNull EmitterAction<T> source) {
        Objects.requireNonNull(source, "source is null");
        return ExceptionHandler.onAssembly(new CreateOperator<>(source));
    }

    /**
     * Buffer size used by observeOn and flatMapConcurrent, taken from BufferDefaults.
     */
    @CheckReturnValue
    public static int bufferSize() {
        return BufferDefaults.getDefaultBufferSize();
    }

    @CheckReturnValue
    @SchedulerSupport(SchedulerSupport.NONE)
    @NonNull
    public static <T> SingleSource<T> empty() {
        return ExceptionHandler.onAssembly(EmptyObservable.INSTANCE);
    }

    @CheckReturnValue
    @SchedulerSupport(SchedulerSupport.NONE)
    @NonNull
    public final <R> SingleSource<R> flatMapDelayable(@NonNull ThrowingFunction<? super T,
            ? extends Subscribable<? extends R>> mapper, boolean delayError) {
        // Integer.MAX_VALUE puts no limit on how many inner sources run at once.
        return flatMapConcurrent(mapper, delayError, Integer.MAX_VALUE);
    }

    @CheckReturnValue
    @SchedulerSupport(SchedulerSupport.CUSTOM)
    @NonNull
    public final SingleSource<T> subscribeOn(@NonNull Scheduler scheduler) {
        Objects.requireNonNull(scheduler, "scheduler is null");
        return ExceptionHandler.onAssembly(new SubscribeOnObservable<>(this, scheduler));
    }

    @CheckReturnValue
    @SchedulerSupport(SchedulerSupport.NONE)
    @NonNull
    public final Disposable subscribeBoth(@NonNull ThrowingConsumer2<? super T> onNext,
                                          @NonNull ThrowingConsumer2<? super Throwable> onError) {
        // Completion runs Tasks.EMPTY_ACTION. An error handler is still required, because
        // subscribeWithCallbacks rejects null.
        return subscribeWithCallbacks(onNext, onError, Tasks.EMPTY_ACTION);
    }

    @CheckReturnValue
    @SchedulerSupport(SchedulerSupport.NONE)
    @NonNull
    public final SingleSource<T> retry(long times, @NonNull ThrowingPredicate<? super Throwable> predicate) {
        // Zero is accepted; only negative counts are rejected.
        if (times < 0L) {
            throw new IllegalArgumentException("times >= 0 required but it was " + times);
        }
        Objects.requireNonNull(predicate, "predicate is null");
        return ExceptionHandler.onAssembly(new ObservableRetry<>(this, times, predicate));
    }

    @CheckReturnValue
    @SchedulerSupport(SchedulerSupport.CUSTOM)
    @NonNull
    public final SingleSource<T> observeOn(@NonNull Scheduler scheduler) {
        // Errors are not delayed, and the buffer uses bufferSize().
        return observeOnBuffered(scheduler, false, bufferSize());
    }

    @Override
    @SchedulerSupport(SchedulerSupport.NONE)
    public final void subscribe(@NonNull Observer2<? super T> observer) {
        Objects.requireNonNull(observer, "observer is null");
        try {
            Observer2<? super T> onSubscribe = ExceptionHandler.onSubscribe(this, observer);
            Objects.requireNonNull(onSubscribe, "The RxJavaPlugins.onSubscribe hook returned a null Observer. Please change the handler provided to RxJavaPlugins.setOnObservableSubscribe for invalid null returns. Further reading: https://github.com/ReactiveX/RxJava/wiki/Plugins");
            subscribeActual(onSubscribe);
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e2) {
            // Any other non-fatal throwable is reported to ExceptionHandler.onError, then rethrown
            // as a NullPointerException with the original as its cause. So this method throws only
            // NullPointerException or a fatal error.
            Exceptions.throwIfFatal(e2);
            ExceptionHandler.onError(e2);
            NullPointerException e3 = new NullPointerException("Actually not, but can't throw other exceptions due to RS");
            e3.initCause(e2);
            throw e3;
        }
    }

    @CheckReturnValue
    @SchedulerSupport(SchedulerSupport.CUSTOM)
    @NonNull
    public final SingleSource<T> observeOnBuffered(@NonNull Scheduler scheduler, boolean delayError, int bufferSize) {
        Objects.requireNonNull(scheduler, "scheduler is null");
        Preconditions.checkPositive(bufferSize, "bufferSize");
        return ExceptionHandler.onAssembly(new ObserveOnOperator<>(this, scheduler, delayError, bufferSize));
    }

    @CheckReturnValue
    @SchedulerSupport(SchedulerSupport.NONE)
    @NonNull
    public final <R> SingleSource<R> flatMap(@NonNull ThrowingFunction<? super T,
            ? extends Subscribable<? extends R>> mapper) {
        return flatMapDelayable(mapper, false);
    }

    @CheckReturnValue
    @SchedulerSupport(SchedulerSupport.NONE)
    @NonNull
    public final <R> SingleSource<R> flatMapBounded(@NonNull ThrowingFunction<? super T, ? extends Subscribable<? extends R>> mapper, boolean delayError, int maxConcurrency, int bufferSize) {
        Objects.requireNonNull(mapper, "mapper is null");
        Preconditions.checkPositive(maxConcurrency, "maxConcurrency");
        Preconditions.checkPositive(bufferSize, "bufferSize");
        // When this source is a ValueSupplier, its value is read at once. Null gives empty();
        // otherwise ScalarXMapper maps that single value directly and no FlatMapOperator is built.
        // On that path delayError and bufferSize have no effect beyond the checks above.
        if (!(this instanceof ValueSupplier)) {
            return ExceptionHandler.onAssembly(new FlatMapOperator<>(this, mapper, delayError, maxConcurrency, bufferSize));
        }
        Object obj = ((ValueSupplier) this).get();
        return obj == null ? empty() : ScalarXMapper.scalarFlatMap(obj, mapper);
    }

    @CheckReturnValue
    @SchedulerSupport(SchedulerSupport.NONE)
    @NonNull
    public final Disposable subscribeWithCallbacks(@NonNull ThrowingConsumer2<? super T> onNext,
                                                   @NonNull ThrowingConsumer2<? super Throwable> onError, @NonNull ThrowingRunnable onComplete) {
        Objects.requireNonNull(onNext, "onNext is null");
        Objects.requireNonNull(onError, "onError is null");
        Objects.requireNonNull(onComplete, "onComplete is null");
        // The last argument is a no-op consumer from Tasks. The observer is subscribed before it
        // is returned as the Disposable.
        CallbackObserver<T> ls = new CallbackObserver<>(onNext, onError, onComplete, Tasks.emptyConsumer());
        subscribe(ls);
        return ls;
    }

    @CheckReturnValue
    @SchedulerSupport(SchedulerSupport.NONE)
    @NonNull
    public final <R> SingleSource<R> flatMapConcurrent(@NonNull ThrowingFunction<? super T,
            ? extends Subscribable<? extends R>> mapper, boolean delayError, int maxConcurrency) {
        return flatMapBounded(mapper, delayError, maxConcurrency, bufferSize());
    }

    /**
     * Called from subscribe() with the observer returned by the onSubscribe hook.
     */
    public abstract void subscribeActual(@NonNull Observer2<? super T> observer);
}
