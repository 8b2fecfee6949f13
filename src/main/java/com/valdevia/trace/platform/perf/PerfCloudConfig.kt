/*
 * Top-level Gson shape nesting the CPU and memory configs under the cpu and mem keys; keys absent
 * from the JSON keep their defaults.
 */
package com.valdevia.trace.platform.perf

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class PerfCloudConfig(
    @SerializedName("enable")
    val enable: Boolean = false,
    @SerializedName("cpu")
    val cpuConfig: CpuConfig = CpuConfig(),
    @SerializedName("mem")
    val memConfig : MemConfig = MemConfig()
)
