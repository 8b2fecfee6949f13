package com.valdevia.android.apm.api.trace.bean

/**
 * Trace error相关
 */
class TraceErrorData(val errorType: String) : TraceData() {

    /**
     * 出现错误时，当前页面的traceJson数据
     */
    var traceJsonStr: String? = null

    /**
     * error相关的报错信息统计
     */
    val errorInfo = mutableMapOf<String, Any>()

}
