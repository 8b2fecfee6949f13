package unnamed;

/**
 * Follows the start, stop and destroy of the page or fragment that an image request belongs to.
 */
public interface LifecycleListener {

    void onStart();

    void onStop();

    void onDestroy();
}
