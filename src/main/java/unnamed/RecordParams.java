package unnamed;

import org.json.JSONObject;

/**
 * The settings of a wake-up or speech-recognition session, as the script sends them in JSON: the
 * wake word, and for recognition whether partial results and punctuation are returned, whether
 * silence ends the speech, and the longest silence (ms) allowed before and after it.
 */
public class RecordParams {
    public String wakeWord;
    public boolean intermediateResult = true;
    public boolean punctuation = true;
    public boolean voiceDetection = true;
    public int maxStartSilence = 10000;
    public int maxEndSilence = 800;

    /** The settings in the JSON text; missing or unreadable ones keep their defaults. */
    public static RecordParams fromString(String json) {
        RecordParams params = new RecordParams();
        if (json == null || json.isEmpty()) {
            return params;
        }
        try {
            JSONObject object = new JSONObject(json);
            params.wakeWord = object.optString("wakeWord", null);
            params.intermediateResult = object.optBoolean("intermediateResult", params.intermediateResult);
            params.punctuation = object.optBoolean("punctuation", params.punctuation);
            params.voiceDetection = object.optBoolean("voiceDetection", params.voiceDetection);
            params.maxStartSilence = object.optInt("maxStartSilence", params.maxStartSilence);
            params.maxEndSilence = object.optInt("maxEndSilence", params.maxEndSilence);
        } catch (Exception e) {
            Logger7.logException(e);
        }
        return params;
    }
}
