/*
 * Callback with a success signal and a failure carrying an IMException.
 */
package unnamed;

public interface VerifyCallback {
    void onSuccess();

    void onError(IMException exception);
}
