/*
 * Wraps an audio log message in a JSON record tagged with the paas.audio group, a fixed source
 * label and a level. The serialized record is handed, with its tag, to the ALC service found
 * through ServiceLookup. logError sends records at level error.
 */
package unnamed;

import com.valdevia.android.alc.api.IAlcService;

import org.json.JSONObject;

public class AudioLogger {

    // Sends a log entry of the "paas.audio" group to the ALC service.
    public  static  void addAudioLog(String tag, String message, String level) {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("msg", message);
            jSONObject.put("group", "paas.audio");
            jSONObject.put("from", "AudioLog.log");
            jSONObject.put("level", level);
        } catch (Exception e) {
            // A failed put is only logged, and the partly filled record is still sent below.
            Logger7.logException(e);
        }

        ((IAlcService) ServiceLookup.getDefaultImpl(IAlcService.class)).addALCLog(tag, jSONObject.toString());
    }

    public static final void logDebug(String tag, String message) {
    }

    public static final void logError(String tag, String message) {
        addAudioLog(tag, message, "error");
    }

    public static final void logInfo(String tag, String message) {
    }
}
