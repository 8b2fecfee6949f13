/*
 * Reads H5 offline and preload switches from the ajx_cloud_nativeDepend cloud string, whose
 * nativeH5OptimizeANDH field is itself a JSON string that is parsed a second time.
 * getH5OffLineConfig parses the nested h5OffLineConfig object into H5OffLineConfig once and caches
 * it, and the isOutline, isSpecifiedId and getCommonSourceUrl helpers read from that result.
 * isH5PreloadEnabled and isNativeDependEmpty query the config service directly on every call, with
 * no caching.
 */
package com.valdevia.widget.webview

import android.text.TextUtils

import androidx.annotation.Keep

import com.valdevia.android.cloud.api.ICloudConfigService
import com.google.gson.Gson

import org.json.JSONObject

import unnamed.ServiceRegistry

object WebViewAB {

    private var defaultConfig = H5OffLineConfig()

    private var cachedConfig: H5OffLineConfig? = null

    @Keep
    data class H5OffLineConfig(
        val h5OffLineEnable: Int = 0,
        val h5OffLineCommonEnable: Int = 0,
        val h5OffLineCommonSourceH5url: String = "commonResource",
        val h5OffLineSpecifiedIDEnable: Int = 1
    ) {
        fun commonSourceUrl() = h5OffLineCommonSourceH5url
        fun outlineCommonEnable() = h5OffLineCommonEnable == 1
        fun outlineEnable() = h5OffLineEnable == 1
    }

    fun getH5OffLineConfig(): H5OffLineConfig {
        // Once a parse succeeds, this object keeps returning that result, so later cloud changes
        // are not picked up.
        cachedConfig?.let { return it }
        runCatching {
            val h5OffLineInfo = readH5OffLineJson()
            val h5OffLineInfoStr = h5OffLineInfo?.toString()
            // A missing or unparsable config leaves the cache empty, so the next call tries again.
            if (!TextUtils.isEmpty(h5OffLineInfoStr)) {
                cachedConfig = Gson().fromJson(h5OffLineInfoStr, H5OffLineConfig::class.java)
            }
        }
        // The fallback turns the offline and common switches off, turns the specified-ID switch
        // on, and uses "commonResource" as the source.
        return cachedConfig ?: defaultConfig
    }

    private fun readH5OffLineJson(): JSONObject? {
        return try {
            val nativeDependInfoStr = ServiceRegistry.getDefaultImpl(ICloudConfigService::class.java)
                .getStrConfig("ajx_cloud_nativeDepend", "")
            // An empty or malformed level throws and becomes null, and so does an empty config
            // string, because JSONObject("") throws.
            val nativeDepend = JSONObject(nativeDependInfoStr)
            val h5OptimizeANDH = nativeDepend.optString("nativeH5OptimizeANDH")
            val h5OptimizeANDHJson = JSONObject(h5OptimizeANDH)
            return h5OptimizeANDHJson.optJSONObject("h5OffLineConfig")
        } catch (e: Exception) {
            null
        }
    }

    fun isH5PreloadEnabled(): Boolean {
        return try {
            val strConfig = ServiceRegistry.getDefaultImpl(ICloudConfigService::class.java)
                .getStrConfig("ajx_cloud_nativeDepend", "")
            val nativeH5OptimizeANDH = JSONObject(strConfig).optString("nativeH5OptimizeANDH")
            // An absent h5PreloadEnable reads as 0, so only an explicit 1 enables preload.
            JSONObject(nativeH5OptimizeANDH).optInt("h5PreloadEnable") == 1
        } catch (e: Exception) {
            false
        }
    }

    fun isSpecifiedIdEnabled(): Boolean = getH5OffLineConfig().h5OffLineSpecifiedIDEnable == 1

    fun isNativeDependEmpty(): Boolean {
        return TextUtils.isEmpty(ServiceRegistry.getDefaultImpl(ICloudConfigService::class.java).getStrConfig("ajx_cloud_nativeDepend", ""))
    }

    fun isOutlineEnabled(): Boolean = getH5OffLineConfig().outlineEnable()

    fun isOutlineCommonEnabled(): Boolean = getH5OffLineConfig().outlineCommonEnable()

    fun getCommonSourceUrl(): String = getH5OffLineConfig().h5OffLineCommonSourceH5url
}
