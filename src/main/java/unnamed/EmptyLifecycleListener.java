/*
 * Implements the connectivity monitor's start, stop and destroy callbacks as no-ops.
 */
package unnamed;

public class EmptyLifecycleListener implements ConnectivityMonitor {
    @Override
    public void onDestroy() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }
}
