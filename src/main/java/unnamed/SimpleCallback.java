/*
 * Callback with no-argument success and error notifications.
 */
package unnamed;

/**
 * 统一回调
 */
public interface SimpleCallback {
    void onSuccess();

    void onError();
}
