package com.valdevia.android.apm.api.trace.inter

/**
 * Supplies the context fields for each record; every getter returns a non-null String, so an empty
 * value has to stand for "unknown".
 */
interface ITraceDataConfig {
    /**
     * app 名称
     */
    fun getAppName(): String

    /**
     * top 页面的url
     */
    fun getTopPageUrl(): String

    /**
     * 上次页面的traceID
     */
    fun getTopPageTraceId(): String

    /**
     * 网络类型
     */
    fun getNetType(): String

    /**
     * 一级分类 wyc dj
     */
    fun getCategory(): String
}
