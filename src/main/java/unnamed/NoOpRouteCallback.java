/*
 * Gives each of the six activity lifecycle callbacks of GlobalCallbacks.GlobalListener an empty
 * body, so registering it observes events without reacting to any.
 */
package unnamed;

import androidx.annotation.NonNull;

public class NoOpRouteCallback implements GlobalCallbacks.GlobalListener {

    /**
     * The class and string arguments are ignored by every callback.
     */
    @Override
    public void onActivityResumed(@NonNull Class<?> aClass, @NonNull String s1) {
        
    }

    @Override
    public void onActivityPaused(@NonNull Class<?> aClass, @NonNull String s1) {
        
    }

    @Override
    public void onActivityStarted(@NonNull Class<?> aClass, @NonNull String s1) {
        
    }

    @Override
    public void onActivityCreated(@NonNull Class<?> aClass, @NonNull String s1) {
        
    }

    @Override
    public void onActivityStopped(@NonNull Class<?> aClass, @NonNull String s1) {
        
    }

    @Override
    public void onActivityDestroyed(@NonNull Class<?> aClass, @NonNull String s1) {
        
    }
}
