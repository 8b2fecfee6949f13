/*
 * Turns a JSON string into a settings holder whose integer switches are read back as booleans by
 * comparing them with 1.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class CroConfig {

    public boolean memOptEnabled = true;
    public int croEnable;
    public int audioRecordLength;
    public int mmControl;
    public long mmLimitAnd;

    public static CroConfig parse(String json) {
        CroConfig config = new CroConfig();
        try {
            JSONObject jsonObject = new JSONObject(json);
            config.croEnable = jsonObject.optInt("croEnable");
            config.audioRecordLength = jsonObject.optInt("croAudioRecordLength");
            config.mmControl = jsonObject.optInt("croMMControl");
            config.mmLimitAnd = jsonObject.optLong("croMMLimitAnd");
            jsonObject.optLong("croMMLimitIos");
            // A missing key yields false here, so the true default survives only when the string
            // fails to parse as JSON.
            config.memOptEnabled = jsonObject.optBoolean("enableMemOpt");
        } catch (JSONException ignored) {
        }
        return config;
    }

    public boolean isMMControlOn() {
        // Any value other than 1, including the 0 left by a missing key, counts as off.
        return this.mmControl == 1;
    }

    public boolean isCroEnabled() {
        return this.croEnable == 1;
    }
}
