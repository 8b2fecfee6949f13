/*
 * Single-argument consumer whose accept may throw any checked Exception.
 */
package unnamed;

// 不是 java.util.function.Consumer
public interface ThrowingConsumer<T> {
    void accept(T t) throws Exception;
}
