/*
 * Reads two settings from the multi_qr_scan_config object, which is stored as a JSON string inside
 * the ajx_cloud_nativeDepend cloud config.
 */
@file:JvmName("DeviceInfo2")

package unnamed

import android.text.TextUtils
import com.valdevia.android.cloud.api.ICloudConfigService
import org.json.JSONObject
import unnamed.ServiceLookup.getDefaultImpl

fun isUvCacheEnabled(): Boolean {
    // Any exception yields true, for example when the config string is empty and JSONObject cannot
    // parse it.
    return runCatching {
        val config = getDefaultImpl(ICloudConfigService::class.java).getStrConfig("ajx_cloud_nativeDepend", "")
        val qrConfig = JSONObject(config).optString("multi_qr_scan_config")
        if (TextUtils.isEmpty(qrConfig)) {
            true
        } else {
            JSONObject(qrConfig).optBoolean("enableUVCache", true)
        }
    }.getOrDefault(true)
}

/**
 * Returns targetWidth, or 1080 when the key or the nested object is missing, or when either JSON
 * string cannot be parsed.
 */
fun getMaxResolution(): Int {
    return runCatching {
        val config = getDefaultImpl(ICloudConfigService::class.java).getStrConfig("ajx_cloud_nativeDepend", "")
        val qrConfig = JSONObject(config).optString("multi_qr_scan_config")
        if (TextUtils.isEmpty(qrConfig)) {
            1080
        } else {
            JSONObject(qrConfig).optInt("targetWidth", 1080)
        }
    }.getOrDefault(1080)
}
