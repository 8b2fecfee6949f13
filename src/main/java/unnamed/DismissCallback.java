package unnamed;

/**
 * Told that the splash ad is over and the app may start: the type tells how it ended.
 */
public interface DismissCallback {
    void startDismiss(int type);
}
