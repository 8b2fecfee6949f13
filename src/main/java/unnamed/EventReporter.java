package unnamed;

import com.valdevia.android.alc.api.EventOnlineCallback;
import com.valdevia.android.alc.api.IAlcService;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reports events and ajx load failures online through the ALC service.
 */
public final class EventReporter {
    private EventReporter() {
    }

    /** Reports one event of the group; the callback gets the upload's result, code and message. */
    public static void report(String group, String event, JSONObject data, final IReportCallback callback) {
        IAlcService alc = ServiceLookup.getDefaultImpl(IAlcService.class);
        if (alc == null) {
            return;
        }
        alc.actionEventOnline(group, event, data, callback == null ? null : new EventOnlineCallback() {
            @Override
            public void callback(int code, String events, String info) {
                callback.onResult(code, events, info);
            }
        });
    }

    public static void reportFileReadFailed(String filename, String message) {
        JSONObject data = new JSONObject();
        try {
            data.put("filename", filename);
            data.put("message", message);
        } catch (JSONException e) {
            Logger7.logException(e);
        }
        alarm("ajx_file_read_failed", data);
    }

    public static void reportFileOpenFailed(int errorCode) {
        JSONObject data = new JSONObject();
        try {
            data.put("errorCode", errorCode);
        } catch (JSONException e) {
            Logger7.logException(e);
        }
        alarm("ajx_file_open_failed", data);
    }

    private static void alarm(String alarm, JSONObject data) {
        IAlcService alc = ServiceLookup.getDefaultImpl(IAlcService.class);
        if (alc != null) {
            alc.onlineAlarm(alarm, data);
        }
    }
}
