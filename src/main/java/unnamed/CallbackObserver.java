/*
 * Adapts four callbacks into an observer that is also its own Disposable. The atomic reference
 * holds the upstream Disposable, which is set once in onSubscribe and replaced by the DISPOSED
 * marker when the stream ends or is disposed. After that, onNext and onComplete are ignored, and a
 * late onError goes to ExceptionHandler.reportError instead of the callback.
 */
package unnamed;

import io.reactivex.rxjava3.annotations.NonNull;

import java.util.concurrent.atomic.AtomicReference;

public final class CallbackObserver<T> extends AtomicReference<Disposable> implements Observer2<T>, Disposable {

    private static final long serialVersionUID = -7251123623727029452L;

    public final ThrowingConsumer2<? super T> onNextConsumer;
    public final ThrowingConsumer2<? super Throwable> onErrorConsumer;
    public final ThrowingRunnable onCompleteAction;
    public final ThrowingConsumer2<? super Disposable> onSubscribeConsumer;


    public CallbackObserver(ThrowingConsumer2<? super T> onNext,
                            ThrowingConsumer2<? super Throwable> onError,
                            ThrowingRunnable onComplete,
                            ThrowingConsumer2<? super Disposable> onSubscribe) {
        this.onNextConsumer = onNext;
        this.onErrorConsumer = onError;
        this.onCompleteAction = onComplete;
        this.onSubscribeConsumer = onSubscribe;
    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(this);
    }

    public boolean isDisposed() {
        return get() == DisposableHelper.DISPOSED;
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {
        if (DisposableHelper.setOnce(this, d)) {
            try {
                // The callback gets this observer as its Disposable, so disposing it acts on the
                // stored reference.
                onSubscribeConsumer.accept(this);
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                // If the onSubscribe callback throws, the upstream is cancelled and the failure
                // becomes an onError.
                d.dispose();
                onError(ex);
            }
        }
    }

    @Override
    public void onNext(@NonNull T t) {
        if (!isDisposed()) {
            try {
                onNextConsumer.accept(t);
            } catch (Throwable e) {
                // On a callback failure the upstream is disposed, and onError marks this observer
                // disposed, so later items are dropped.
                Exceptions.throwIfFatal(e);
                get().dispose();
                onError(e);
            }
        }
    }

    @Override
    public void onComplete() {
        if (!isDisposed()) {
            // The observer is marked disposed before the action runs, so a repeated terminal
            // signal is ignored.
            lazySet(DisposableHelper.DISPOSED);
            try {
                onCompleteAction.run();
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                ExceptionHandler.reportError(e);
            }
        }
    }

    @Override
    public void onError(@NonNull Throwable e) {
        if (!isDisposed()) {
            lazySet(DisposableHelper.DISPOSED);
            try {
                onErrorConsumer.accept(e);
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                // The original error and the callback's own failure are reported together.
                ExceptionHandler.reportError(new CompositeException(e, ex));
            }
        } else {
            ExceptionHandler.reportError(e);
        }
    }

}
