/*
 * Static hooks that accept a log level and a timeout value.
 */
package unnamed;

public class ConfigUtil {
    public static void setLogLevel(int logLevel) {
    }

    public static void setTimeout(int timeout) {
    }
}
