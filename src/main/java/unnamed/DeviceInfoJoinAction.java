/*
 * Answers a script request for device identifiers. The "params" bit mask picks which identifiers
 * to include, and each is appended followed by the "delimiting" string. The trailing delimiter is
 * then cut, the text is encrypted when "encypt" is true, and sendResult returns it.
 */
package unnamed;

import android.text.TextUtils;

import com.valdevia.jsaction.JavaScriptMethods;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfoJoinAction extends JsAction {

    /**
     * These bit values are combined in "params"; for example, 5 selects IMEI and serial number.
     */
    private static final int PARAM_IMEI = 1;
    private static final int PARAM_ANDROID_ID = 2;
    private static final int PARAM_SERIAL_NUMBER = 4;
    private static final int PARAM_MeID = 8;
    private static final int PARAM_ICCID = 16;
    private static final int PARAM_OAID = 32;
    private static final int PARAM_MAC = 64;

    @Override
    public void execute(JSONObject jsonObject, TextPair textPair) throws JSONException {
        if (jsonObject == null || textPair == null) {
            return;
        }

        final int params = jsonObject.optInt("params");
        final String del = jsonObject.optString("delimiting");
        final boolean encrypt = jsonObject.optBoolean("encypt");

        final StringBuilder b = new StringBuilder();
        if (hasFlag(params, PARAM_IMEI)) {
            b.append(DeviceIdHelper.getImei());
            b.append(del);
        }

        if (hasFlag(params, PARAM_ANDROID_ID)) {
            b.append(DeviceIdHelper.getAndroidId());
            b.append(del);
        }

        if (hasFlag(params, PARAM_SERIAL_NUMBER)) {
            b.append(DeviceIdHelper.getSerialNumber());
            b.append(del);
        }
        if (hasFlag(params, PARAM_MeID)) {
            b.append(DeviceIdHelper.getMeid());
            b.append(del);
        }
        if (hasFlag(params, PARAM_ICCID)) {
            b.append(DeviceIdHelper.getIccid());
            b.append(del);
        }

        if (hasFlag(params, PARAM_OAID)) {
            b.append(DeviceIdHelper.getOaid());
            b.append(del);
        }

        if (hasFlag(params, PARAM_MAC)) {
            b.append("");
            b.append(del);
        }

        // If nothing was appended, for example because no flag matched, an empty value is sent
        // back.
        if (TextUtils.isEmpty(b)) {
            sendResult(textPair, "");
            return;
        }

        // Removes everything from the last delimiter to the end: with params 3 and "," the text
        // "A,B," becomes "A,B". With an empty delimiter nothing is cut.
        if (!TextUtils.isEmpty(del)) {
            b.delete(b.lastIndexOf(del), b.length());
        }

        String str = b.toString();
        if (encrypt) {
            str = CryptoUtils.encryptText(str);
        }

        sendResult(textPair, str);
    }

    /**
     * Replies to the callback named by textPair.second with the value and the action name from
     * textPair.first. Nothing is sent when no script bridge is attached.
     */
    public final void sendResult(TextPair textPair, String result) throws JSONException {
        final JSONObject object = new JSONObject();
        object.put("value", result);
        object.put("_action", textPair.first);

        final JavaScriptMethods jsm = getJavaScriptMethods();
        if (jsm != null) {
            jsm.callJs(textPair.second, object.toString());
        }
    }

    /**
     * True only when every bit of flag is also set in params, because ~params has those bits clear
     * exactly then.
     */
    public final boolean hasFlag(int params, int flag) {
        return (~params & flag) == 0;
    }
}
