package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Collection;
import java.util.Map;

/**
 * Turns plain Java values (maps, lists, arrays, strings, numbers, booleans) into JSON text with
 * org.json; nested maps and lists become nested objects and arrays.
 */
public final class JsonUtils {

    private JsonUtils() {
    }

    /** JSON text of the value; "null" for null and for values org.json cannot represent. */
    public static String toJson(Object value) {
        if (value == null) {
            return "null";
        }
        if (value instanceof Map) {
            return new JSONObject((Map<?, ?>) value).toString();
        }
        if (value instanceof Collection) {
            return new JSONArray((Collection<?>) value).toString();
        }
        Object wrapped = JSONObject.wrap(value);
        if (wrapped == null) {
            return "null";
        }
        if (wrapped instanceof String) {
            return JSONObject.quote((String) wrapped);
        }
        return wrapped.toString();
    }
}
