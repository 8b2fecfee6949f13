package unnamed;

import java.util.Map;

/**
 * Logs of the page bundle handling (downloads, rollbacks, engine switches): written to the ALC
 * log under their tag.
 */
public final class AjxLog {
    private AjxLog() {
    }

    public static void log(String tag, String message) {
        Map<String, String> log = new java.util.HashMap<>();
        log.put("msg", message == null ? "" : message);
        EventTracker.addLog(tag, log);
    }

    public static void log(String tag, Map<String, String> values) {
        EventTracker.addLog(tag, values);
    }

    public static void info(String tag, String message) {
        log(tag, message);
    }
}
