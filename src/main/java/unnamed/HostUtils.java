package unnamed;

import java.util.regex.Pattern;

/**
 * Host name checks used when building URIs: an IPv6 literal must be written in brackets.
 */
public final class HostUtils {
    private static final Pattern IPV4 = Pattern.compile(
            "^(25[0-5]|2[0-4]\\d|[0-1]?\\d?\\d)(\\.(25[0-5]|2[0-4]\\d|[0-1]?\\d?\\d)){3}$");
    private static final Pattern IPV6_STD = Pattern.compile("^[0-9a-fA-F]{1,4}(:[0-9a-fA-F]{1,4}){7}$");
    private static final Pattern IPV6_HEX_COMPRESSED = Pattern.compile(
            "^(([0-9A-Fa-f]{1,4}(:[0-9A-Fa-f]{1,4}){0,5})?)::(([0-9A-Fa-f]{1,4}(:[0-9A-Fa-f]{1,4}){0,5})?)$");

    private HostUtils() {
    }

    public static boolean isIPv4Address(String input) {
        return input != null && IPV4.matcher(input).matches();
    }

    /** Whether the text is an IPv6 address in full form or with one "::" compression. */
    public static boolean isIPv6Address(String input) {
        if (input == null) {
            return false;
        }
        if (IPV6_STD.matcher(input).matches()) {
            return true;
        }
        // At most 7 colons in total when "::" stands for the omitted groups.
        int colons = 0;
        for (int i = 0; i < input.length(); i++) {
            if (input.charAt(i) == ':') {
                colons++;
            }
        }
        return colons <= 7 && IPV6_HEX_COMPRESSED.matcher(input).matches();
    }
}
