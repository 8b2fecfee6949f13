/*
 * Receiver of string key-value pairs, with removal by key.
 */
package unnamed;

public interface StringSink {
  void addPair(String k, String v);

  void removeKey(String k);
}
