package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.valdevia.android.cloud.api.ICloudConfigService;

import org.json.JSONObject;

/**
 * Reads an AJX page's settings from the AJX cloud config.
 */
public class BundleUtils {

    /**
     * The object kept under the page's path in the "ajx_cloud_nativeCloud" config, as an item
     * (title, label, ...); null when the config holds none for the path or cannot be read.
     */
    public static AjxPageConfigItem getItemInfo(Context context, String path) {
        ICloudConfigService service = ServiceLookup.getDefaultImpl(ICloudConfigService.class);
        if (service == null || TextUtils.isEmpty(path)) {
            return null;
        }
        String configData = service.getStrConfig("ajx_cloud_nativeCloud", "");
        if (TextUtils.isEmpty(configData)) {
            return null;
        }
        try {
            JSONObject page = new JSONObject(configData).optJSONObject(path);
            if (page == null) {
                return null;
            }
            AjxPageConfigItem item = new AjxPageConfigItem();
            item.name = path;
            item.title = page.optString("title", null);
            item.subtitle = page.optString("subtitle", null);
            item.label = page.optString("label", null);
            item.description = page.optString("description", null);
            item.url = page.optString("url", null);
            item.iconUrl = page.optString("iconUrl", null);
            return item;
        } catch (Exception e) {
            Logger7.logException(e);
            return null;
        }
    }
}
