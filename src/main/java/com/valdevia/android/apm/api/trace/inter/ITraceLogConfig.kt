/*
 * Supplies the debug flag and an optional logger that may be null.
 */
package com.valdevia.android.apm.api.trace.inter

interface ITraceLogConfig {
    fun isDebug(): Boolean

    fun getTraceLog(): ITraceLog?
}
