/*
 * String-keyed cache of T supporting removal by key or uri, and resizing.
 */
package unnamed;

/**
 * Interface to cache data.
 */
public interface CacheStore<T> {
  T get(String key);
  void set(String key, T data);

  void clear();
  void clearKey(String key);
  void clearKeyUri(String uri);
  void resize(int size);
}
