package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Names mapped to lists of string values, kept in the order the names were first added; a
 * subclass picks the list type through newList.
 */
public class StringListMap extends LinkedHashMap<String, List<String>> {

    public List<String> newList() {
        return new ArrayList<>();
    }

    /** Appends value to the list of key, creating the list on first use. */
    public void add(String key, String value) {
        List<String> values = get(key);
        if (values == null) {
            values = newList();
            put(key, values);
        }
        values.add(value);
    }

    /** The first value of key, or null when it has none. */
    public String getString(String key) {
        List<String> values = get(key);
        return values == null || values.isEmpty() ? null : values.get(0);
    }
}
