/*
 * Offers a logging entry point with a fixed default tag, DevTag, that delegates to logWithTag.
 */
package unnamed;

public class DebugLogger {
    public static void logWithDefaultTag(String message) {
        logWithTag("DevTag", message);
    }

    public static void logWithTag(String tag, String message) {
    }
}
