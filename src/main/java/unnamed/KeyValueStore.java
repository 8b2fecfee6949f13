/*
 * Contract for a named store of string values, with listing and removal.
 */
package unnamed;

import java.util.Map;

public interface KeyValueStore {
    Map<String, ?> getAll();
    String getStoreName();
    void putStringValue(String key, String value);

    void remove(String key);
}
