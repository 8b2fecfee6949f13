/*
 * Turns an async socket's data into a convertible future of a typed result.
 */
package unnamed;

public interface ResponseParser<T> {
    ConvertibleFuture<T> parse(AsyncSocket asyncSocket);
}
