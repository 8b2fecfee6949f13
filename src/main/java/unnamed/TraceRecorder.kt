package unnamed

import com.valdevia.android.apm.api.trace.bean.TraceErrorData
import com.valdevia.android.apm.api.trace.bean.TraceLifecycleData
import com.valdevia.android.apm.api.trace.bean.TracePerformanceData

/**
 * Takes the trace records that TraceManager hands on once it is initialized.
 */
interface TraceRecorder {
    fun recordLifecycleData(data: TraceLifecycleData)

    fun recordPerformanceData(data: TracePerformanceData)

    fun recordErrorData(data: TraceErrorData)

    fun recordAjxOrJsData(json: String)
}
