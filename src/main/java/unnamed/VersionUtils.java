package unnamed;

import android.text.TextUtils;

/**
 * Compares dotted version strings such as "1.10.2" part by part, as numbers. An empty or null
 * version is the lowest; a part that is not a number counts as 0; a missing part counts as 0.
 */
public class VersionUtils {

    /** Negative, zero or positive as v1 is lower than, equal to or higher than v2. */
    public static int compare(String v1, String v2) {
        boolean empty1 = TextUtils.isEmpty(v1);
        boolean empty2 = TextUtils.isEmpty(v2);
        if (empty1 || empty2) {
            return empty1 == empty2 ? 0 : (empty1 ? -1 : 1);
        }
        String[] parts1 = v1.trim().split("\\.");
        String[] parts2 = v2.trim().split("\\.");
        int count = Math.max(parts1.length, parts2.length);
        for (int i = 0; i < count; i++) {
            long n1 = i < parts1.length ? toNumber(parts1[i]) : 0;
            long n2 = i < parts2.length ? toNumber(parts2[i]) : 0;
            if (n1 != n2) {
                return n1 < n2 ? -1 : 1;
            }
        }
        return 0;
    }

    public static int compareVersions(String v1, String v2) {
        return compare(v1, v2);
    }

    private static long toNumber(String part) {
        try {
            return Long.parseLong(part.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
