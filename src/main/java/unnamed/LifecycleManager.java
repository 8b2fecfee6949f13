/*
 * Tracks a started, stopped or destroyed state and relays each transition to registered Glide
 * lifecycle listeners, and a newly added listener is told the current state at once.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.bumptech.glide.manager.LifecycleListener;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public class LifecycleManager implements RequestLifecycle {
  /**
   * Weak keys let listeners that nothing else references drop out without explicit removal.
   */
  public final Set<LifecycleListener> listeners =
          Collections.newSetFromMap(new WeakHashMap<LifecycleListener, Boolean>());
  public boolean isStarted;
  public boolean isDestroyed;

  @Override
  public void onStart(@NonNull LifecycleListener listener) {
    listeners.add(listener);
    // Destroyed outranks started, so a listener added after destroy() receives only onDestroy.
    if (isDestroyed) {
      listener.onDestroy();
    } else if (isStarted) {
      listener.onStart();
    } else {
      // A listener added before start(), or after stop(), is told it is stopped.
      listener.onStop();
    }
  }

  @Override
  public void onStop(@NonNull LifecycleListener listener) {
    listeners.remove(listener);
  }

  public void start() {
    isStarted = true;
    for (LifecycleListener lifecycleListener : ImageLoaderUtil.getSnapshot(listeners)) {
      lifecycleListener.onStart();
    }
  }

  public void stop() {
    isStarted = false;
    for (LifecycleListener lifecycleListener : ImageLoaderUtil.getSnapshot(listeners)) {
      lifecycleListener.onStop();
    }
  }

  public void destroy() {
    isDestroyed = true;
    for (LifecycleListener lifecycleListener : ImageLoaderUtil.getSnapshot(listeners)) {
      lifecycleListener.onDestroy();
    }
  }
}
