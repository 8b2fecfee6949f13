package unnamed;

/**
 * The monitor used without the network state permission: it watches nothing.
 */
public class NoopConnectivityMonitor implements ConnectivityMonitor {

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
    }
}
