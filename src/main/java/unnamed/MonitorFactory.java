package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Builds the connectivity monitor of a request manager.
 */
public interface MonitorFactory {
    @NonNull
    ConnectivityMonitor build(@NonNull Context context, @NonNull ConnectivityMonitor.ConnectivityListener listener);
}
