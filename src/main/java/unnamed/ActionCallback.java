package unnamed;

/**
 * Told whether an IM action (login, logout) succeeded.
 */
public interface ActionCallback {
    void onSuccess();

    void onFailure(IMException error);
}
