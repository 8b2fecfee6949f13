/*
 * Callback given a ValueChecker emitter to push values into; may throw any Throwable.
 */
package unnamed;

import io.reactivex.rxjava3.annotations.NonNull;

@FunctionalInterface
public interface EmitterAction<T> {
  void subscribe(@NonNull ValueChecker<T> emitter) throws Throwable;
}
