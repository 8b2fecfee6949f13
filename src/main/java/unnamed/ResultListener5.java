/*
 * Callback that reports success or an error, with no result value.
 */
package unnamed;

public interface ResultListener5 {
    void onSuccess();

    void onError();
}
