/*
 * Callback receiving an error and a result; implementations may throw checked exceptions.
 */
package unnamed;

public interface ResultCallback<T> {
    void onResult(Exception e, T result) throws Exception;
}
