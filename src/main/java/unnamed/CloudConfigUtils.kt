/*
 * Reads feature switches and an update timer from two cloud config strings,
 * "ajx_cloud_nativeDepend" and "ajx_cloud_nativeCloud", fetched through ServiceLookup. Each call
 * fetches and parses again; nothing is cached. Every method falls back to a fixed default when the
 * config is empty, a key is missing or parsing fails, and logs the exception through Logger7.
 * getLaunchValidSwitch and isAjxPublishStatEnabled catch only JSONException, so other exceptions
 * from the lookup reach their callers.
 */
package unnamed

import android.text.TextUtils
import com.valdevia.android.cloud.api.ICloudConfigService
import org.json.JSONException
import org.json.JSONObject

object CloudConfigUtils {
    fun isNativeDependPatchCheckEnabled(): Boolean {
        try {
            val cloudConfig = ServiceLookup.getDefaultImpl(ICloudConfigService::class.java).getStrConfig("ajx_cloud_nativeDepend", "")
            if (TextUtils.isEmpty(cloudConfig)) {
                return false
            }

            // optInt yields 0 for a missing or non-numeric key, so only an exact value of 1 turns
            // the check on.
            val config = JSONObject(cloudConfig).optInt("needCheckPatchInfo", 0)
            return config == 1
        } catch (e: Exception) {
            Logger7.logException(e)
        }

        return false
    }

    fun isSameAjxResponseIntercepted(): Boolean {
        try {
            // There is no empty check here: an empty string makes the JSONObject constructor
            // throw, which is caught and gives false.
            val cloudConfig = JSONObject(ServiceLookup.getDefaultImpl(ICloudConfigService::class.java).getStrConfig("ajx_cloud_nativeDepend", "")).optInt("interceptSameAjxResponse", 0)
            return cloudConfig == 1
        } catch (e: Exception) {
            Logger7.logException(e)
        }

        return false
    }

    /**
     * AJX 更新配置
     *
     * @return 更新间隔（毫秒）与是否完整检查
     */
    fun getAjxUpdateConfig(): TimerConfig {

        // Comes back with its default fields when the config is empty, has no ajxUpdateConfig, or
        // fails to parse.
        val intervalConfig = TimerConfig()
        try {
            val cloudConfig = ServiceLookup.getDefaultImpl(ICloudConfigService::class.java).getStrConfig("ajx_cloud_nativeDepend", "")
            if (TextUtils.isEmpty(cloudConfig)) {
                return intervalConfig
            }

            // optString gives "" for a missing key, which skips the block. The value holds nested
            // JSON that is parsed a second time below.
            val ajxUpdateInfo = JSONObject(cloudConfig).optString("ajxUpdateConfig")

            if (!TextUtils.isEmpty(ajxUpdateInfo)) {
                val ajxUpdateObject = JSONObject(ajxUpdateInfo)
                val interval = ajxUpdateObject.optInt("ajxUpdateInterval", 60) // 服务端分钟为单位
                // The server sends minutes. For example, 5 becomes 5 * 60 * 1000 = 300000 ms. Zero
                // or a negative value falls back to 3600000 ms, which is one hour.
                intervalConfig.intervalMillis = if (interval > 0) {
                    interval * 60 * 1000L
                } else {
                    60 * 1000 * 60L // 60分钟的毫秒数
                }
                // A missing completeCheck reads as 0, which leaves this disabled.
                intervalConfig.enabled = ajxUpdateObject.optInt("completeCheck") == 1

                ajxUpdateObject.optInt("retryTimes")
            }
        } catch (e: Throwable) {
            Logger7.logException(e)
        }
        return intervalConfig
    }

    /**
     * PATCHSW 中的 isLaunchValid 开关，默认 1
     */
    fun getLaunchValidSwitch(): Int {
        var isValid = 1
        try {
            // An empty config throws JSONException here, so the method returns the default of 1.
            val cloudConfig = JSONObject(ServiceLookup.getDefaultImpl(ICloudConfigService::class.java).getStrConfig("ajx_cloud_nativeCloud", ""))

            val patchObject = cloudConfig.optJSONObject("PATCHSW")
            if (patchObject != null) {
                // Stays 1 when PATCHSW has no isLaunchValid key.
                isValid = patchObject.optInt("isLaunchValid", 1)
            }
        } catch (e: JSONException) {
            Logger7.logException(e)
        }

        return isValid
    }

    /**
     * ajx bundle rollback 开关
     *
     */
    fun isAjxBundleRollbackEnabled(): Boolean {
        try {
            val cloudConfig = ServiceLookup.getDefaultImpl(ICloudConfigService::class.java).getStrConfig("ajx_cloud_nativeDepend", "")
            // An empty config makes this throw, and the catch turns that into false.
            val ajxUpdateInfo = JSONObject(cloudConfig).optString("ajxUpdateConfig")
            if (!TextUtils.isEmpty(ajxUpdateInfo)) {
                val ajxUpdateObject = JSONObject(ajxUpdateInfo)
                val ajxBundleRollbackEnable = ajxUpdateObject.optString("ajxBundleRollbackEnable")
                // The value is compared as text, so both the number 1 and the string "1" enable
                // rollback, while "true" does not.
                return TextUtils.equals(ajxBundleRollbackEnable, "1")
            }
        } catch (e: Exception) {
            Logger7.logException(e)
        }

        return false
    }

    /**
     * ajx publish stat switch
     *
     */
    fun isAjxPublishStatEnabled(): Boolean {
        var isValid = 0
        try {
            val cloudConfig = JSONObject(ServiceLookup.getDefaultImpl(ICloudConfigService::class.java).getStrConfig("ajx_cloud_nativeCloud", ""))

            val commonObject = cloudConfig.optJSONObject("COMMON")
            if (commonObject != null) {
                // Only the value 1 counts as enabled. Absent COMMON, absent key or a parse error
                // all leave 0.
                isValid = commonObject.optInt("ajx_publish_stat_sw", 0)
            }
        } catch (e: JSONException) {
            Logger7.logException(e)
        }

        return isValid == 1
    }

    /**
     * Launch时 CPID restore开关
     */
    fun isLaunchCPIDRestoreEnabled(): Boolean {
        try {
            val cloudConfig = ServiceLookup.getDefaultImpl(ICloudConfigService::class.java).getStrConfig("ajx_cloud_nativeDepend", "")
            if (TextUtils.isEmpty(cloudConfig)) {
                return false
            }

            // The key is case-sensitive and sits at the top level of the nativeDepend JSON.
            val config = JSONObject(cloudConfig).optInt("LaunchCPIDRestoreSw", 0)
            return config == 1
        } catch (e: Exception) {
            Logger7.logException(e)
        }

        return false
    }
}
