/*
 * Abstracts string key-value storage with put, get-with-default and remove.
 */
package com.valdevia.android.apm.api.trace.inter

interface ITraceSpConfig {
    fun putStringValue(key: String, value: String?)

    fun getString(key: String, defValue: String?): String?

    fun remove(key: String)
}
