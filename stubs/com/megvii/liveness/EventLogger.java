// Stand-in for the liveness-detection SDK's EventLogger (its native engine is not to be had here): only the members the project calls.
package com.megvii.liveness;

public class EventLogger {
    public static java.lang.Object channel;
    public static int counter;
    public static boolean disabled;
    public static int[] evStates = new int[2];
    public static int index;
    public static java.lang.Object isInBackground;
    /** The name of the last event logged; none yet. */
    public static java.lang.Object lastEvent = "";
    public static java.lang.Object logSource;
    public static java.lang.Object project;
    public static java.lang.Object reportEnabled;
    public static java.lang.Object sdkTag;
    public static java.lang.Object source;
    public EventLogger() {
    }
    public org.json.JSONObject buildEvent(java.lang.String a0, java.lang.String a1, int a2) {
        return null;
    }
    public org.json.JSONObject createEvent(java.lang.String a0, java.lang.String a1, int a2) {
        return null;
    }
    public org.json.JSONObject createEvent(java.lang.Object a0, java.lang.String a1, int a2) {
        return null;
    }
    public static java.lang.Object actionEventName(java.lang.String a0, int a1) {
        return null;
    }
    public org.json.JSONObject createEvent(java.lang.String a0, java.lang.String a1, int a2, int a3, java.lang.String a4, java.lang.String a5, boolean a6) {
        return null;
    }
    public org.json.JSONObject createEvent(java.lang.String a0, int a1, java.lang.String a2, int a3, int a4) {
        return null;
    }
    public org.json.JSONObject createEvent(java.lang.String a0, java.lang.String a1, int a2, int a3, java.lang.String a4, java.lang.String a5) {
        return null;
    }
    /** One event: its name, the session token, the camera mode and a detail. */
    public org.json.JSONObject createEvent(String name, String token, int mode, String detail) {
        org.json.JSONObject event = new org.json.JSONObject();
        try {
            event.put("event", name);
            event.put("biz_token", token);
            event.put("mode", mode);
            event.put("detail", detail);
        } catch (org.json.JSONException ignored) {
        }
        return event;
    }
    public org.json.JSONObject buildEvent(java.util.Map<java.lang.String,java.lang.Object> a0) {
        return null;
    }
    public org.json.JSONObject buildEvent(java.lang.String a0, java.lang.String a1, int a2, int a3) {
        return null;
    }
    public static class Holder extends com.megvii.liveness.EventLogger {
        public static com.megvii.liveness.EventLogger.Holder INSTANCE = new com.megvii.liveness.EventLogger.Holder();
        public static com.megvii.liveness.EventLogger.Holder instance = INSTANCE;
        public Holder() {
        }
        public org.json.JSONObject createEvent(java.lang.String a0, java.lang.String a1, int a2) {
            return null;
        }
        public org.json.JSONObject buildEvent(java.lang.String a0, java.lang.String a1, int a2) {
            return null;
        }
        public org.json.JSONObject createEvent(java.lang.String a0, java.lang.String a1, int a2, int a3, java.lang.String a4, java.lang.String a5) {
            return null;
        }
        public org.json.JSONObject createEvent(java.lang.String a0, java.lang.String a1, int a2, int a3, java.lang.String a4, java.lang.String a5, boolean a6) {
            return null;
        }
        public org.json.JSONObject createEvent(java.lang.String a0, int a1, java.lang.String a2, int a3, int a4) {
            return null;
        }
    }
    public static class EventLoggerHolder {
        public static com.megvii.liveness.EventLogger.EventLoggerHolder INSTANCE = new com.megvii.liveness.EventLogger.EventLoggerHolder();
        public EventLoggerHolder() {
        }
        public org.json.JSONObject log(java.lang.String a0, java.lang.String a1, int a2) {
            return null;
        }
    }
}
