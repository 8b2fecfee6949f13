/*
 * Logging sink with debug and error levels that accepts null info.
 */
package com.valdevia.android.apm.api.trace.inter

interface ITraceLog {
    fun d(tag: String, info: String?)

    fun e(tag: String, info: String?)
}
