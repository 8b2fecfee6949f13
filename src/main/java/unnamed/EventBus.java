/*
 * Groups ResourceDecoder handlers under string keys, each wrapped with its input and output
 * classes. Lookups walk the keys in orderedKeys order, and within each key they walk its list in
 * registration order. register creates a key's list and order slot on first use, and reorderKeys
 * changes which keys' handlers come first. Every EventBus method is synchronized on the instance,
 * so the two collections change together.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EventBus {
  public final List<String> orderedKeys = new ArrayList<>();
  public final Map<String, List<Subscriber<?, ?>>> subscribersByKey = new HashMap<>();

  /**
   * register calls this while holding the lock; monitors are reentrant, so the nested synchronized
   * call does not block.
   */
  @NonNull
  public final synchronized List<Subscriber<?, ?>> getOrCreateSubscribers(@NonNull String key) {
    if (!orderedKeys.contains(key)) {
      orderedKeys.add(key);
    }
    List<Subscriber<?, ?>> subscribers = subscribersByKey.get(key);
    if (subscribers == null) {
      subscribers = new ArrayList<>();
      subscribersByKey.put(key, subscribers);
    }
    return subscribers;
  }

  @NonNull
  public synchronized <T, R> List<ResourceDecoder<T, R>> findHandlers(
      @NonNull Class<T> dataClass,
      @NonNull Class<R> resourceClass) {
    List<ResourceDecoder<T, R>> result = new ArrayList<>();
    for (String key : orderedKeys) {
      List<Subscriber<?, ?>> subscribers = subscribersByKey.get(key);
      // reorderKeys can add keys that never received a list, so a key here may have none.
      if (subscribers == null) {
        continue;
      }
      for (Subscriber<?, ?> subscriber : subscribers) {
        if (subscriber.matches(dataClass, resourceClass)) {
          result.add(((Subscriber<T, R>) subscriber).handler);
        }
      }
    }
    return result;
  }

  public synchronized <T, R> void register(
          @NonNull String key,
          @NonNull ResourceDecoder<T, R> handler,
          @NonNull Class<T> dataClass,
          @NonNull Class<R> resourceClass) {
    List<Subscriber<?, ?>> subscribers = getOrCreateSubscribers(key);
    subscribers.add(new Subscriber<>(dataClass, resourceClass, handler));
  }

  @NonNull
  public synchronized <T, R> List<Class<R>> findOutputTypes(
      @NonNull Class<T> dataClass, @NonNull Class<R> resourceClass) {
    List<Class<R>> result = new ArrayList<>();
    for (String key : orderedKeys) {
      List<Subscriber<?, ?>> subscribers = subscribersByKey.get(key);
      if (subscribers == null) {
        continue;
      }
      for (Subscriber<?, ?> subscriber : subscribers) {
        // Each output class appears once, placed where it first matched.
        if (subscriber.matches(dataClass, resourceClass)
            && !result.contains((Class<R>) subscriber.outputType)) {
          result.add((Class<R>) subscriber.outputType);
        }
      }
    }
    return result;
  }

  /**
   * Given keys come first, then former keys not listed: order a, b, c with keys c, x becomes c, x,
   * a, b.
   */
  public synchronized void reorderKeys(@NonNull List<String> keys) {
    List<String> tmp = new ArrayList<>(orderedKeys);
    orderedKeys.clear();
    for (String key : keys) {
      orderedKeys.add(key);
    }
    for (String key : tmp) {
      if (!keys.contains(key)) {
        orderedKeys.add(key);
      }
    }
  }

  public static class Subscriber<T, R> {
    public final Class<T> inputType;
    public final Class<R> outputType;
    public final ResourceDecoder<T, R> handler;

    public Subscriber(
        @NonNull Class<T> inputType,
        @NonNull Class<R> outputClass,
        ResourceDecoder<T, R> handler) {
      this.inputType = inputType;
      this.outputType = outputClass;
      this.handler = handler;
    }

    /**
     * A subscriber for InputStream to String matches a query for FileInputStream and CharSequence:
     * it accepts a subtype of its input and yields a subtype of the wanted output.
     */
    public boolean matches(@NonNull Class<?> inputType, @NonNull Class<?> consumeType) {
      return this.inputType.isAssignableFrom(inputType)
          && consumeType.isAssignableFrom(this.outputType);
    }
  }
}
