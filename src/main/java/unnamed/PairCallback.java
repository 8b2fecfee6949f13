/*
 * Single-method callback that is handed a path string and a category string.
 */
package unnamed;

public interface PairCallback {
  void accept(String path, String category);
}
