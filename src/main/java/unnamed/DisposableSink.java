package unnamed;

/**
 * Combines the FuseableQueue contract with Disposable in one type.
 */
public interface DisposableSink<T> extends FuseableQueue<T>, Disposable {
}
