/*
 * Records when the app's service start happened, writing the timestamp both to the app context
 * config under "appStartServiceTime" and to the trace service as a lifecycle event.
 * startAjxService uses the current time as that timestamp before it starts an Ajx service.
 */
package unnamed

import com.autonavi.minimap.ajx3.Ajx
import com.valdevia.android.apm.api.ITraceService
import com.valdevia.android.apm.api.trace.bean.TraceLifecycleData

/**
 * App启动追踪
 */
object AppStartTracer {
    /*
     *App启动服务打点
     *
     *@param time 时间戳
     */
    fun recordAppStartServiceTime(time: Long) {
        val appContextProvider =
            ServiceLookup.getDefaultImpl(AppContextProvider::class.java) as AppContextProvider
        appContextProvider.getAppContext().getConfig().putLong(
            "appStartServiceTime",
            time
        )

        val data = TraceLifecycleData()
        data.addEvs(buildLifecycleEvent("appStartServiceTime", time))

        (ServiceLookup.getDefaultImpl(ITraceService::class.java) as ITraceService).recordLifecycleData(
            data
        )
    }

    fun startAjxService(name: String, url: String) {
        // The time is taken before startService runs, so it marks when the start was requested
        // rather than when it finished.
        recordAppStartServiceTime(System.currentTimeMillis())
        Ajx.getInstance().startService(name, url)
    }

    /**
     * For example, ("appStartServiceTime", 1000) yields {lifecycleType=appLifecycle,
     * eventType=appStartServiceTime, ts=1000}.
     */
    private fun buildLifecycleEvent(eventType: String, time: Long): Map<String, Any> {
        val map: MutableMap<String, Any> = HashMap<String, Any>(3)
        map["lifecycleType"] = "appLifecycle"
        map["eventType"] = eventType
        map["ts"] = time
        return map
    }
}
