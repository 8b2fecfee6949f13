/*
 * Declares the contract for recording lifecycle, performance and error trace records under one
 * app-wide trace id, and for reporting page opens.
 */
package com.valdevia.android.apm.api

import com.valdevia.android.apm.api.trace.bean.TraceErrorData
import com.valdevia.android.apm.api.trace.bean.TraceLifecycleData
import com.valdevia.android.apm.api.trace.bean.TracePerformanceData

interface ITraceService {

    /**
     * 全链路唯一标识
     */
    val appTraceId: String

    fun recordLifecycleData(lifecycleData: TraceLifecycleData)

    fun recordPerformanceData(performanceData: TracePerformanceData)

    fun recordErrorData(errorData: TraceErrorData)

    /**
     * Unlike the other record methods, this one takes its payload as an unparsed string.
     */
    fun recordAjxOrJsData(data: String)

    fun onOpenPage(url: String)
}
