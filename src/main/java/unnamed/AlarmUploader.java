/*
 * Uploads alarm events on a background task, but only when the device is connected and a cloud
 * switch allows it. The switch comes from the "COMMON" object of the "ajx_cloud_nativeCloud"
 * config. A missing config, a missing key or a parse failure all give 1, so uploading is on by
 * default. Each upload copies the given JSON, adds the current area code and reports it as
 * "dri-native_alarm".
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.autonavi.utils.device.NetworkUtil;
import com.valdevia.android.alc.api.EventOnlineCallback;
import com.valdevia.android.cloud.api.ICloudConfigService;
import com.valdevia.android.map.api.IMapLocationService;

import org.json.JSONException;
import org.json.JSONObject;

public class AlarmUploader {

    public static void uploadAlarmEvent(final Context context, final String str, final String str2, final String str3, final JSONObject jSONObject, final EventOnlineCallback eventOnlineCallback) {
        if (NetworkUtil.isNetworkConnected(context) && getUploadAlarmSwitch() == 1) {
            TaskExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        String adCode = ((IMapLocationService) ServiceLookup.getDefaultImpl(IMapLocationService.class)).getAdCode();
                        // The copy lets "adCode" be added without changing the caller's object.
                        JSONObject payload = new JSONObject(jSONObject.toString());
                        if (TextUtils.isEmpty(adCode)) {
                            // A null code becomes "" because org.json's put with a null value
                            // would remove the key instead of writing it.
                            adCode = "";
                        }
                        payload.put("adCode", adCode);
                        NetworkEventReporter.reportBatchEvents(str, str2, "dri-native_alarm", str3, payload, eventOnlineCallback);
                    } catch (JSONException e) {
                        Logger7.logException(e);
                    }
                }
            });
        }
    }

    public static int getUploadAlarmSwitch() {
        try {
            String strConfig = ((ICloudConfigService) ServiceLookup.getDefaultImpl(ICloudConfigService.class)).getStrConfig("ajx_cloud_nativeCloud", "");
            if (TextUtils.isEmpty(strConfig)) {
                return 1;
            }
            JSONObject optJSONObject = new JSONObject(strConfig).optJSONObject("COMMON");
            if (optJSONObject != null) {
                // Any value other than 1, such as 0, turns uploading off.
                return optJSONObject.optInt("uploadAlarm_v2", 1);
            }
            return 1;
        } catch (Exception e) {
            Logger7.logException(e);
            return 1;
        }
    }
}
