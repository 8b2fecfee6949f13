package unnamed;

import java.util.List;
import java.util.Map;

/**
 * Lookups in a response header multimap such as okhttp's {@code Headers.toMultimap()}.
 */
public final class HeaderUtils {

    private HeaderUtils() {
    }

    /**
     * The last value of the named header, matching the name without regard to case; null when the
     * header is absent or has no values.
     */
    public static String getLastHeaderValue(Map<String, List<String>> headers, String name) {
        if (headers == null || name == null) {
            return null;
        }
        List<String> values = headers.get(name);
        if (values == null) {
            for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
                if (name.equalsIgnoreCase(entry.getKey())) {
                    values = entry.getValue();
                    break;
                }
            }
        }
        if (values == null || values.isEmpty()) {
            return null;
        }
        return values.get(values.size() - 1);
    }
}
