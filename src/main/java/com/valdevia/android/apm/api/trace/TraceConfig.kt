/*
 * Groups the four pluggable collaborators the trace code reads: storage, logging, runtime data and
 * upload.
 */
package com.valdevia.android.apm.api.trace

import com.valdevia.android.apm.api.trace.inter.ITraceDataConfig
import com.valdevia.android.apm.api.trace.inter.ITraceLogConfig
import com.valdevia.android.apm.api.trace.inter.ITraceSpConfig
import com.valdevia.android.apm.api.trace.inter.ITraceUploadConfig

class TraceConfig {

    /**
     * All four are lateinit, so reading one before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var traceSpConfig: ITraceSpConfig

    lateinit var traceLogConfig: ITraceLogConfig

    lateinit var traceDataConfig: ITraceDataConfig

    lateinit var traceUploadConfig: ITraceUploadConfig
}
