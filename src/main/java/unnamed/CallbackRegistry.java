/*
 * Static entry point for two separate listener channels. Global listeners go to the
 * CallbackDispatcher singleton, and scoped activity listeners go to the ActivityLifecycleManager
 * singleton. Add and remove calls silently ignore null, and each getter returns the same singleton
 * that its matching add and remove calls use.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CallbackRegistry {
   public static void removeGlobalListener(@Nullable GlobalCallbacks.GlobalListener listener) {
      if (listener == null) {
         return;
      }

      CallbackDispatcher dispatcher = CallbackDispatcher.getInstance();
      dispatcher.removeListenerSafely(listener);
   }

   @NonNull
   public static ActivityLifecycleCallbacks getScopedCallbacks() {
      // This is the same instance that addScopedListener and removeScopedListener register on, so
      // callers can also reach those listeners directly.
      return ActivityLifecycleManager.getInstance();
   }

   public static void addGlobalListener(@Nullable GlobalCallbacks.GlobalListener listener) {
      if (listener == null) {
         return;
      }

      CallbackDispatcher dispatcher = CallbackDispatcher.getInstance();
      dispatcher.addListenerSafely(listener);
   }

   public static void addScopedListener(@Nullable ActivityLifecycleCallbacks.ScopedListener listener) {
      if (listener == null) {
         return;
      }

      ActivityLifecycleManager manager = ActivityLifecycleManager.getInstance();
      manager.registerListener(listener);
   }

   @NonNull
   public static GlobalCallbacks getGlobalCallbacks() {
      // This is the same dispatcher that the global add and remove methods use.
      return CallbackDispatcher.getInstance();
   }

   public static void removeScopedListener(@Nullable ActivityLifecycleCallbacks.ScopedListener listener) {
      if (listener == null) {
         return;
      }

      ActivityLifecycleManager manager = ActivityLifecycleManager.getInstance();
      manager.unregisterListener(listener);
   }
}
