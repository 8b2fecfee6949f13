/*
 * Holds one string key and one string value in public, mutable fields; the constructor stores both
 * as given, nulls included.
 */
package unnamed;

public class KeyValuePair {
    public String key;
    public String value;

    public KeyValuePair(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public String getKey() {
        return key;
    }
}
