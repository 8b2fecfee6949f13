package unnamed;

import androidx.annotation.NonNull;

/**
 * Passes start to the listener and ignores stop.
 */
public class LifecycleDispatcher implements TaskListener2 {
    @Override
    public void onStart(@NonNull LifecycleListener listener) {
        listener.onStart();
    }

    @Override
    public void onStop(@NonNull LifecycleListener listener) {
    }
}
