/*
 * Holds an ordered list of performance metric maps, added one at a time or in batches.
 */
package com.valdevia.android.apm.api.trace.bean

/**
 * Trace 性能相关
 */
class TracePerformanceData : TraceData() {

    /**
     * 性能相关的数据统计
     */
    val evs = mutableListOf<Map<String, Any>>()

    fun addEvs(map: Map<String, Any>){
        evs.add(map)
    }

    fun addEvsList(list: List<Map<String, Any>>){
        evs.addAll(list)
    }
}
