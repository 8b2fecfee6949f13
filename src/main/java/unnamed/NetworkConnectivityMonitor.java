/*
 * Tracks network connectivity through a connectivity-change broadcast receiver that is registered
 * in onStart and removed in onStop. On each broadcast the receiver recomputes the connected flag,
 * and it tells the listener only when the flag changes. The isRegistered flag keeps register and
 * unregister idempotent.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import androidx.annotation.NonNull;

/** A connectivity monitor that uses a {@link BroadcastReceiver}. */
public final class NetworkConnectivityMonitor implements ConnectivityMonitor {
  private static final String TAG = "ConnectivityMonitor";

  public final Context context;

  public final ConnectivityListener listener;

  public boolean isConnected;
  public boolean isRegistered;

  public final BroadcastReceiver connectivityReceiver =
      new BroadcastReceiver() {
        @Override
        public void onReceive(@NonNull Context context, Intent intent) {
          // Comparing with the previous value filters out broadcasts that do not flip the state,
          // such as the sticky one delivered right after registration.
          boolean wasConnected = isConnected;
          isConnected = isNetworkConnected(context);
          if (wasConnected != isConnected) {
            if (Log.isLoggable(TAG, Log.DEBUG)) {
              String message = "connectivity changed, isConnected: " + isConnected;
            }
            listener.onResult(isConnected);
          }
        }
      };

  public NetworkConnectivityMonitor(@NonNull Context context, @NonNull ConnectivityListener listener) {
    // Keeping the application context makes the registration independent of the caller's own
    // lifetime.
    this.context = context.getApplicationContext();
    this.listener = listener;
  }

  public final void register() {
    if (isRegistered) {
      return;
    }

    // Initialize the connectivity state.
    isConnected = isNetworkConnected(context);

    // If registration throws SecurityException, isRegistered stays false, so a later register()
    // tries again.
    try {
      context.registerReceiver(connectivityReceiver,
          new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
      isRegistered = true;
    } catch (SecurityException e) {
      // Registering the receiver can throw SecurityException.
      Log.isLoggable(TAG, Log.WARN);
    }
  }


  public final void unregister() {
    // The guard matters because unregistering a receiver that is not registered throws
    // IllegalArgumentException.
    if (!isRegistered) {
      return;
    }

    context.unregisterReceiver(connectivityReceiver);
    isRegistered = false;
  }

  @SuppressLint("MissingPermission")
  public boolean isNetworkConnected(@NonNull Context context) {
    ConnectivityManager connectivityManager =
        (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    Preconditions2.checkNotNull(connectivityManager);
    NetworkInfo networkInfo;
    try {
      networkInfo = connectivityManager.getActiveNetworkInfo();
    } catch (RuntimeException e) {
      Log.isLoggable(TAG, Log.WARN);
      // Default to true;
      return true;
    }
    // No active network, or one that is not yet connected, counts as offline.
    return networkInfo != null && networkInfo.isConnected();
  }

  @Override
  public void onStart() {
    register();
  }

  @Override
  public void onStop() {
    unregister();
  }

  @Override
  public void onDestroy() {
    // Do nothing.
  }

}
