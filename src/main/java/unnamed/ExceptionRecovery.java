/*
 * Callback that maps an exception to a replacement ConvertibleFuture, or throws to fail.
 */
package unnamed;

public interface ExceptionRecovery<T> {
	ConvertibleFuture<T> recover(Exception e) throws Exception;
}
