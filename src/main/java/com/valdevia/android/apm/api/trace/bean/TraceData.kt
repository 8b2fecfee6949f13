package com.valdevia.android.apm.api.trace.bean

/**
 * Trace 抽象结构
 */
abstract class TraceData {

    /**
     * 当前页面的traceId
     */
    var traceId: String? = null

    /**
     * 上一级页面已有的traceId
     */
    var pageTraceId: String? = null

    /**
     * url地址
     */
    var url: String? = null

    /**
     * 发起极别
     */
    var group: String = "native"
}
