/*
 * Builds a trace configuration whose logging goes to Logger7, whose storage uses local storage,
 * whose app and page details come from fixed strings and the pages service, and whose uploads
 * become JSON requests. Each upload kind maps to a cloud request key, sendLog turns the data map
 * into a post request, and the network result returns through the caller's callback as a status
 * code and response.
 */
package unnamed

import android.text.TextUtils
import com.valdevia.android.apm.api.trace.TraceConfig
import com.valdevia.android.apm.api.trace.inter.ITraceDataConfig
import com.valdevia.android.apm.api.trace.inter.ITraceLog
import com.valdevia.android.apm.api.trace.inter.ITraceLogConfig
import com.valdevia.android.apm.api.trace.inter.ITraceSpConfig
import com.valdevia.android.apm.api.trace.inter.ITraceUploadConfig
import com.valdevia.android.cloud.api.ICloudConfigService
import com.valdevia.android.localstorage.api.interfaces.ILocalStorage
import com.valdevia.android.localstorage.api.interfaces.ILocalStorageService
import com.valdevia.android.localstorage.api.namespace.SharePreferenceName
import com.valdevia.android.multicloud.api.IMultiCloudService
import com.valdevia.android.network.api.INetworkService
import com.valdevia.android.network.api.Result
import com.valdevia.android.pages.api.IPagesService
import org.json.JSONException
import org.json.JSONObject

class TraceConfigFactory(private val appContext: AppContext) {
    /**
     * Request config keys for the multi-cloud service; sendLog uses them to pick the domain, path
     * and host of each upload.
     */
    private val logPageKey = "LOG_PAGE"
    private val logMonitorKey = "LOG_MONITOR"
    private val logResourceKey = "LOG_RESOURCE"

    private fun uploadResourceData(map: Map<String, Any>, uploadCallback: ITraceUploadConfig.UploadCallback) {
        sendLog(logResourceKey, map, uploadCallback)
    }

    private fun uploadMonitorData(map: Map<String, Any>, uploadCallback: ITraceUploadConfig.UploadCallback) {
        sendLog(logMonitorKey, map, uploadCallback)
    }

    private fun uploadPageData(map: Map<String, Any>, uploadCallback: ITraceUploadConfig.UploadCallback) {
        sendLog(logPageKey, map, uploadCallback)
    }

    /**
     * Each call builds a new TraceConfig with fresh anonymous log and upload adapters, and looks
     * up the local storage instance once, at call time.
     */
    fun createTraceConfig(): TraceConfig {

        val traceConfig = TraceConfig()
        traceConfig.traceLogConfig = object : ITraceLogConfig {
            override fun getTraceLog(): ITraceLog {
                return object : ITraceLog {
                    override fun e(k: String, v: String?) {
                        Logger7.logError(k, v, null)
                    }

                    override fun d(k: String, v: String?) {
                        Logger7.logDebug(k, v)
                    }
                }
            }

            override fun isDebug(): Boolean {
                return appContext.config.isAjxDebug
            }
        }

        // Looked up once per createTraceConfig call and shared by the TraceSpConfig for all its
        // reads and writes.
        val localStorage = ServiceLookup.getService(ILocalStorageService::class.java).get(SharePreferenceName.SharedPreferences.toString())
        traceConfig.traceSpConfig = TraceSpConfig(localStorage)
        traceConfig.traceDataConfig = TraceDataConfig()
        // Routes each data kind to its request key: error data to LOG_MONITOR, lifecycle data to
        // LOG_PAGE and performance data to LOG_RESOURCE.
        traceConfig.traceUploadConfig = object : ITraceUploadConfig {
            override fun uploadErrorData(
                data: Map<String, Any>,
                uploadCallback: ITraceUploadConfig.UploadCallback
            ) {
                uploadMonitorData(data, uploadCallback)
            }

            override fun uploadLifecycleData(
                data: Map<String, Any>,
                uploadCallback: ITraceUploadConfig.UploadCallback
            ) {
                uploadPageData(data, uploadCallback)
            }

            override fun uploadPerformanceData(
                data: Map<String, Any>,
                uploadCallback: ITraceUploadConfig.UploadCallback
            ) {
                uploadResourceData(data, uploadCallback)
            }

        }
        return traceConfig
    }

