package unnamed;

/**
 * Combines the sq1 contract with Disposable in one type.
 */
public interface DisposableSink<T> extends sq1<T>, Disposable {
}
