/*
 * Sends performance, lifecycle and error payload maps, and reports each result through
 * UploadCallback with an HTTP status and an optional response body.
 */
package com.valdevia.android.apm.api.trace.inter

interface ITraceUploadConfig {


    interface UploadCallback {
        fun callback(httpStatusCode: Int, responseText: String?)
    }

    fun uploadPerformanceData(data: Map<String, Any>, callback: UploadCallback)

    fun uploadLifecycleData(data: Map<String, Any>, callback: UploadCallback)

    fun uploadErrorData(data: Map<String, Any>, callback: UploadCallback)
}
