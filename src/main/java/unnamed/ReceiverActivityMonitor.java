/*
 * Activity monitor for API 26 and later whose attach, configuration and trim-memory callbacks do
 * nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.ComponentCallbacks2;
import android.content.res.Configuration;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

@RequiresApi(26)
public final class ReceiverActivityMonitor implements ActivityMonitor, ComponentCallbacks2 {

    @Override
    public void onAttach(Activity activity) {
        // Do nothing.
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
    }

    @Override
    public void onLowMemory() {
        // Low memory goes through the same path as a UI-hidden trim.
        onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
    }

    @Override
    public void onTrimMemory(int level) {
    }
}
