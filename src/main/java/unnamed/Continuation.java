/*
 * Single-method callback mapping an N argument to a T result; it may throw any Exception.
 */
package unnamed;

public interface Continuation<T, N> {
    T then(N loginListener) throws Exception;
}
