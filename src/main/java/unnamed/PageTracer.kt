/*
 * Records millisecond timestamps for one web container page and sends them to the trace service in
 * two lifecycle batches. The creation batch goes out on the first `openPage` call, so the `mark*`
 * creation steps must run before it or they report 0. The destruction batch, holding every show,
 * hide and destroy time, goes out from `markDestroyed`. The class also appends the app and page
 * trace ids to URLs when the cloud switch allows it. The companion reports web errors tagged with
 * the current page's trace id.
 */
package unnamed

import android.text.TextUtils
import com.valdevia.ajx3.Ajx3Page
import com.valdevia.android.apm.api.ITraceService
import com.valdevia.android.apm.api.trace.bean.TraceErrorData
import com.valdevia.android.apm.api.trace.bean.TraceLifecycleData
import com.valdevia.android.cloud.api.ICloudConfigService
import com.valdevia.webivew.page.WebViewPage
import java.util.UUID
import org.json.JSONObject
import unnamed.UrlUtils.appendParam

class PageTracer {

    companion object {
        /**
         * Reads the `trace` entry of the `ajx_cloud_nativeDepend` cloud config as a nested JSON
         * object. Tracing is off only when its `enable` value is present and not 1; for example
         * `{"enable":0}` gives false. A missing entry, a missing `enable` or any parse exception
         * gives true.
         */
        fun isTraceEnabled(): Boolean {
            return try {
                val strConfig = ServiceLocator.getDefaultImpl(ICloudConfigService::class.java)
                    .getStrConfig("ajx_cloud_nativeDepend", "")
                val cloudSwitch = JSONObject(strConfig).optString("trace")
                if (!TextUtils.isEmpty(cloudSwitch)) {
                    JSONObject(cloudSwitch).optInt("enable", 1) == 1
                } else {
                    true
                }
            } catch (e: Exception) {
                Logger7.logException(e)
                true
            }
        }

        /** 原生侧上报 */
        @JvmStatic
        fun reportWebError(status: Int, msg: String, url: String) {
            // `pageTraceId` and page `url` are filled only when the current session is a
            // WebViewPage or an Ajx3Page; for any other session they stay unset.
            val errorData = TraceErrorData("webViewError")
            val holder = ComponentRegistry.getCurrentSession()
            when (holder) {
                is WebViewPage -> {
                    errorData.pageTraceId = holder.traceId
                    errorData.url = holder.url
                }
                is Ajx3Page -> {
                    errorData.pageTraceId = holder.traceId
                    errorData.url = holder.url
                }
            }
            // The `url` argument is the failing request's address, which can differ from the page
            // URL set above.
            errorData.errorInfo["status"] = status
            errorData.errorInfo["msg"] = msg
            errorData.errorInfo["url"] = url
            ServiceLocator.getDefaultImpl(ITraceService::class.java).recordErrorData(errorData)
        }
    }

    /** 页面加载 id，保证唯一性 */
    val pageTraceId: String = "web_" + UUID.randomUUID().toString()
    /**
     * The trace service is queried only on first use, which happens only when `appendTraceParams`
     * runs with tracing enabled.
     */
    private val appTraceId: String by lazy {
        ServiceLocator.getDefaultImpl(ITraceService::class.java).appTraceId
    }
    /**
     * Null until the first `openPage`; `getUrl` and `urlOrEmpty` turn null into an empty string.
     */
    private var url: String? = null

    fun getUrl(): String = url ?: ""
    /**
     * Makes only the first `openPage` set `loadUrlTime` and the URL, and send the creation report.
     */
    private var firstOpen = true
    /**
     * Epoch milliseconds. Any time still 0 when its report is sent is reported as 0.
     */
    private var parentVcCreateTime: Long = 0
    private var vcCreateStartTime: Long = 0
    private var vcCreateEndTime: Long = 0
    private var vcCfgInitStartTime: Long = 0
    private var vcCfgInitEndTime: Long = 0
    private var loadUrlTime: Long = 0
    /**
     * Never cleared, so each `markDestroyed` call reports every show and hide recorded so far.
     */
    private val showTimes = ArrayList<Long>()
    private val hideTimes = ArrayList<Long>()
    private var parentVcDestroyTime: Long = 0


