/*
 * Callback that receives one string key and its string value.
 */
package unnamed;

public interface KeyValueCallback {
    void onKeyValue(String key, String value);
}
