/*
 * Accepts an event namespace, key and parameter and discards them.
 */
package unnamed;

public final class EmptyEventLogger {

    public static void logEvent(String keyNs, String key, String param) {
        // 空实现
    }

}
