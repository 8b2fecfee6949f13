/*
 * Declares a lifecycle listener type whose nested callback receives one boolean result.
 */
package unnamed;

import com.bumptech.glide.manager.LifecycleListener;

public interface ConnectivityMonitor extends LifecycleListener {
  interface ConnectivityListener {
    void onResult(boolean isConnected);
  }
}
