package unnamed;

import androidx.annotation.NonNull;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The source made by SingleSource.create: each subscriber gets an emitter that the action pushes
 * values, an error or completion into; after an error, completion or dispose nothing more reaches
 * the subscriber.
 */
public final class CreateOperator<T> extends SingleSource<T> {
    private final EmitterAction<T> source;

    public CreateOperator(EmitterAction<T> source) {
        this.source = source;
    }

    @Override
    public void subscribeActual(@NonNull Observer2<? super T> observer) {
        CreateEmitter<T> parent = new CreateEmitter<>(observer);
        observer.onSubscribe(parent);
        try {
            source.subscribe(parent);
        } catch (Throwable ex) {
            parent.onError(ex);
        }
    }

    static final class CreateEmitter<T> extends AtomicReference<Disposable> implements ValueChecker<T>, Disposable {
        private final Observer2<? super T> observer;

        CreateEmitter(Observer2<? super T> observer) {
            this.observer = observer;
        }

        @Override
        public void onNext(@NonNull T value) {
            if (value == null) {
                onError(new NullPointerException("onNext called with a null value."));
                return;
            }
            if (isReady()) {
                observer.onNext(value);
            }
        }

        @Override
        public void onError(@NonNull Throwable throwable) {
            if (throwable == null) {
                throwable = new NullPointerException("onError called with a null Throwable.");
            }
            if (isReady()) {
                try {
                    observer.onError(throwable);
                } finally {
                    dispose();
                }
            } else {
                // Nobody listens any more: the error goes to the global handler.
                ExceptionHandler.onError(throwable);
            }
        }

        @Override
        public void onComplete() {
            if (isReady()) {
                try {
                    observer.onComplete();
                } finally {
                    dispose();
                }
            }
        }

        /** True until the emitter is disposed (or has ended). */
        @Override
        public boolean isReady() {
            return !DisposableHelper.isDisposed(get());
        }

        @Override
        public void dispose() {
            DisposableHelper.dispose(this);
        }
    }
}
