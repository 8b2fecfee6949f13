/*
 * Declares a check of whether a result matches a given callback.
 */
package unnamed;

public interface ResourceResult<R> {

    public interface ResultCallback {
    }

    boolean matches(R result, ResultCallback callback);
}
