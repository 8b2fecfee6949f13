/*
 * Holds an ordered list of lifecycle event maps on top of the shared trace fields.
 */
package com.valdevia.android.apm.api.trace.bean

/**
 * Trace 生命周期相关事件定义
 */
class TraceLifecycleData : TraceData() {

    /**
     * 生命周期事件列表
     */
    val evs = mutableListOf<Map<String, Any>>()

    fun addEvs(map: Map<String, Any>){
        evs.add(map)
    }

    fun addEvsList(list: List<Map<String, Any>>){
        evs.addAll(list)
    }
}
