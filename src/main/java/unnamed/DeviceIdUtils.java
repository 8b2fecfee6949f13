/*
 * Chooses a device identifier. The map location service's ADIU is used unless a remote cloud
 * config turns replacement off, in which case a non-empty Android ID is preferred. The two static
 * flags cache the result once a non-empty config has been read.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.valdevia.android.cloud.api.ICloudConfigService;
import com.valdevia.android.map.api.IMapLocationService;

import org.json.JSONObject;

public class DeviceIdUtils {
    public static boolean replaceNetworkDiu = false;
    public static boolean cloudNativeFlag = false;

    public static boolean loadNativeCloudConfig() {
        // Defaults to true, so an absent, empty or unparseable config means the ADIU is used.
        boolean cloudNative = true;
        try {
            String nativeCloudConfig = ((ICloudConfigService) ServiceLookup.getDefaultImpl(ICloudConfigService.class)).getStrConfig("ajx_cloud_nativeCloud", "");
            if (!TextUtils.isEmpty(nativeCloudConfig)) {
                // A missing key counts as 1, and any other value turns replacement off.
                if (new JSONObject(nativeCloudConfig).optInt("isReplaceNetworkDiu", 1) != 1) {
                    cloudNative = false;
                }
                DeviceIdUtils.cloudNativeFlag = cloudNative;
                // Records that a config was found, which lets getDeviceId skip re-reading it when
                // cloudNativeFlag is also true.
                DeviceIdUtils.replaceNetworkDiu = true;
            }
        } catch (Exception e) {
        }
        return cloudNative;
    }

    public static String getDeviceId(Context context) {
        String iMapUdid = ((IMapLocationService) ServiceLookup.getDefaultImpl(IMapLocationService.class)).getAdiu();
        if (replaceNetworkDiu && cloudNativeFlag) {
            return iMapUdid;
        }
        if (loadNativeCloudConfig()) {
            return iMapUdid;
        }
        String androidDeviceId = AndroidIdUtils.getAndroidId(context);
        return !TextUtils.isEmpty(androidDeviceId) ? androidDeviceId : iMapUdid;
    }
}
