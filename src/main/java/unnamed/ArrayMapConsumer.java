/*
 * Callback that receives a string-keyed ArrayMap of object values.
 */
package unnamed;

import android.util.ArrayMap;

public interface ArrayMapConsumer {
    void accept(ArrayMap<String, Object> arrayMap);
}
