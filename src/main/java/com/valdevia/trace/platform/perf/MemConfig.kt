/*
 * Gson-mapped memory settings with an api_level field; intervalTime is interval times five, so the
 * default 24 yields 120.
 */
package com.valdevia.trace.platform.perf

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class MemConfig(

    @SerializedName("enable")
    val enable : Boolean = false,

    @SerializedName("interval")
    val interval :Int = 24,

    @SerializedName("api_level")
    val apiLevel : Int = 0
) {
    val intervalTime: Int
        get() = interval * 5
}
