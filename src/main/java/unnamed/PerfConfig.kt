/*
 * Reads a performance switch once, when the object is first initialised, from the perfConfig
 * string nested in the ajx_cloud_nativeDepend cloud config. A missing value, an empty string or
 * any parse failure gives false.
 */
package unnamed

import android.text.TextUtils
import com.valdevia.android.cloud.api.ICloudConfigService
import org.json.JSONObject

object PerfConfig {

    /**
     * Computed only at initialisation and never reassigned here, so later cloud config changes are
     * not seen.
     */
    private var enabled: Boolean = parseEnabledFlag()

    private fun parseEnabledFlag(): Boolean {
        return runCatching {
            val perfConfig = getPerfConfig()
            if (!TextUtils.isEmpty(perfConfig)) {
                JSONObject(perfConfig).optBoolean("enable", false)
            } else {
                false
            }
        }.getOrDefault(false)
    }

    fun isEnabled() = enabled

    private fun getPerfConfig(): String? {
        return try {
            val nativeDependJson = ServiceLookup.getService(ICloudConfigService::class.java).getStrConfig("ajx_cloud_nativeDepend", "")
            val configJson = JSONObject(nativeDependJson)
            configJson.optString("perfConfig")
        } catch (e: Exception) {
            Logger7.logException(e)
            null
        }
    }
}
