/*
 * A step that maps a finished result to the next future and may throw.
 */
package unnamed;

public interface TaskContinuation<T, F> {
    ConvertibleFuture<T> then(F result) throws Exception;
}
