// Stand-in for the liveness-detection SDK's EventReporter (its native engine is not to be had here): only the members the project calls.
package com.megvii.liveness;

public class EventReporter {
    public static java.lang.String lastDump;
    public static org.json.JSONArray pendingEvents;
    public static java.lang.Object reportedEvents;
    public static java.lang.Object reportedSessionId;
    public static java.lang.String sessionId;
    public EventReporter() {
    }
    public static String collectInfo() {
        return null;
    }
    public static java.lang.String dump() {
        return null;
    }
    public static void report(org.json.JSONObject a0) {
    }
    public static void flush() {
    }
    public static String snapshot() {
        return null;
    }
    public static void add(java.lang.Object a0) {
    }
}
