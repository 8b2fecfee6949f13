/*
 * Reads the minimum install space from the cloud config key ajx_cloud_nativeCloud. It returns 0
 * when the config is empty or unparsable, or when the ANDROID_INSTALL_SPACE object or its minSpace
 * field is missing.
 */
package unnamed;

import android.text.TextUtils;

import com.valdevia.android.cloud.api.ICloudConfigService;

import org.json.JSONException;
import org.json.JSONObject;

public class InstallSpaceConfig {
    public static int getMinInstallSpace() {
        int minSpace = 0;
        String config = ((ICloudConfigService) ServiceLookup.getDefaultImpl(ICloudConfigService.class))
                .getStrConfig("ajx_cloud_nativeCloud", "");

        if (!TextUtils.isEmpty(config)) {
            try {
                JSONObject androidInstallSpaceObject = new JSONObject(config).optJSONObject("ANDROID_INSTALL_SPACE");
                if (androidInstallSpaceObject != null) {
                    // For {"ANDROID_INSTALL_SPACE":{"minSpace":200}} this gives 200, and a
                    // non-numeric minSpace falls back to 0 through optInt's default.
                    minSpace = androidInstallSpaceObject.optInt("minSpace", 0);
                }
            } catch (JSONException e) {
                Logger7.logException(e);
            }
        }
        return minSpace;
    }
}