    /**
     * Builds a JSON request description with url as domain plus path, method post, the params as
     * body and an optional Host header, then sends it through the network service.
     */
    private fun sendLog(logKey: String, params: Map<String, Any>, uploadCallback: ITraceUploadConfig.UploadCallback) {
        val reqJson = JSONObject()
        try {
            val configBean = ServiceLookup.getService(IMultiCloudService::class.java).getApiRequestConfigByKey(logKey)
            val url = configBean.domain + configBean.path
            val host = configBean.host
            reqJson.put("url", url)
            reqJson.put("method", "post")
            val jsonBody = JSONObject()
            // A JSONException here stops copying at the failing entry; entries copied before it
            // stay, and the request is still completed and sent.
            try {
                for ((key, value) in params) {
                    jsonBody.put(key, value)
                }
            } catch (e: JSONException) {
                Logger7.logException(e)
            }
            reqJson.put("body", jsonBody)
            // The Host header is added only when the config supplies a non-empty host; otherwise
            // the request has no headers field.
            if (!TextUtils.isEmpty(host)) {
                val header = JSONObject()
                header.put("Host", host)
                reqJson.put("headers", header)
            }

        } catch (e: JSONException) {
            // 构建失败时仍按已填入的内容发送请求
        }

        // Sending happens even after a JSONException in the outer block, so the request holds only
        // the fields put before the failure, possibly none.
        val service = ServiceLookup.getService(INetworkService::class.java)
        service.fetch(reqJson.toString()) { logUploadResult -> invokeCallback(uploadCallback, logUploadResult)}

    }
    /**
     * Key-value storage for the tracer, backed by local storage for every key except
     * resource_api_opt_enable.
     */
    private class TraceSpConfig(private val localStorage: ILocalStorage) : ITraceSpConfig {

        override fun getString(key: String, defValue: String?): String? {
            // This key never reaches local storage and ignores defValue: the value is the android
            // field of the log_reduce_opt string in cloud config. For example, log_reduce_opt of
            // {"android":"1"} yields "1", while a missing log_reduce_opt or any failure yields
            // null.
            if (key == "resource_api_opt_enable") {
                return runCatching {
                    try {
                        val mNativeDependJsonStr = ServiceLookup.getService(ICloudConfigService::class.java).getStrConfig("ajx_cloud_nativeDepend", "")
                        val jsonObject = JSONObject(mNativeDependJsonStr).optString("log_reduce_opt")
                        if (!TextUtils.isEmpty(jsonObject)) {
                            JSONObject(jsonObject).optString("android")
                        } else {
                            null
                        }
                    } catch (e: Exception) {
                        Logger7.logException(e)
                        null
                    }
                }.getOrNull()
            }
            return localStorage.getString(key, defValue)
        }

        override fun putStringValue(key: String, v: String?) {
            localStorage.putString(key, v)
        }

        override fun remove(key: String) {
            localStorage.remove(key)
        }
    }

    /**
     * Supplies a fixed app name and category, and reads page name, trace id and network name fresh
     * on each call; without a page context the page values are empty strings.
     */
    class TraceDataConfig : ITraceDataConfig {
        override fun getAppName(): String {
            return "driver"
        }

        override fun getCategory(): String {
            return "wyc"
        }

        override fun getTopPageUrl(): String {
            val pageContext = ServiceLookup.getService(IPagesService::class.java).getPageContext()
            return pageContext?.pageName ?: ""
        }

        override fun getTopPageTraceId(): String {
            val pageContext = ServiceLookup.getService(IPagesService::class.java).getPageContext()
            return pageContext?.traceId ?: ""
        }

        override fun getNetType(): String {
            return ServiceLookup.getService(INetworkService::class.java).networkName
        }
    }
    /**
     * Unpacks the network result into the status code and response that the upload callback
     * expects.
     */
    private fun invokeCallback(uploadCallback: ITraceUploadConfig.UploadCallback, logUploadResult: Result) =
        uploadCallback.callback(logUploadResult.statusCode, logUploadResult.response)
}
