/*
 * Loads the Android performance settings from the platform_perf_config object in the
 * ajx_cloud_nativeDepend cloud config.
 */
@file:JvmName("PerfConfigLoader")

package unnamed

import android.text.TextUtils
import com.valdevia.android.cloud.api.ICloudConfigService
import com.valdevia.trace.platform.perf.PerfCloudConfig
import org.json.JSONObject
import unnamed.GsonUtils.fromJson
import unnamed.ServiceLookup.getDefaultImpl

fun loadPerfConfig(): PerfCloudConfig {
    return runCatching {
        val config = getDefaultImpl(ICloudConfigService::class.java).getStrConfig("ajx_cloud_nativeDepend", "")
        val perfConfig = JSONObject(config).optString("platform_perf_config")
        if (!TextUtils.isEmpty(perfConfig)) {
            val androidConfig = JSONObject(perfConfig).optString("android")
            if (!TextUtils.isEmpty(androidConfig)) {
                // runCatching is inline, so this return exits loadPerfConfig directly; if fromJson
                // throws, the getOrElse default is used.
                return fromJson(androidConfig, PerfCloudConfig::class.java)
            }
        }
        // Reached when either nested string is empty.
        PerfCloudConfig()
    }.getOrElse { PerfCloudConfig() }
}
