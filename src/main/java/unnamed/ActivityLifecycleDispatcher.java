/*
 * Forwards activity start, resume, pause and stop events to the listeners held in the map that
 * ComponentRegistry returns. Each dispatch method reads that map afresh on every call and ignores
 * the keys. The four methods share no state, so they can be called in any order.
 */
package unnamed;

import java.util.Map;

public final class ActivityLifecycleDispatcher {
   public void dispatchStart() {
      Map<PageView, ActivityListener> listeners = ComponentRegistry.getListeners();
      // The size check only ends the call early when the map is empty.
      if (listeners.size() <= 0) {
         return;
      }

      for (Map.Entry<PageView, ActivityListener> entry : listeners.entrySet()) {
         Object value = entry.getValue();
         // This check also skips null values, because instanceof is false for null.
         if (value instanceof ActivityListener) {
            ((ActivityListener) value).onActivityStart();
         }
      }
   }

   public void dispatchResume() {
      Map<PageView, ActivityListener> listeners = ComponentRegistry.getListeners();
      if (listeners.size() <= 0) {
         return;
      }

      for (Map.Entry<PageView, ActivityListener> entry : listeners.entrySet()) {
         Object value = entry.getValue();
         if (value instanceof ActivityListener) {
            ((ActivityListener) value).onActivityResume();
         }
      }
   }

   public void dispatchPause() {
      Map<PageView, ActivityListener> listeners = ComponentRegistry.getListeners();
      if (listeners.size() <= 0) {
         return;
      }

      for (Map.Entry<PageView, ActivityListener> entry : listeners.entrySet()) {
         Object value = entry.getValue();
         if (value instanceof ActivityListener) {
            ((ActivityListener) value).onActivityPause();
         }
      }
   }

   public void dispatchStop() {
      Map<PageView, ActivityListener> listeners = ComponentRegistry.getListeners();
      if (listeners.size() <= 0) {
         return;
      }

      for (Map.Entry<PageView, ActivityListener> entry : listeners.entrySet()) {
         Object value = entry.getValue();
         if (value instanceof ActivityListener) {
            ((ActivityListener) value).onActivityStop();
         }
      }
   }
}
