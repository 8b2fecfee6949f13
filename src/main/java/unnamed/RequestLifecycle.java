/*
 * Declares start and stop hooks that each take a Glide lifecycle listener.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.bumptech.glide.manager.LifecycleListener;

public interface RequestLifecycle {
    void onStart(@NonNull LifecycleListener listener);

    void onStop(@NonNull LifecycleListener listener);
}
