package unnamed;

/**
 * Joins path parts with exactly one separator between them.
 */
public final class PathUtil {
    private PathUtil() {
    }

    /** "a/" and "/b" give "a/b"; an empty part gives the other one as is. */
    public static String joinPaths(String first, String second) {
        if (first == null || first.isEmpty()) {
            return second;
        }
        if (second == null || second.isEmpty()) {
            return first;
        }
        int end = first.length();
        while (end > 0 && first.charAt(end - 1) == '/') {
            end--;
        }
        int start = 0;
        while (start < second.length() && second.charAt(start) == '/') {
            start++;
        }
        return first.substring(0, end) + "/" + second.substring(start);
    }
}
