/*
 * Forwards a tag and message to the EventSender instance's debug log, and does nothing when no
 * sender is returned.
 */
package unnamed;

public class LogHelper {
    public static void logEvent(String tag, String message) {
        EventSender sender = getReporter();
        if (sender != null) {
            sender.logDebug(tag, message);
        }

    }

    public static EventSender getReporter() {
        return EventSender.getInstance();
    }
}