    fun markParentVcCreate() {
        parentVcCreateTime = System.currentTimeMillis()
    }

    fun markVcCreateStart() {
        vcCreateStartTime = System.currentTimeMillis()
    }

    fun markVcCreateEnd() {
        vcCreateEndTime = System.currentTimeMillis()
    }

    fun markVcCfgInitStart() {
        vcCfgInitStartTime = System.currentTimeMillis()
    }

    fun markVcCfgInitEnd() {
        vcCfgInitEndTime = System.currentTimeMillis()
    }

    fun recordShow() {
        showTimes.add(System.currentTimeMillis())
    }

    fun recordHide() {
        hideTimes.add(System.currentTimeMillis())
    }

    /**
     * The destroy time is set before reporting so that it is included in the batch.
     */
    fun markDestroyed() {
        parentVcDestroyTime = System.currentTimeMillis()
        reportDestroy()
    }

    /**
     * Later calls are ignored, even with a different URL.
     */
    fun openPage(url: String) {
        if (!firstOpen) {
            return
        }
        firstOpen = false
        this.loadUrlTime = System.currentTimeMillis()
        this.url = url
        //上报创建事件
        reportCreate()
        ServiceLocator.getDefaultImpl(ITraceService::class.java).onOpenPage(this.url ?: return)
    }

    /**
     * Every event is a three-key map. For example, `loadUrlTime` at 1000 gives lifecycleType
     * `webContainerLifecycle`, eventType `loadUrlTime` and ts 1000.
     */
    private fun buildEvent(eventName: String, time: Long): Map<String, Any> {
        val event: MutableMap<String, Any> = HashMap(3)
        event["lifecycleType"] = "webContainerLifecycle"
        event["eventType"] = eventName
        event["ts"] = time
        return event
    }

    /**
     * Sends the six creation timestamps in a fixed order as one lifecycle record.
     */
    private fun reportCreate() {
        val data = TraceLifecycleData()
        data.pageTraceId = this.pageTraceId
        data.url = urlOrEmpty
        data.addEvs(buildEvent("parentVcCreateTime", parentVcCreateTime))
        data.addEvs(buildEvent("vcCreateStartTime", vcCreateStartTime))
        data.addEvs(buildEvent("vcCreateEndTime", vcCreateEndTime))
        data.addEvs(buildEvent("vcCfgInitStartTime", vcCfgInitStartTime))
        data.addEvs(buildEvent("vcCfgInitEndTime", vcCfgInitEndTime))
        data.addEvs(buildEvent("loadUrlTime", loadUrlTime))
        ServiceLocator.getDefaultImpl(ITraceService::class.java).recordLifecycleData(data)
    }

    /**
     * Events go out grouped as all shows, then all hides, then the destroy time; their
     * interleaving can only be rebuilt from `ts`.
     */
    private fun reportDestroy() {
        val data = TraceLifecycleData()
        data.pageTraceId = this.pageTraceId
        data.url = urlOrEmpty
        for (time in showTimes) {
            data.addEvs(buildEvent("vcShowTime", time))
        }
        for (time in hideTimes) {
            data.addEvs(buildEvent("vcHideTime", time))
        }
        data.addEvs(buildEvent("parentVcDestroyTime", parentVcDestroyTime))

        ServiceLocator.getDefaultImpl(ITraceService::class.java).recordLifecycleData(data)
    }

    val urlOrEmpty: String
        get() {
            val url = this.url
            return url ?: ""
        }

    /**
     * The cloud switch is read on every call. When enabled, `appTraceId` and then `pageTraceId`
     * are added through `appendParam`.
     */
    fun appendTraceParams(url: String): String {
        if (!isTraceEnabled()) {
            return url
        }
        var newUrl = url
        newUrl = appendParam(newUrl, "appTraceId", appTraceId)
        newUrl = appendParam(newUrl, "pageTraceId", pageTraceId)

        return newUrl
    }

}
