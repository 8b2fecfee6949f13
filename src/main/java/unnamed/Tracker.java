package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/**
 * The static block only creates throwaway objects; nothing is kept.
 */
public class Tracker {
    static {
        new Date();
        new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    }

    @SuppressWarnings("unused")
    public static void logEvent(String eventId, String eventDyn) {

    }

    /**
     * A resource of the page at indexUrl that loaded (true) or failed (false); a failed one is
     * counted as missed and reported.
     */
    public static void trackResourceLoad(boolean loaded, String indexUrl, String url) {
        if (!loaded) {
            InterruptReporter.addMissUrl(url);
            InterruptReporter.reportNotHit(indexUrl, url);
        }
    }

    public static void trackEventWithParams(String topic, String event, Map<String, String> params) {
        InterruptReporter.reportWithParams(topic, event, params);
    }

    public static void trackConfigInterrupt(String topic, String event, String message) {
        InterruptReporter.report(topic, event, message);
    }

    /** A resource served from the shared common package. */
    public static void trackCommonHit(String indexUrl, String url) {
        InterruptReporter.addHitUrl(url);
    }

    /** A resource served from the page's own offline package. */
    public static void trackOfflineHit(String indexUrl, String url) {
        InterruptReporter.addHitUrl(url);
    }
}
