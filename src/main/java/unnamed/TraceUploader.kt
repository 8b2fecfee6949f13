/*
 * Turns trace records into parameter maps and sends them through TraceManager's upload config as
 * lifecycle, performance or error data. Each record method starts from buildBaseParams, which
 * holds the SDK version, a session trace id and a statCommon JSON with category, app name and
 * timestamp. It then overlays fields specific to the record kind. Lifecycle and performance
 * records with no events are not sent, while error records always are. JSON from the script side
 * carries its own type and is routed to the same three uploads. Upload callbacks are empty, so the
 * responses are dropped.
 */
package unnamed

import android.text.TextUtils
import com.valdevia.android.apm.api.trace.bean.TraceErrorData
import com.valdevia.android.apm.api.trace.bean.TraceLifecycleData
import com.valdevia.android.apm.api.trace.bean.TracePerformanceData
import com.valdevia.android.apm.api.trace.inter.ITraceUploadConfig
import org.json.JSONArray
import org.json.JSONObject

class TraceUploader : TraceRecorder {

    private val TAG = "TraceUploader"

    private val netTypeKey = "nt"
    private val sdkVersionKey = "sdkVersion"
    private val traceIdKey = "traceId"
    private val pageTraceIdKey = "pageTraceId"
    private val urlKey = "url"
    private val evsKey = "evs"
    private val statCommonKey = "statCommon"
    private val categoryKey = "category"
    private val appNameKey = "appnm"
    private val errorTypeKey = "errorType"
    private val levelKey = "level"
    private val errorInfoKey = "errorInfo"
    private val timestampKey = "ts"
    private val groupKey = "group"
    private val isForegroundKey = "isfore"
    private val logTypeKey = "logType"

    /**
     * A fresh map is built on every call; traceId defaults to the session id, and the record
     * methods replace it with the data's own id when that id is non-null.
     */
    private fun buildBaseParams(): MutableMap<String, Any?> {
        val params = mutableMapOf<String, Any?>()
        params[sdkVersionKey] = "1.0.0"
        params[traceIdKey] = TraceManager.sessionId
        val statCommon = JSONObject().apply {
            put(categoryKey, TraceManager.getTraceDataConfig().getCategory())
            put(appNameKey, TraceManager.getTraceDataConfig().getAppName())
            put(timestampKey, System.currentTimeMillis())
        }
        params[statCommonKey] = statCommon
        return params
    }

    private fun uploadLifecycle(params: Map<String, Any?>) {
        TraceManager.getTraceUploadConfig().uploadLifecycleData(params as Map<String, Any>, object : ITraceUploadConfig.UploadCallback {
            override fun callback(httpStatusCode: Int, responseText: String?) {}
        })
    }

    private fun uploadError(params: Map<String, Any?>) {
        TraceManager.getTraceUploadConfig().uploadErrorData(params as Map<String, Any>, object : ITraceUploadConfig.UploadCallback {
            override fun callback(httpStatusCode: Int, responseText: String?) {}
        })
    }

    private fun uploadPerformance(params: Map<String, Any?>) {
        TraceManager.getTraceUploadConfig().uploadPerformanceData(params as Map<String, Any>, object : ITraceUploadConfig.UploadCallback {
            override fun callback(httpStatusCode: Int, responseText: String?) {}
        })
    }

    override fun recordLifecycleData(data: TraceLifecycleData) {
        val params = buildBaseParams()
        data.traceId?.let { params[traceIdKey] = it }
        params[netTypeKey] = "1"
        params[pageTraceIdKey] = data.pageTraceId
        params[groupKey] = data.group
        params[levelKey] = "info"
        // The foreground flag is read from config as a string defaulting to "0" and converted with
        // toInt, so a non-numeric value throws NumberFormatException.
        params[isForegroundKey] = ServiceLocator.getDefaultImpl(
            AppContextProvider::class.java
        ).appContext.config.getOrDefault("isAppInForeground", "0").toInt()
        params[logTypeKey] = "viewLifeCycle"

        // Falls back to the top page URL when the record's URL is null or empty.
        val url = if (!TextUtils.isEmpty(data.url))
            data.url
        else TraceManager.getTraceDataConfig().getTopPageUrl()
        params[urlKey] = url

        val evsArray = JSONArray()
        for (ev in data.evs) {
            evsArray.put(JsonConverter.toJson(ev))
        }
        params[evsKey] = evsArray

        // An empty event list means nothing is uploaded for this record.
        if (evsArray.length() > 0) {
            uploadLifecycle(params)
        }
    }

    override fun recordPerformanceData(data: TracePerformanceData) {
        val params = buildBaseParams()
        params[netTypeKey] = "1"
        // Performance records carry no page trace id or URL, and the keys are set to null rather
        // than left out.
        params[pageTraceIdKey] = null
        params[urlKey] = null
        params[groupKey] = data.group
        params[levelKey] = "info"
        params[logTypeKey] = "performance"

        val evsArray = JSONArray()
        for (ev in data.evs) {
            evsArray.put(JsonConverter.toJson(ev))
        }
        params[evsKey] = evsArray

        if (evsArray.length() > 0) {
            uploadPerformance(params)
        }
    }

    override fun recordErrorData(data: TraceErrorData) {
        val params = buildBaseParams()
        data.traceId?.let { params[traceIdKey] = it }
        params[netTypeKey] = "1"
        params[pageTraceIdKey] = data.pageTraceId
        params[urlKey] = data.url
        params[errorTypeKey] = data.errorType
        params[levelKey] = "error"
        params[groupKey] = data.group
        params[isForegroundKey] = ServiceLocator.getDefaultImpl(
            AppContextProvider::class.java
        ).appContext.config.getOrDefault("isAppInForeground", "0").toInt()

        val traceStr = data.traceJsonStr
            ?.takeIf { it.isNotEmpty() }
        // A missing, empty or malformed trace string yields an empty object, since runCatching
        // turns parse failures into the default. The errorInfo entries are then added, replacing
        // any keys of the same name.
        val errorInfo = runCatching {
            traceStr?.let { JSONObject(it) } ?: JSONObject()
        }.getOrDefault(JSONObject())

        for ((key, value) in data.errorInfo) {
            errorInfo.put(key, value)
        }
        params[errorInfoKey] = errorInfo

        uploadError(params)
    }

    override fun recordAjxOrJsData(json: String) {
        try {
            // Expects an object with "type" and a "data" object; data is turned into a map, and
            // putAll then overwrites any same-named keys with base params. For example, a
            // "traceId" in data is replaced by the session id. Types other than "1", "2" and "3"
            // are dropped, and any exception is logged instead of thrown.
            val root = JSONObject(json)
            val type = root.optString("type") ?: return
            // Returns without uploading when "data" is missing or is not an object.
            val dataJsonObject = root.optJSONObject("data") ?: return
            val params = JsonConverter.toMap(dataJsonObject).toMutableMap()
            params.putAll(buildBaseParams())
            when (type) {
                "1" -> uploadLifecycle(params)
                "2" -> uploadPerformance(params)
                "3" -> uploadError(params)
            }
        } catch (e: Exception) {
            TraceLogHolder.logError(TAG, "recordJsData exception: ${e.message}")
        }
    }
}
