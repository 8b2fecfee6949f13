/*
 * String helpers for joining a collection with a separator and for testing whether text is blank.
 */
package unnamed;

import java.util.Collection;

public class StringUtils2 { // NOSONAR
    public static <T> String join(Collection<T> list, String separator) {
        if (list == null || list.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        // Null elements are skipped, so [a, null, b] joined with "," gives "a,b".
        for (T object : list) {
            if (object != null) {
                sb.append(object.toString())
                  .append(separator);
            }
        }
        // The trailing separator is cut from its last occurrence; if every element was null the
        // builder is still empty and the result is an empty string.
        int index = sb.lastIndexOf(separator);
        if (-1 != index) {
            sb.delete(index, sb.length());
        }
        return sb.toString();
    }

    /**
     * the string is null or the trimmed string is "" will return true.
     */
    public static boolean isBlank(String str) {
        return null == str || "".equals(str.trim());
    }
}
