/*
 * Gson-mapped CPU settings whose intervalTime is interval times five, so the default interval 2
 * yields 10.
 */
package com.valdevia.trace.platform.perf

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class CpuConfig(
    @SerializedName("enable")
    val enable: Boolean = false,
    @SerializedName("interval")
    val interval: Int = 2
) {
    val intervalTime: Int
        get() = interval * 5
}
