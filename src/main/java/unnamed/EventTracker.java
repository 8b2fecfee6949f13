package unnamed;

import android.content.Context;

import com.valdevia.android.alc.api.IAlcService;

import java.util.HashMap;
import java.util.Map;

/**
 * Records the device state changes the main activity sees (screen on and off, network type) and
 * the app's starts into the ALC log, and reports component errors.
 */
public class EventTracker {
    public static volatile EventTracker instance;

    public final Context context;
    /** The last value recorded per state type, so a repeated value is logged once. */
    public final Map<String, String> lastStates = new HashMap<>();

    public EventTracker(Context context) {
        this.context = context;
    }

    public static EventTracker initialize(Context context) {
        if (instance == null) {
            synchronized (EventTracker.class) {
                if (instance == null) {
                    instance = new EventTracker(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * Records that the state of the given type changed to value.
     */
    public synchronized void cancelDownload(Context context, String type, String value) {
        if (type == null || value == null || value.equals(lastStates.get(type))) {
            return;
        }
        lastStates.put(type, value);
        Map<String, String> log = new HashMap<>();
        log.put("type", type);
        log.put("value", value);
        addLog("device_state", log);
    }

    /**
     * Records a start (or return) of the main activity with the app version.
     */
    public void checkUpdate() {
        Map<String, String> log = new HashMap<>();
        log.put("action", "start");
        log.put("version", AppInfo.getVersionName());
        addLog("app_start", log);
    }

    public static void addLog(String tag, Map<String, String> log) {
        IAlcService alcService = ServiceLookup.getDefaultImpl(IAlcService.class);
        if (alcService != null) {
            alcService.addALCLog(tag, log);
        }
    }

    public static void reportComponentError(String resType, String errorType, String errorReason, String code) {
        ErrorReporter.reportComponentError(resType, errorType, errorReason, code);
    }
}
