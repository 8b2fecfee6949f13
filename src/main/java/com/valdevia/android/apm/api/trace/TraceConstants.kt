/*
 * Collects the string keys for trace error and event types, plus nested app-type and category
 * values. They are compile-time constants, so callers inline them and can use them in when
 * branches.
 */
package com.valdevia.android.apm.api.trace

/**
 * Trace 相关的静态的数据类型定义
 */
object TraceConstants {
    /**
     * App生命周期异常
     */
    const val APP_LIFECYCLE = "appLifecycle"

    /**
     * App崩溃
     */
    const val APP_CRASH = "appCrash"

    /**
     * App ANR
     */
    const val APP_ANR = "appAnr"

    /**
     * webview error
     */
    const val WEBVIEW_ERROR = "webViewError"

    /**
     * CPU使用异常
     */
    const val CPU = "cpu"

    /**
     * 内存使用异常
     */
    const val MEMORY = "memory"

    /**
     * 电池使用异常
     */
    const val BATTERY = "battery"

    /**
     * js error
     */
    const val JS_ERROR = "jsError"

    /**
     * 自定义错误
     */
    const val CUSTOM_ERROR = "customError"

    /**
     * ajx 框架的错误
     */
    const val TYPE_COMPONENT_ERROR = "componentError"

    /**
     * 端请求异常
     */
    const val API_ERROR = "apiError"

    /**
     * 资源加载异常
     */
    const val RESOURCE_ERROR = "resourceError"

    /**
     * AJX容器生命周期异常
     */
    const val AJX_CONTAINER_LIFECYCLE = "ajxContainerLifecycle"

    /**
     * H5容器生命周期异常
     */
    const val WEB_CONTAINER_LIFECYCLE = "webContainerLifecycle"

    /**
     * app 类型相关的标识
     */
    object App {
        /**
         * These two app-type values are plain strings, and nothing here stops a caller from
         * passing any other string.
         */
        const val PASSENGER = "passenger"

        const val DRIVER = "driver"
    }

    /**
     * 一级分类相关的标识
     */
    object Category {
        /**
         * These are the category values that ITraceDataConfig.getCategory lists in its own
         * comment.
         */
        const val DJ = "dj"

        const val WYC = "wyc"
    }
}
