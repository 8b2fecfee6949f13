package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Reports how the H5 offline packages serve web pages: update and config events go to the log
 * topic they name, and the urls that were served from a package, missed, or missed because the
 * package was too old are counted for the not-hit report.
 */
public final class InterruptReporter {

    private static final Set<String> hitUrls = Collections.synchronizedSet(new LinkedHashSet<String>());
    private static final Set<String> missUrls = Collections.synchronizedSet(new LinkedHashSet<String>());
    private static final Set<String> missLowVersionUrls = Collections.synchronizedSet(new LinkedHashSet<String>());

    private InterruptReporter() {
    }

    public static void report(String topic, String event, String message) {
        Map<String, String> fields = new HashMap<>();
        fields.put("msg", message);
        AlcLogger.reportLogMap(topic, event, fields);
    }

    public static void reportWithParams(String topic, String event, Map<String, String> params) {
        AlcLogger.reportLogMap(topic, event, params);
    }

    public static void addHitUrl(String url) {
        hitUrls.add(url);
    }

    public static void addMissUrl(String url) {
        missUrls.add(url);
    }

    public static void addMissLowVersionUrl(String url) {
        missLowVersionUrls.add(url);
    }

    /**
     * A resource of the page at indexUrl that no package served.
     */
    public static void reportNotHit(String indexUrl, String url) {
        Map<String, String> fields = new HashMap<>();
        fields.put("index", indexUrl);
        fields.put("url", url);
        fields.put("hit", String.valueOf(hitUrls.size()));
        fields.put("miss", String.valueOf(missUrls.size()));
        fields.put("missLowVersion", String.valueOf(missLowVersionUrls.size()));
        AlcLogger.reportLogMap("webview_interrupt_config", "interrupt_not_hit", fields);
    }
}
