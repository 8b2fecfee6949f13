/*
 * Picks a connectivity monitor by permission: a network-backed one when ACCESS_NETWORK_STATE is
 * granted, otherwise a no-op one, so build never returns null.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

public class ConnectivityMonitorFactory
  implements MonitorFactory
{
  @Override
  @NonNull
  public ConnectivityMonitor build(@NonNull Context context, @NonNull ConnectivityMonitor.ConnectivityListener listener)
  {
    boolean hasPermission = ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_NETWORK_STATE") == PackageManager.PERMISSION_GRANTED;

    boolean loggable = Log.isLoggable("ConnectivityMonitor", 3);

    if (hasPermission)
    {
      return new NetworkConnectivityMonitor(context, listener);
    }

    // In this branch the listener is not handed to any monitor, so it gets no connectivity
    // callbacks.
    return new NoopConnectivityMonitor();
  }
}
