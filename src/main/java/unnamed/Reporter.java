package unnamed;

import android.text.TextUtils;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Reports the steps of an AJX bundle update (check, download, patch, load) to the app log, each
 * under the tag of the update request it belongs to, and the publish events of the bundles.
 */
public final class Reporter {

    private Reporter() {
    }

    /** A fresh tag that links the reports of one update request. */
    public static String generateRequestTag() {
        return UUID.randomUUID().toString();
    }

    public static void reportStatus(int step, int code, String message, boolean notify, String requestTag) {
        report(step, code, message, notify, requestTag, null);
    }

    public static void report(int step, int code, String message, boolean notify, String requestTag) {
        report(step, code, message, notify, requestTag, null);
    }

    /**
     * One step of an update: its number, its result code (0 success, negative failure), a message,
     * whether a caller is waiting on it, and any data of the step.
     */
    public static void report(int step, int code, String message, boolean notify, String requestTag, JSONObject data) {
        Map<String, String> fields = new HashMap<>();
        fields.put("step", String.valueOf(step));
        fields.put("code", String.valueOf(code));
        fields.put("msg", message);
        fields.put("notify", String.valueOf(notify));
        fields.put("requestTag", requestTag);
        if (data != null) {
            fields.put("data", data.toString());
        }
        AlcLogger.reportLogMap("ajx_update", "step_" + step, fields);
    }

    public static void report(String topic, String event, JSONObject data) {
        reportEvent(topic, event, data);
    }

    public static void reportEvent(String topic, String event, JSONObject data) {
        AlcLogger.reportLogString(topic, event, data == null ? "" : data.toString());
    }

    /**
     * The update response as a JSON object; with keepData false its "data" part is left out, with
     * keepMessage false its "message". An empty object for text that is not JSON.
     */
    public static JSONObject toJsonObject(String json, boolean keepData, boolean keepMessage) {
        if (TextUtils.isEmpty(json)) {
            return new JSONObject();
        }
        try {
            JSONObject object = new JSONObject(json);
            if (!keepData) {
                object.remove("data");
            }
            if (!keepMessage) {
                object.remove("message");
            }
            return object;
        } catch (Exception e) {
            return new JSONObject();
        }
    }
}
