package unnamed

import com.autonavi.minimap.ajx3.context.IAjxContext
import com.valdevia.android.apm.api.ITraceService
import com.valdevia.android.apm.api.trace.bean.TraceErrorData
import com.valdevia.android.apm.api.trace.bean.TraceLifecycleData
import java.util.UUID

/**
 * Collects timestamps for one AJX page's lifecycle and reports them as create and destroy events
 * under one page trace id, like PageTracer does for web pages. Pages mark their steps with the
 * mark* calls, pop-up views with the on* calls.
 */
class AjxTracer {

    companion object {
        @JvmStatic
        fun traceFileReadFailed(fileName: String?, message: String?) {
            val errorData = TraceErrorData("ajxFileReadFailed")
            errorData.url = fileName ?: ""
            errorData.errorInfo["msg"] = message ?: ""
            ServiceLocator.getDefaultImpl(ITraceService::class.java)?.recordErrorData(errorData)
        }

        @JvmStatic
        fun traceRuntimeException(type: Int, context: IAjxContext?, name: String?, stack: String?) {
            val errorData = TraceErrorData("ajxRuntimeException")
            errorData.url = context?.jsPath ?: ""
            errorData.errorInfo["type"] = type
            errorData.errorInfo["name"] = name ?: ""
            errorData.errorInfo["stack"] = stack ?: ""
            ServiceLocator.getDefaultImpl(ITraceService::class.java)?.recordErrorData(errorData)
        }
    }

    /** 页面加载 id，保证唯一性 */
    private val pageTraceId: String = "ajx_" + UUID.randomUUID().toString()
    private var url: String? = null
    private var finished = false
    /** Each step's time by event name, in the order the steps happened. */
    private val steps = LinkedHashMap<String, Long>()
    private val showTimes = ArrayList<Long>()
    private val hideTimes = ArrayList<Long>()

    fun getTraceId(): String = pageTraceId

    fun getUrl(): String = url ?: ""

    private fun mark(step: String) {
        steps[step] = System.currentTimeMillis()
    }

    fun markPageAttach() = mark("pageAttachTime")

    /** The page's script starts running; its url is known from here on. */
    fun markRunJs(url: String) {
        this.url = url
        mark("runJsTime")
    }

    fun markRunStateInit() = mark("runStateInitTime")

    fun markReady() {
        mark("readyTime")
        reportCreate()
    }

    fun markFullEvent() = mark("fullEventTime")

    fun markFirstRender() = mark("firstRenderTime")

    fun markRelease() = mark("releaseTime")

    fun markDestroy() {
        mark("destroyTime")
        finishTrace()
    }

    fun recordShow() {
        showTimes.add(System.currentTimeMillis())
    }

    fun recordHide() {
        hideTimes.add(System.currentTimeMillis())
    }

    /** Reports the destroy event once; later calls do nothing. */
    fun finishTrace() {
        if (finished) {
            return
        }
        finished = true
        reportDestroy()
    }

    fun onInit() = mark("initTime")

    fun onStart() = mark("startTime")

    fun onCreate() = mark("createTime")

    fun onResume() = recordShow()

    fun onPause() = recordHide()

    fun onRunJs(url: String?) = markRunJs(url ?: "")

    fun onRunStateInit() = markRunStateInit()

    fun onReady() = markReady()

    fun onFullEvent() = markFullEvent()

    fun onFirstRender() = markFirstRender()

    fun onDestroy() = markDestroy()

    private fun buildEvent(eventName: String, time: Long): Map<String, Any> {
        val event: MutableMap<String, Any> = HashMap(3)
        event["lifecycleType"] = "ajxContainerLifecycle"
        event["eventType"] = eventName
        event["ts"] = time
        return event
    }

    private fun reportCreate() {
        val data = TraceLifecycleData()
        data.pageTraceId = pageTraceId
        data.url = getUrl()
        for ((name, time) in steps) {
            data.addEvs(buildEvent(name, time))
        }
        ServiceLocator.getDefaultImpl(ITraceService::class.java)?.recordLifecycleData(data)
    }

    private fun reportDestroy() {
        val data = TraceLifecycleData()
        data.pageTraceId = pageTraceId
        data.url = getUrl()
        for (time in showTimes) {
            data.addEvs(buildEvent("vcShowTime", time))
        }
        for (time in hideTimes) {
            data.addEvs(buildEvent("vcHideTime", time))
        }
        steps["destroyTime"]?.let { data.addEvs(buildEvent("destroyTime", it)) }
        ServiceLocator.getDefaultImpl(ITraceService::class.java)?.recordLifecycleData(data)
    }
}
