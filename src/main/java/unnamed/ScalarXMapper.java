package unnamed;

import androidx.annotation.NonNull;

/**
 * The flat-map of a source that holds one value already at assembly: the mapper runs on that
 * value when the result is subscribed, and the observer subscribes to the source it returns.
 */
public final class ScalarXMapper {

    private ScalarXMapper() {
    }

    /** The value is the source's own item, so it is of the type the mapper takes. */
    @SuppressWarnings("unchecked")
    public static <T, R> SingleSource<R> scalarFlatMap(Object value,
            ThrowingFunction<? super T, ? extends Subscribable<? extends R>> mapper) {
        return ExceptionHandler.onAssembly(new ScalarFlatMap<T, R>((T) value, mapper));
    }

    static final class ScalarFlatMap<T, R> extends SingleSource<R> {
        final T value;
        final ThrowingFunction<? super T, ? extends Subscribable<? extends R>> mapper;

        ScalarFlatMap(T value, ThrowingFunction<? super T, ? extends Subscribable<? extends R>> mapper) {
            this.value = value;
            this.mapper = mapper;
        }

        @Override
        public void subscribeActual(@NonNull Observer2<? super R> observer) {
            Subscribable<? extends R> other;
            try {
                other = mapper.apply(value);
                if (other == null) {
                    throw new NullPointerException("The mapper returned a null source");
                }
            } catch (Throwable e) {
                EmptyQueueDisposable.error(e, observer);
                return;
            }
            other.subscribe(observer);
        }
    }
}
